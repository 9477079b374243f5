/*
 * Shows the products of one order as rows, each with a button that opens ApplyExchangeEditActivity
 * for that product. getView reuses row views through a ViewHolder, loads the product image or a
 * default, builds a spec line from the SKU property string, and enables the button only when the
 * product still has a positive serviceable count. The order passed to the constructor supplies the
 * trade id and receiver details that every button forwards, alongside the product itself. getCount
 * reads a cached size, so the data list and count must be replaced together through setDataList.
 */
package com.selretix.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.selretix.R;
import com.selretix.activity.tradeservice.ApplyExchangeEditActivity;
import com.selretix.base.BasicAdapter;
import com.selretix.model.order.Trade;
import com.selretix.model.order.TradeExpressProduct;
import com.selretix.xutils.BitmapHelp;

import java.util.List;

public class ApplyExchangeProductListAdapter extends BasicAdapter {

	private List<TradeExpressProduct> mDataList = null;
	/**
	 * Order whose id and receiver fields every row's button puts into the extras; the constructor
	 * replaces this default instance with the caller's order.
	 */
	private Trade mTrade = new Trade();
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Size cached when the list is set; getCount returns it, so a list changed in place is not
	 * reflected until it is passed through setDataList again.
	 */
	private int mListCount = 0;
	private BitmapUtils bitmapUtils;

	public ApplyExchangeProductListAdapter(Context context,
			List<TradeExpressProduct> _dataList, Trade mTrade) {
		this.mInflater = LayoutInflater.from(context);
		this.mDataList = _dataList;
		this.mTrade = mTrade;
		this.mListCount = _dataList.size();
		this.context = context;
		// Shared image loader used by getView to fetch product pictures into the row image views.
		bitmapUtils = BitmapHelp.getBitmapUtils(context);
	}

	public void setDataList(List<TradeExpressProduct> _dataList) {
		this.mDataList = _dataList;
		this.mListCount = _dataList.size();
	}

	@Override
	public int getCount() {
		return mListCount;
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A fresh row is inflated and its child views looked up once; recycled rows reuse the
		// holder stored in the tag, so every field below must be set again on each call.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.view_trade_service_product_item, null);
			holder = new ViewHolder();
			holder.product_logo_rsurl = (ImageView) convertView
					.findViewById(R.id.product_logo_rsurl);
			holder.product_name = (TextView) convertView
					.findViewById(R.id.product_name);
			holder.product_typeSpec = (TextView) convertView
					.findViewById(R.id.product_typeSpec);
			holder.apply_type = (Button) convertView
					.findViewById(R.id.apply_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TradeExpressProduct model = mDataList.get(position);
		// 这里给控件赋值
		if (model != null) {
			if (!TextUtils.isEmpty(model.getProduct_logo_rsurl())) {
				bitmapUtils.display(holder.product_logo_rsurl,
						model.getProduct_logo_rsurl());
			} else {
				holder.product_logo_rsurl.setImageResource(R.drawable.default_img1);
			}
			holder.product_name.setText(model.getProduct_name());
			// ssadasd:ss:dd:参考价
			String skuNames = model.getSku_properties_name();
			String skuName = "";
			// Each ";"-separated entry is split on ":" and its fourth part appended with no
			// separator, e.g. "a:b:c:Red;d:e:f:L" gives "RedL". An entry with fewer than four
			// parts throws, and the whole label becomes "格式错误".
			try {
				if (!TextUtils.isEmpty(skuNames)) {
					String[] skus = skuNames.split(";");
					for (int i = 0; i < skus.length; i++) {
						skuName += skus[i].split(":")[3];
					}
				}
			} catch (Exception e) {
				skuName = "格式错误";
			}
			holder.product_typeSpec.setText("型号规格：" + skuName);
			holder.apply_type.setText("申请换货");
			Integer canServiceCount = model.getCan_service_product_count();
			// The button is enabled with the cyan background only for a positive count; null, zero
			// or a negative count disables it and turns it gray. Both branches set state because
			// the row may be recycled.
			if(canServiceCount!=null && canServiceCount.intValue()>0){
				holder.apply_type.setBackgroundResource(R.drawable.cyan_btn_bg);
				holder.apply_type.setEnabled(true);
			}else{
				holder.apply_type.setBackgroundResource(R.drawable.gray_btn_bg);
				holder.apply_type.setEnabled(false);
			}
			
			// The listener is replaced on every bind, so a recycled button always opens the
			// product now shown in the row rather than the one it was first built for.
			holder.apply_type.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					Intent intent = new Intent();
					bundle.putString("BundleGetMyOrderTradeId",
							String.valueOf(mTrade.getTrade_id()));
					bundle.putString("receiver_name", mTrade.getReceiver_name());
					bundle.putString("receiver_mobile", mTrade.getReceiver_mobile());
					// Province, city, area and street address are joined with no separator into
					// one receiver_address string.
					bundle.putString("receiver_address",mTrade.getReceiver_province_name()+ 
							mTrade.getReceiver_city_name()+
							mTrade.getReceiver_area_name()+
							mTrade.getReceiver_address());
					bundle.putSerializable("BundleGetMyOrderProduct",
							(TradeExpressProduct) model);
					intent.setClass(context,
							ApplyExchangeEditActivity.class);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});
		}

		return convertView;
	}

	static class ViewHolder {
		public ImageView product_logo_rsurl;
		public TextView product_name;
		public TextView product_typeSpec;
		public Button apply_type;
	}

}
