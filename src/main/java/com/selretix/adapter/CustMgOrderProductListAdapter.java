/*
 * Turns a list of TradeExpressProduct entries into order rows, each showing a product logo, name,
 * spec line, buy count and sale price. getCount reports mListCount, a size taken when a list is
 * passed to the constructor or to setDataList, while getItem and getView read the live list, so
 * every new list has to go through setDataList to keep the two in step. Each row is inflated once
 * and then reused, with its child views cached in a ViewHolder kept in the row's tag.
 */
package com.selretix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.selretix.R;
import com.selretix.base.BasicAdapter;
import com.selretix.model.order.TradeExpressProduct;
import com.selretix.xutils.BitmapHelp;

import java.util.List;

//客户管理 订单商品列表 适配器
public class CustMgOrderProductListAdapter extends BasicAdapter {
	private List<TradeExpressProduct> mDataList = null; 
	private LayoutInflater mInflater;
	/**
	 * Snapshot of the list size: adds or removes on the same list object are not seen by getCount
	 * until setDataList runs again.
	 */
	private int mListCount = 0;
	private BitmapUtils bitmapUtils;
	/**
	 * Calling size() here means a null list fails at construction with a NullPointerException.
	 */
	public CustMgOrderProductListAdapter(Context context, List<TradeExpressProduct> _dataList) {
		this.mInflater = LayoutInflater.from(context);
		this.mDataList = _dataList;
		this.mListCount = _dataList.size();
		this.bitmapUtils = BitmapHelp.getBitmapUtils(context);
	}

	/**
	 * Replaces the list and recounts it, but does not notify observers itself.
	 */
	public void setDataList(List<TradeExpressProduct> _dataList) {
		this.mDataList = _dataList;
		this.mListCount = _dataList.size();
	}

	public int getCount() {
		return mListCount;
	}

	public Object getItem(int position) {
		return mDataList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A null convertView gets a fresh layout and holder, while a recycled one hands back its
	 * holder from the tag, so every field below must be written on each call to replace the
	 * previous row's values.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_order_info, null);

			holder = new ViewHolder();
			holder.product_logo_rsurl = (ImageView) convertView.findViewById(R.id.product_logo_rsurl);
			holder.product_name = (TextView) convertView.findViewById(R.id.product_name);
			holder.product_typeSpec = (TextView) convertView.findViewById(R.id.product_typeSpec);
			holder.order_info_rightTom_tv = (TextView) convertView.findViewById(R.id.order_info_rightTom_tv);
			holder.order_info_rightBottom_tv = (TextView) convertView.findViewById(R.id.order_info_rightBottom_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		TradeExpressProduct tradeExpressProduct = mDataList.get(position);
		// A null or empty logo URL skips the image load for this row and shows the placeholder.
		if (!TextUtils.isEmpty(tradeExpressProduct.getProduct_logo_rsurl())) {
			bitmapUtils.display(holder.product_logo_rsurl, tradeExpressProduct.getProduct_logo_rsurl());
		} else {
			holder.product_logo_rsurl.setImageResource(R.drawable.default_img1);
		}
		holder.product_name.setText(tradeExpressProduct.getProduct_name());
		holder.product_typeSpec.setText("型号规格：" + tradeExpressProduct.getSku_properties_name());
		// Values are appended unformatted, so a buy count of 3 shows "x3" and a sale price of 12.5
		// shows "￥12.5".
		holder.order_info_rightTom_tv.setText("x" + tradeExpressProduct.getBuy_count());
		holder.order_info_rightBottom_tv.setText("￥" + tradeExpressProduct.getSale_price());
		return convertView;
	}

	static class ViewHolder {
		ImageView product_logo_rsurl;
		TextView product_name;
		TextView product_typeSpec;
		TextView order_info_rightTom_tv;
		TextView order_info_rightBottom_tv;
	}

}
