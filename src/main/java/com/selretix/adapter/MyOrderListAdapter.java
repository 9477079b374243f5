/*
 * Binds a list of TradeResult orders to rows of activity_myorder_item, showing thumbnail, receiver
 * name and mobile, the order state and a shortened address. The list and its size are set together
 * in the constructor or setDataList, and getCount returns only that stored size. getView reuses
 * rows through ViewHolder, replaces the state text when an order is frozen, and truncates long
 * addresses.
 */
package com.selretix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.selretix.R;
import com.selretix.base.BasicAdapter;
import com.selretix.model.order.TradeResult;
import com.selretix.xutils.BitmapHelp;

import java.util.List;

public class MyOrderListAdapter extends BasicAdapter {

	private List<TradeResult> mDataList = null;
	
	private LayoutInflater mInflater;
	/**
	 * Snapshot of the list size. A list changed in place must be passed to setDataList again, or
	 * getCount stays at the old size.
	 */
	private int mListCount = 0;
	private BitmapUtils bitmapUtils;

	public MyOrderListAdapter(Context context,List<TradeResult> _dataList) {
		mInflater = LayoutInflater.from(context);
		mDataList = _dataList;
		mListCount = _dataList.size();
		bitmapUtils = BitmapHelp.getBitmapUtils(context);
	}

	public void setDataList(List<TradeResult> _dataList) {
		mDataList = _dataList;
		mListCount = _dataList.size();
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

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_myorder_item, null);
			viewHolder = new ViewHolder();
			viewHolder.myorder_trade_logo_rsurl = (ImageView) convertView.findViewById(R.id.myorder_trade_logo_rsurl);
			viewHolder.myorder_receiver_name = (TextView) convertView.findViewById(R.id.myorder_receiver_name);
			viewHolder.myorder_state_name = (Button) convertView.findViewById(R.id.myorder_state_name);
			viewHolder.myorder_receiver_mobile = (TextView) convertView.findViewById(R.id.myorder_receiver_mobile);
			viewHolder.myorder_receiver_province_name = (TextView) convertView.findViewById(R.id.myorder_receiver_province_name);
			viewHolder.myorder_receiver_city_name = (TextView) convertView.findViewById(R.id.myorder_receiver_city_name);
			viewHolder.myorder_receiver_area_name = (TextView) convertView.findViewById(R.id.myorder_receiver_area_name);
			viewHolder.myorder_receiver_address = (TextView) convertView.findViewById(R.id.myorder_receiver_address);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		TradeResult tradeResult = mDataList.get(position);
		// A null entry skips all binding, so the row keeps whatever its recycled views already
		// held.
		if (tradeResult != null) {
			if (!TextUtils.isEmpty(tradeResult.getTrade_logo_rsurl())) {
				bitmapUtils.display(viewHolder.myorder_trade_logo_rsurl, tradeResult.getTrade_logo_rsurl());
			} else {
				viewHolder.myorder_trade_logo_rsurl.setImageResource(R.drawable.default_img1);
			}
			viewHolder.myorder_receiver_name.setText(tradeResult.getReceiver_name());
			// 交易状态
			if (tradeResult.getIs_freeze().intValue() == 1) {
				viewHolder.myorder_state_name.setText("售后中"); // 显示售后中
			} else {
				viewHolder.myorder_state_name.setText(tradeResult.getState_name());
			}
			viewHolder.myorder_receiver_mobile.setText(tradeResult.getReceiver_mobile());
			viewHolder.myorder_receiver_province_name.setText(tradeResult.getReceiver_province_name());
			viewHolder.myorder_receiver_city_name.setText(tradeResult.getReceiver_city_name());
			viewHolder.myorder_receiver_area_name.setText(tradeResult.getReceiver_area_name());
			String address = tradeResult.getReceiver_address();
			// Addresses longer than three characters keep only their first two characters plus
			// "...": "ABCDE" shows "AB...", while a three-character address shows whole.
			if(address!=null&&!"".equals(address)) {
				if(address.length()>3) {
					address = address.substring(0, 2);
					address +="...";
				}else {
					// A substring over the full length returns the same text, so short addresses
					// pass through unchanged.
					address = address.substring(0,address.length());
				}
				viewHolder.myorder_receiver_address.setText(address);
			}else {
				// Blank text is set explicitly so that a recycled row does not keep the previous
				// order's address.
				viewHolder.myorder_receiver_address.setText("");
			}
		}
		
		return convertView;
	}
	
	static class ViewHolder {
		ImageView myorder_trade_logo_rsurl; //商品缩略图
		TextView myorder_receiver_name; // 联系人
		Button myorder_state_name; // 订单状态
		TextView myorder_receiver_mobile ; // 联系电话
		TextView myorder_receiver_province_name; // 省
		TextView myorder_receiver_city_name; // 市
		TextView myorder_receiver_area_name; //县
		TextView myorder_receiver_address; // 详细地址
	}
}
