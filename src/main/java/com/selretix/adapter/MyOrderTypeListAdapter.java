/*
 * Feeds a list of order-type labels into rows of layout_type_item, treating the first row as a
 * header and giving two known labels an explanatory right-hand text. getViewTypeCount and
 * getItemViewType separate position 0 from the other rows. As a result, the ListView recycles the
 * header's view only into the header position, and its hidden text and background never reach an
 * item row.
 */
package com.selretix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selretix.R;

import java.util.List;

public class MyOrderTypeListAdapter extends BaseAdapter{
	private Context context;
	private List<String> list;
	public MyOrderTypeListAdapter(Context context, List<String> list){
		this.context = context;
		this.list = list;
	}
	@Override 
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Both types inflate the same layout; the split exists only to keep recycling apart.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? 0 : 1;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_type_item, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.groupItem = (TextView) convertView.findViewById(R.id.type_item);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.type_layout);
			holder.rightText = (TextView) convertView.findViewById(R.id.type_right);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Header row: the right text is hidden and the row gets its own background colour.
		if(position==0){
			holder.rightText.setVisibility(View.GONE);
			holder.layout.setBackgroundResource(R.color.R235G236B238);
		}
		// Only these two exact labels change the right text and background. Any other label after
		// position 0 leaves both as the inflated or recycled view had them.
		if("采购订单".equals(list.get(position))){
			holder.rightText.setVisibility(View.VISIBLE);
			holder.rightText.setText("货源中心下单采购商品的订单");
			holder.layout.setBackgroundResource(R.color.R242G242B243);
		}
		if("销售订单".equals(list.get(position))){
			holder.rightText.setVisibility(View.VISIBLE);
			holder.rightText.setText("掌柜店铺前台的销售订单");
			holder.layout.setBackgroundResource(R.color.R242G242B243);
		}
		holder.groupItem.setText(list.get(position));
		return convertView;
	}
	static class ViewHolder {
		TextView groupItem;//分组名称
		RelativeLayout layout;
		TextView rightText;
	}
}
