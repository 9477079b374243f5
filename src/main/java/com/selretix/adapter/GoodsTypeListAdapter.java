/*
 * Feeds a list of categories into rows built from one item layout, reusing each row's views
 * through a holder stored as its tag. Every row shows the category name; the first row also shows
 * its right-hand text, and the entry with id "-2" shows an all-products button. Entries "-1" and
 * "-2" get one background colour and every other entry gets another.
 */
package com.selretix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.supplymarket.GoodsListActivity;
import com.selretix.model.product.Category;

import java.util.List;

/**
 * 商品类目列表适配类
 * 
 * @class GoodsTypeListAdapter
 */
public class GoodsTypeListAdapter extends BaseAdapter {
	/**
	 * The caller's list itself, read on every call; getCount throws if it was null.
	 */
	private List<Category> list = null;
	/**
	 * Used to inflate rows, and cast to GoodsListActivity when the all-products button is tapped,
	 * so the adapter must be built with that activity as its context.
	 */
	private Context context = null;

	public GoodsTypeListAdapter(Context context, List<Category> cates) {
		this.context = context;
		list = cates;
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

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {

		ViewHolder holder;

		// A recycled row already carries its holder as a tag, so the view lookups run only once
		// per inflated row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_type_item, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.groupItem = (TextView) convertView.findViewById(R.id.type_item);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.type_layout);
			holder.rightText = (TextView) convertView.findViewById(R.id.type_right);
			holder.allProductBtn=(Button)convertView.findViewById(R.id.all_product_btn);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//如果是第一个则设置可见
		if(position==0){
			// Both branches set visibility because a recycled row may come from another position
			// and still carry its old state.
			holder.rightText.setVisibility(View.VISIBLE);
		}else{
			holder.rightText.setVisibility(View.GONE);
		}
		//全部商品按钮点击事件
		if("-2".equals(list.get(position).id)){
			holder.allProductBtn.setVisibility(View.VISIBLE);
			holder.allProductBtn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					((GoodsListActivity) context).allProduct();
				}
			});
		}else{
			// Hidden explicitly, since a row recycled from the "-2" entry would otherwise still
			// show the button.
			holder.allProductBtn.setVisibility(View.GONE);
		}
		//改变背景颜色
		if("-1".equals(list.get(position).id) || "-2".equals(list.get(position).id)){
			// Example: id "-1" gets R235G236B238 while id "7" gets R242G242B243.
			holder.layout.setBackgroundResource(R.color.R235G236B238);
		}else{
			holder.layout.setBackgroundResource(R.color.R242G242B243);
		}
		holder.groupItem.setText(list.get(position).name);
		return convertView;
	}

	static class ViewHolder {
		TextView groupItem;
		TextView rightText;
		RelativeLayout layout;
		Button allProductBtn;
	}

}
