/*
 * Shows the coupons passed in by the caller and lets the user pick one or look one up by its code;
 * the chosen coupon is sent back to the caller as the activity result. onCreate copies the order's
 * purchases into products and reads the delivery details from the intent.
 * ChoiceCouponClickListener later reads those fields, either to check a coupon before returning it
 * or to pass them to requestCoupon. requestCoupon hands the server response to CouponCallback, and
 * taps on list rows go to CouponItemClickListener.
 */
package com.selretix.activity.shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.adapter.CouponAdapter;
import com.selretix.net.ApiClient;
import com.selretix.vo.request.OrderProductReq;
import com.selretix.vo.request.Product;
import com.selretix.vo.response.Purchase;
import com.selretix.vo.response.StoreUseCouponResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceCouponActivity extends DetailActivity{

	CouponAdapter adapter;
	
	private TextView useButton, exchangeButton;
	
	/**
	 * Stays null until it is assigned; ChoiceCouponClickListener will not finish the screen while
	 * it is null.
	 */
	StoreUseCouponResp.StoreUseCoupon selectedCoupon;
	
	//提货方式
	int receivingManner;
	
	/**
	 * Defaults to true when the extra is missing, and then the click listener rejects postage
	 * coupons.
	 */
	boolean isFreeShipping;
	
	//收货地区代码
	String areaCode;
	
	//邮费
	double freightAmount;
	
	/**
	 * Holds one Product per Purchase, in purchase order; requestCoupon numbers its request keys in
	 * this same order.
	 */
	List<Product> products = new ArrayList<Product>();
	
	EditText couponCodeEdit;
	
	/**
	 * 按优惠码获取优惠券
	 */
	static void requestCoupon(ChoiceCouponActivity activity, String couponNo, int receivingManner, List<Product> products) {
		CouponCallback callback = new CouponCallback(activity);
		Map<String, String> p = new HashMap<String, String>();
		p.put("coupon_no", couponNo);
		p.put("receiving_manner", String.valueOf(receivingManner));
		// Each product becomes a group of indexed keys, e.g. the second product yields
		// products[1].id, products[1].buy_num and products[1].product_sku_barcode; an empty list
		// sends only the code and the receiving manner.
		for (int i = 0; i < products.size(); i++) {
			p.put("products[" + i + "].id", String.valueOf(products.get(i).getId()));
			p.put("products[" + i + "].buy_num", String.valueOf(products.get(i).getBuy_num()));
			// Only a positive game id adds activity_schedule_id, so a product with id 0 sends no
			// such key.
			if (products.get(i).getGame_id() > 0) {
				//游戏产品
				p.put("products[" + i + "].activity_schedule_id", String.valueOf(products.get(i).getGame_id()));
			}
			p.put("products[" + i + "].product_sku_barcode", products.get(i).getProduct_sku_barcode());
		}
		ApiClient.request("selretix.app.store.coupon.get", p, activity, callback);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choice_coupon);
		setTitleText("选择优惠券");
		
		// Without the extra the receiving manner is 2, and a missing freight amount reads as 0
		// below.
		receivingManner = this.getIntent().getIntExtra("receiving_manner", 2);
		
		isFreeShipping = this.getIntent().getBooleanExtra("is_free_shipping", true);
		
		//邮费
		freightAmount = this.getIntent().getDoubleExtra("freight_amount", 0);
		
		areaCode = this.getIntent().getStringExtra("area_ccode");
		OrderProductReq order = (OrderProductReq)this.getIntent().getSerializableExtra("order");
		// Copies each purchase's id, count, SKU barcode and schedule id into the Product shape
		// that requestCoupon sends.
		for (int i = 0; i < order.getPurchases().size(); i++) {
			Purchase purchase = order.getPurchases().get(i);
			Product p = new Product();
			p.setId(purchase.getProduct_id());
			p.setBuy_num(purchase.getBuy_count());
			p.setProduct_sku_barcode(purchase.getProduct_sku_barcode());
			p.setGame_id(purchase.getActivity_schedule_id());
			products.add(p);
		}
		
		couponCodeEdit = (EditText)findViewById(R.id.coupon_code);
		
		exchangeButton = (TextView) findViewById(R.id.choice_coupon_exchange);
		
		// The list extra may be null and goes to the adapter as is; below, the use button is
		// hidden when the list is null or empty, leaving only lookup by code.
		List<StoreUseCouponResp.StoreUseCoupon> list = (List<StoreUseCouponResp.StoreUseCoupon>)this.getIntent().getSerializableExtra("coupon");
		ListView listView = (ListView) findViewById(R.id.list);
		adapter = new CouponAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CouponItemClickListener(this));
		
		// One listener serves both buttons and tells them apart by view id.
		ChoiceCouponClickListener listener = new ChoiceCouponClickListener(this);
		
		useButton = (TextView) findViewById(R.id.choice_coupon_btn_use);
		useButton.setOnClickListener(listener);
		
		if (list == null || list.size() <= 0) {
			useButton.setVisibility(View.GONE);
		}
		
		exchangeButton.setOnClickListener(listener);
		
	}
	
}
