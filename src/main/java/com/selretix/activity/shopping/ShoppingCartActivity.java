/*
 * Shows the purchase cart as one text row per item, plus a grand total. onCreate wires a simple
 * list adapter over rows, with an empty view. Each onResume fetches the cart again, and showCart
 * rebuilds the rows and the total from the purchases array.
 */
package com.selretix.activity.shopping;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.selretix.R;
import com.selretix.activity.BaseActivity;
import com.selretix.net.ApiCallback;
import com.selretix.net.ApiClient;
import com.selretix.utils.StringUtils;
import com.selretix.vo.response.Purchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 采购车（主标签 3）：采购车里的商品、数量与合计
 */
public class ShoppingCartActivity extends BaseActivity {

	/**
	 * Backing list of the adapter; showCart changes it in place, so the adapter keeps the same
	 * reference.
	 */
	final List<String> rows = new ArrayList<String>();
	ArrayAdapter<String> adapter;
	TextView totalText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_cart);
		setTitle(R.string.title_shopping_cart);
		hideBack();
		ListView list = (ListView) findViewById(R.id.shopping_cart_list);
		list.setEmptyView(findViewById(R.id.shopping_cart_empty));
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
		list.setAdapter(adapter);
		totalText = (TextView) findViewById(R.id.shopping_cart_total);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume keeps the cart current after the user returns from other
		// screens.
		ApiClient.request("selretix.purchase.cart.list", new HashMap<String, String>(), this, new ApiCallback() {
			@Override
			public void onSuccess(String json) {
				showCart(JSON.parseObject(json).getJSONArray("purchases"));
			}
		});
	}

	final void showCart(JSONArray purchases) {
		rows.clear();
		double total = 0;
		// A null purchases array gives no rows and a total of 0.
		for (int i = 0; purchases != null && i < purchases.size(); i++) {
			Purchase p = purchases.getJSONObject(i).getObject("purchase", Purchase.class);
			// Items without properties_name get no SKU suffix and no extra space.
			String sku = p.getProperties_name() == null ? "" : " " + p.getProperties_name();
			rows.add(p.getProduct_name() + sku + "\n¥" + StringUtils.formatMoney(p.getProduct_unit_price()) + " × "
					+ p.getBuy_count());
			// The total sums unit price times count. For example, 12.5 × 2 plus 3 × 1 gives 28.
			total += p.getProduct_unit_price() * p.getBuy_count();
		}
		adapter.notifyDataSetChanged();
		totalText.setText("合计：¥" + StringUtils.formatMoney(total));
	}
}
