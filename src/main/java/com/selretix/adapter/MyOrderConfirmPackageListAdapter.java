/*
 * Shows the packages of an order being confirmed, one row per shop package, each with a nested
 * product list, a freight area and the package total. The freight area depends on whether a
 * delivery address is known and whether the package freight is zero. The total is summed from each
 * purchase's unit price times its quantity. The package list and the address are replaced together
 * through setDataList.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.base.BasicAdapter;
import com.selretix.model.order.MemberAddress;
import com.selretix.model.order.Purchase;
import com.selretix.model.order.ShopPackage;
import com.selretix.utils.DisplayUtil;

import java.util.List;

/**
 * 確認訂單適配器
 * 
 * @class MyOrderConfirmPackageListAdapter
 */
public class MyOrderConfirmPackageListAdapter extends BasicAdapter {

	/**
	 * 列表数据
	 */
	private List<ShopPackage> mDataList = null;

	/**
	 * 封装convertView的各个view
	 */
	static class ViewHolder {

		TextView common_title_tv;
		TextView get_express;
		ListView packages_products_lv;
		TextView packages_freight_price_tv;
		Button packages_freight_price;
		TextView products_total_price;
	}

	/**
	 * 布局服务
	 */
	private LayoutInflater mInflater;

	/**
	 * 上下文对象
	 */
	private Context context;
	
	/**
	 * 地址
	 */
	private MemberAddress address;

	/**
	 * 构造
	 */
	public MyOrderConfirmPackageListAdapter(Context context, List<ShopPackage> _dataList, MemberAddress address) {
		this.mInflater = LayoutInflater.from(context);
		this.mDataList = _dataList;
		this.context = context;
		this.address = address;
	}

	/**
	 * 设置列表数据
	 */
	public void setDataList(List<ShopPackage> _dataList, MemberAddress address) {
		// Only swaps references; the list view redraws after notifyDataSetChanged is called.
		this.mDataList = _dataList;
		this.address = address;
	}

	@Override
	public int getCount() {
		// Reads the live size on each call, so a null list throws here.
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
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_myorder_packages_item, null);
			holder = new ViewHolder();
			holder.common_title_tv = (TextView) convertView.findViewById(R.id.common_title_tv);
			holder.get_express = (TextView) convertView.findViewById(R.id.get_express);
			holder.packages_products_lv = (ListView) convertView.findViewById(R.id.packages_products_lv);
			holder.products_total_price = (TextView) convertView.findViewById(R.id.products_total_price);
			holder.packages_freight_price_tv = (TextView) convertView.findViewById(R.id.packages_freight_price_tv);
			holder.packages_freight_price = (Button) convertView.findViewById(R.id.packages_freight_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The express view is hidden on every bind, whatever the package.
		holder.get_express.setVisibility(View.GONE);

		ShopPackage shopPkg = mDataList.get(position);
		// A new product adapter is bound on each bind, so a recycled row never shows another
		// package's products.
		MyOrderConfirmProdListAdapter adapter = new MyOrderConfirmProdListAdapter(context, shopPkg.getPurchse_list());
		holder.packages_products_lv.setAdapter(adapter);
		// Titles count from one: position 0 becomes "包裹1".
		holder.common_title_tv.setText("包裹" + (position + 1));
		// 邮费
		float freight = shopPkg.getWuliu_price();
		// The price text is hidden first and shown only in the last branch, so a recycled row
		// never keeps an old price.
		holder.packages_freight_price_tv.setVisibility(View.GONE);
		// With no address, all freight views are hidden. With an address, zero freight shows the
		// button, and any other amount shows the price text instead, for example "￥" followed by
		// formatPrice(8.5) for a freight of 8.5.
		if (address == null) {
			holder.packages_freight_price.setVisibility(View.GONE);
		} else if (freight == 0.0f) {
			holder.packages_freight_price.setVisibility(View.VISIBLE);
		} else {
			holder.packages_freight_price.setVisibility(View.GONE);
			holder.packages_freight_price_tv.setVisibility(View.VISIBLE);
			holder.packages_freight_price_tv.setText("￥" + DisplayUtil.formatPrice(freight));
		}
		// 合计金额
		float pkgPrice = 0.0f;
		// Unit prices arrive as strings and are parsed per purchase, so a string that is not a
		// number throws NumberFormatException. Example: "12.50" with a count of 2 plus "3.00" with
		// a count of 1 gives 28.0.
		for (Purchase purchase : shopPkg.getPurchse_list()) {
			pkgPrice += Float.parseFloat(purchase.getProduct_unit_price()) * purchase.getBuy_count();
		}
		holder.products_total_price.setText("￥" + DisplayUtil.formatPrice(pkgPrice));

		return convertView;
	}
}
