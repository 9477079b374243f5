/*
 * Lists cart packages; each row holds a numbered title, a checkbox and a nested ListView of that
 * package's purchases. Every bind builds a new MyShopCartListAdapter over the package's purchase
 * list and passes it this adapter, the row position, the shared progress bar and the shared click
 * listener. The child calls Rreshen with that position when its last purchase is deleted. The
 * package checkbox writes the ShopPackage's selection and asks MyShopCartActivity to recount.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.myorder.MyShopCartActivity;
import com.selretix.base.BasicAdapter;
import com.selretix.listener.ShopCatListViewClickListener;
import com.selretix.model.order.ShopPackage;

import java.util.List;

/**
 * 我的购物车列表数据适配器
 */
public class MyShopPackageListAdapter extends BasicAdapter {

	private LayoutInflater mInflater;

	private List<ShopPackage> mDataList;
	private ProgressBar progress;
	private boolean isAllCheck=false;


	private ShopCatListViewClickListener catListViewClickListener;

	private Context context;

	public MyShopPackageListAdapter(Context context ,List<ShopPackage> _dataList,ProgressBar progress) {
		mInflater = LayoutInflater.from(context);
		this.mDataList = _dataList;
		this.context = context;
		this.progress = progress;
	}

	public void allCheck(boolean isChecked){
		isAllCheck=isChecked;
		notifyDataSetChanged();
	}

	/**
	 * Removes the package at the given index and redraws. The index comes from the child adapter's
	 * parentPostion, fixed when the row was bound.
	 */
	public void  Rreshen(int postion) {
		mDataList.remove(postion);
         notifyDataSetChanged();
	}

	public void setShopCatListViewClickListener(
			ShopCatListViewClickListener listner) {
		this.catListViewClickListener = listner;
	}

	/**
	 * Does not redraw; call notifyDataSetChanged afterwards to show the new list.
	 */
	public void setDataList(List<ShopPackage> _dataList) {
		this.mDataList = _dataList;
	}

	public List<ShopPackage> getDataList() {
		return mDataList;
	}

	@Override
	public int getCount() {
		return mDataList.size();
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

		ViewHolder holder;
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.activity_shop_cart_list_package, null);
			convertView.setFocusable(false);

			holder = new ViewHolder();
			holder.shop_cart_product_checkBox = (CheckBox) convertView.findViewById(R.id.shop_cart_product_checkBox);
			holder.common_title_tv = (TextView) convertView.findViewById(R.id.common_title_tv);
			holder.shop_cart_product_list = (ListView) convertView.findViewById(R.id.shop_cart_product_list);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The title uses a 1-based package number, so position 0 shows 包裹1.
		holder.common_title_tv.setText("包裹"+(position+1));
		
		final ShopPackage sPackage = mDataList.get(position);
		
		// A new child adapter is made on every bind, so a recycled row never shows another
		// package's purchases. The listener is copied here, so it must be set on this adapter
		// before rows bind.
		MyShopCartListAdapter adapter = new MyShopCartListAdapter(context,this,sPackage.getPurchse_list(),position,progress);
		adapter.setShopCatListViewClickListener(catListViewClickListener);
		holder.shop_cart_product_list.setAdapter(adapter);
		
		// Toggling writes sPackage's state, then asks the activity to recount. The cast
		// requires context to be a MyShopCartActivity.
		holder.shop_cart_product_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				sPackage.setIsSelect(isChecked);
				((MyShopCartActivity)context).countPrice();
			}
		});
		
		// Runs after the listener is replaced, so restoring a recycled row's state writes to this
		// package only.
		holder.shop_cart_product_checkBox.setChecked(sPackage.isSelect());
		
		return convertView;
	}

	class ViewHolder {
		public CheckBox shop_cart_product_checkBox;
		public TextView common_title_tv;
		public ListView shop_cart_product_list;
	}

}
