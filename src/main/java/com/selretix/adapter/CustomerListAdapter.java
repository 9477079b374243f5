/*
 * Fills customer rows from a list of StoreCustomer entries, showing each one's name, phone number,
 * trade count and total trade money. The list size is cached in mListCount whenever the
 * constructor or setDataList receives a list. getCount returns that cached value, while getView
 * reads the list itself. Row views are reused through a ViewHolder stored as the row's tag.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.model.store.StoreCustomer;

import java.util.List;

//社区门店  用户 客户列表适配器
public class CustomerListAdapter extends BaseAdapter {
	private List<StoreCustomer> mDataList = null;
	private LayoutInflater mInflater;
	/**
	 * Cached size, refreshed only by the constructor and setDataList, so changes made in place to
	 * the list are not counted.
	 */
	private int mListCount = 0;

	public CustomerListAdapter(Context context, List<StoreCustomer> _dataList) {
		this.mInflater = LayoutInflater.from(context);
		this.mDataList = _dataList;
		this.mListCount = _dataList.size();
	}

	/* 设置列表数据 */
	public void setDataList(List<StoreCustomer> _dataList) {
		// Swaps the list and recounts it but does not notify observers, so a list on screen
		// redraws only after notifyDataSetChanged is called on this adapter.
		this.mDataList = _dataList;
		this.mListCount = _dataList.size();
	}

	/* 获取列表条数 */
	public int getCount() {
		return mListCount;
	}

	/* 获取指定列表项 */
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	/* 获取指定列表项的ID */
	public long getItemId(int position) {
		return position;
	}

	/* 创建列表视图 */
	public View getView(int position, View convertView, ViewGroup parent) {
		// 视图容器
		ViewHolder holder = null;
		if (convertView == null) {
			// 获取列表项布局文件的视图
			convertView = mInflater.inflate(R.layout.activity_customermg_customer_list_item, null);

			holder = new ViewHolder();
			// 获取控件实例
			holder.customermg_customer_list_name = (TextView) convertView.findViewById(R.id.customermg_customer_list_name);
			holder.customermg_customer_list_phoneNum = (TextView) convertView.findViewById(R.id.customermg_customer_list_phone);
			holder.customermg_customer_list_num = (TextView) convertView.findViewById(R.id.customermg_customer_list_tradeNum);
			holder.customermg_customer_list_money = (TextView) convertView.findViewById(R.id.customermg_customer_list_money);

			// 设置控件集到convertView
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 设置列表项信息
		holder.customermg_customer_list_name.setText(mDataList.get(position).getCustomer_name());
		holder.customermg_customer_list_phoneNum.setText(mDataList.get(position).getCustomer_phone());
		// Appending "" makes a String, so setText shows the count as text rather than, for an int
		// value, treating it as a string resource id.
		holder.customermg_customer_list_num.setText(mDataList.get(position).getTrade_count() + "");
		holder.customermg_customer_list_money.setText("￥" + mDataList.get(position).getTrade_total_money());

		return convertView;
	}

	// 视图容器内部类
	static class ViewHolder {
		TextView customermg_customer_list_name;
		TextView customermg_customer_list_phoneNum;
		TextView customermg_customer_list_num;
		TextView customermg_customer_list_money;
	}
}
