/*
 * Lists the packages of an order, one row per TradeExpress. Each row shows the package name, a
 * nested ListView of its products, and the package total. The nested list is driven by a new
 * MyOrderProductListAdapter built for each bind. The total is the sum of buy count times sale
 * price over the package's products, formatted by DisplayUtil.formatPrice.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.base.BasicAdapter;
import com.selretix.model.order.TradeExpress;
import com.selretix.model.order.TradeExpressProduct;
import com.selretix.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class TradeServicePackgeListAdapter extends BasicAdapter {

	private List<TradeExpress> mDataList = null;
	/**
	 * Cached size for getCount; only the constructor and setDataList update it.
	 */
	private int mListCount = 0;
	private LayoutInflater mInflater;

	static class ViewHolder {
		/** 包裹 */
		TextView common_title_tv;
		/** 商品列表 */
		ListView packages_products_lv;
		/** 商品总金额 */
		TextView products_total_price;
	}

	/**
	 * 列表适配器中变量赋初始值
	 */
	public TradeServicePackgeListAdapter(Context context,
			List<TradeExpress> _dataList) {
		mInflater = LayoutInflater.from(context);
		mDataList = _dataList;
		mListCount= _dataList.size();
	}

	/**
	 * 赋值
	 */
	public void setDataList(List<TradeExpress> _dataList) {
		mDataList = _dataList;
		mListCount= _dataList.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.view_trade_service_packages_item, null);
			holder = new ViewHolder();
			holder.common_title_tv = (TextView) convertView.findViewById(R.id.common_title_tv);
			holder.packages_products_lv = (ListView) convertView.findViewById(R.id.packages_products_lv);
			holder.products_total_price = (TextView) convertView.findViewById(R.id.products_total_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		TradeExpress tradeExpress = mDataList.get(position);
		holder.common_title_tv.setText(tradeExpress.getName());
		TradeExpressProduct[] mDataArr = tradeExpress.getProducts();
		// This local shadows the field. From here on in getView, mDataList means this package's
		// products, not the package list.
		List<TradeExpressProduct> mDataList = new ArrayList<TradeExpressProduct>();
		// Worked example: products 2 × "19.90" and 1 × "5" give 39.8 + 5 = 44.8. Each sale price
		// must parse as a float.
		float total_price = 0;
		for(TradeExpressProduct tradeExpressProduct:mDataArr){
			mDataList.add(tradeExpressProduct);
			total_price += (tradeExpressProduct.getBuy_count() * Float.parseFloat(tradeExpressProduct.getSale_price()));
		}
		// A new adapter is built each time because a recycled row's nested list must show this
		// package's products, not those of the package it last held.
		MyOrderProductListAdapter mListAdapter = new MyOrderProductListAdapter(convertView.getContext(),mDataList);
		holder.packages_products_lv.setAdapter(mListAdapter);
		//设置总金额
		holder.products_total_price.setText("￥"+DisplayUtil.formatPrice(total_price));
		return convertView;
	}

}
