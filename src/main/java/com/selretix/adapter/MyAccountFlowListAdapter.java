/*
 * Lists store account flow entries, each row showing its title, trade date, an amount and, for
 * known business types, an icon and a label. The amount is prefixed with a sign picked from
 * biz_type. Each row is cleared before the type checks, so a recycled row drops the previous
 * entry's icon and label.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.selretix.R;
import com.selretix.base.BasicAdapter;
import com.selretix.model.store.StoreAccountFlow;
import com.selretix.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 我的账户流水列表适配类
 * 
 * @class MyAccountFlowListAdapter
 */
public class MyAccountFlowListAdapter extends BasicAdapter{
	
	private LayoutInflater mInflater;
	
	private List<StoreAccountFlow> mDataList = null;
	
	/**
	 * Cached at construction or in setDataList; getCount returns this value rather than the list's
	 * current size.
	 */
	private int mListCount = 0;
	
	/**
	 * Reset on each getView call; biz_type 1, 2 and 3 set it.
	 */
	private String sign = "";
	
	/**
	 * 图片加载类
	 */
	private BitmapUtils bitmapUtils;
	
	public MyAccountFlowListAdapter(Context context,List<StoreAccountFlow> _dataList){
		mInflater = LayoutInflater.from(context);
		mDataList = _dataList;
		mListCount = _dataList.size();
		bitmapUtils = new BitmapUtils(context);
	}
	
	/**
	 * Replaces the list and recounts it; rows refresh only after notifyDataSetChanged is called.
	 */
	public void setDataList(List<StoreAccountFlow> _dataList){
		mDataList = _dataList;
		mListCount = _dataList.size();
	}

	@Override
	public int getCount() {
		return mListCount;
	}

	@Override
	public Object getItem(int arg0) {
		return mDataList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;  
		if (convertView == null) {  
			convertView = mInflater.inflate(R.layout.view_store_account_flow_item, null);
			holder = new ViewHolder();  
			holder.logo_rsurl = (ImageView)convertView.findViewById(R.id.logo_rsurl);
			holder.title = (TextView)convertView.findViewById(R.id.title);
			holder.trade_amount = (TextView)convertView.findViewById(R.id.trade_amount);
			holder.trade_time = (TextView)convertView.findViewById(R.id.trade_time);
			holder.biz_name = (TextView)convertView.findViewById(R.id.biz_name);
			convertView.setTag(holder);
		} else {  
			holder = (ViewHolder)convertView.getTag();  
		}

		StoreAccountFlow mStoreAccountFlow = mDataList.get(position);
		holder.title.setText(mStoreAccountFlow.getTitle()==null?"":mStoreAccountFlow.getTitle());
		// Trade time is turned into a Date and shown as year-month-day with no time part; a null
		// time shows nothing.
		holder.trade_time.setText(mStoreAccountFlow.getTrade_time()==null?"":DateUtils.dateToString(new Date(mStoreAccountFlow.getTrade_time()), "yyyy-MM-dd"));
		// biz_type 1 is a payment and gets "+"; 2 (refund) and 3 (withdrawal) get "-". Other
		// values show no sign, icon or label.
		sign = "";
		// Clearing first matters for recycled rows: a row last used for a refund would otherwise
		// keep its icon and label when it shows an unknown type.
		holder.logo_rsurl.setImageDrawable(null);
		holder.biz_name.setText("");
		// The three checks are separate ifs, but a single biz_type value can match only one of
		// them.
		if(mStoreAccountFlow.getBiz_type()==1){
			holder.logo_rsurl.setImageResource(R.drawable.icon_account_flow1);
			holder.biz_name.setText("已付款");
			sign = "+";
		}
		if(mStoreAccountFlow.getBiz_type()==2){
			holder.logo_rsurl.setImageResource(R.drawable.icon_account_flow2);
			holder.biz_name.setText("已退款");
			sign = "-";
		}
		if(mStoreAccountFlow.getBiz_type()==3){
			holder.logo_rsurl.setImageResource(R.drawable.icon_account_flow3);
			holder.biz_name.setText("已提现");
			sign = "-";
		}
		// Example: biz_type 2 puts "-" before the amount; a null amount shows "0.00" with the sign
		// still applied, so type 1 gives "+0.00".
		holder.trade_amount.setText(sign + (mStoreAccountFlow.getTrade_amount()==null?"0.00":mStoreAccountFlow.getTrade_amount()));
		return convertView;
	}
	
	static class ViewHolder {  
		ImageView logo_rsurl;
		TextView trade_amount;
		TextView title;
		TextView trade_time;
		TextView biz_name;
	}  

}
