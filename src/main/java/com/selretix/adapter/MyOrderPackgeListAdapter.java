/*
 * Binds the packages of one order to rows of activity_myorder_packages_item, each showing the
 * package name, a nested product list with its computed total, and the freight. The caller sets
 * stateCode through setStateCode before the list is drawn, and that code decides whether the
 * view-logistics link becomes visible. For each package, getView builds a fresh
 * MyOrderProductListAdapter from the package's product array. Clicking the link starts
 * MyOrderGetExpressInfoActivity with that package's express id.
 */
package com.selretix.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.myorder.MyOrderGetExpressInfoActivity;
import com.selretix.base.BasicAdapter;
import com.selretix.model.order.TradeExpress;
import com.selretix.model.order.TradeExpressProduct;
import com.selretix.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单包裹列表
 */
public class MyOrderPackgeListAdapter extends BasicAdapter{
	private List<TradeExpress> mDataList = null;
	/**
	 * Order state that getView compares against three fixed codes. While it is null, none of them
	 * match.
	 */
	private String stateCode;
	private LayoutInflater mInflater;
	/**
	 * Snapshot of the list size, refreshed only by the constructor and setDataList.
	 */
	private int mListCount = 0;
	
	public MyOrderPackgeListAdapter(Context context, List<TradeExpress> _dataList) {
		
		mInflater = LayoutInflater.from(context);
		mDataList = _dataList;
		mListCount = _dataList.size();

	}
	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}
	public void setDataList(List<TradeExpress> _dataList) {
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
			convertView = mInflater.inflate(R.layout.activity_myorder_packages_item, null);
			viewHolder = new ViewHolder();
			viewHolder.common_title_tv = (TextView)convertView.findViewById(R.id.common_title_tv);
			viewHolder.get_express = (TextView)convertView.findViewById(R.id.get_express);
			viewHolder.packages_products_lv = (ListView) convertView.findViewById(R.id.packages_products_lv);
			viewHolder.products_total_price = (TextView)convertView.findViewById(R.id.products_total_price);
			viewHolder.packages_freight_price = (Button)convertView.findViewById(R.id.packages_freight_price);
			viewHolder.freight_price = (TextView)convertView.findViewById(R.id.freight_price);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final TradeExpress tradeExpress = mDataList.get(position);
		if (tradeExpress != null) {
			viewHolder.common_title_tv.setText(tradeExpress.getName());
			// Only these three state codes make the logistics link visible.
			if("wait_buyer_confirm_goods".equals(stateCode)||"trade_finished".equals(stateCode)||"trade_closed".equals(stateCode)) {
				viewHolder.get_express.setVisibility(View.VISIBLE);
			}
			 // The listener is replaced on every bind so that it captures this position's
			 // tradeExpress. A recycled row therefore opens the express of the package it now
			 // shows.
			 viewHolder.get_express.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(final View v) {
		            	Bundle bundle = new Bundle();
		            	// getExpress_id() must be non-null. The id travels as a string under this
		            	// key for the target activity to read.
		            	bundle.putString("BundleGetMyOrderExpressId", tradeExpress.getExpress_id().toString());
		            	Intent intent = new Intent(v.getContext(),MyOrderGetExpressInfoActivity.class);
		            	intent.putExtras(bundle);
		    			v.getContext().startActivity(intent);
					}
			 });
			 
			// getProducts() must be non-null. An empty array clears the inner list and the total.
			TradeExpressProduct[] mDataArr = tradeExpress.getProducts(); 
			if(mDataArr.length>0) {
				 // This local list shadows the field of the same name and holds only this
				 // package's products.
				 List<TradeExpressProduct> mDataList = new ArrayList<TradeExpressProduct>();   
				 float total_price = 0.00f;  
				for(TradeExpressProduct tradeExpressProduct:mDataArr) {
					mDataList.add(tradeExpressProduct);
					// sale_price must parse as a float, or this throws and nothing catches it. For
					// example, 2 × "12.50" plus 1 × "3.00" gives 28.0, which is then passed to
					// DisplayUtil.formatPrice.
					total_price +=tradeExpressProduct.getBuy_count() * Float.parseFloat(tradeExpressProduct.getSale_price());  //商品总价格
				}
				// A new inner adapter is created on each bind, so the nested list always matches
				// the package this row currently shows.
				MyOrderProductListAdapter mListAdapter = new MyOrderProductListAdapter(convertView.getContext(),mDataList); //初始化数据
				//设置适配器
				viewHolder.packages_products_lv.setAdapter(mListAdapter);
				viewHolder.products_total_price.setText("￥"+ DisplayUtil.formatPrice(total_price));
			 } else {
				viewHolder.packages_products_lv.setAdapter(null);
				viewHolder.products_total_price.setText("");
			 }
		   // 运费
		   if("0.00".equals(tradeExpress.getFreight_price())) {
			   viewHolder.freight_price.setVisibility(View.GONE);
			   viewHolder.packages_freight_price.setVisibility(View.VISIBLE);
		   }else{
			   viewHolder.packages_freight_price.setVisibility(View.GONE);
			   viewHolder.freight_price.setVisibility(View.VISIBLE);
			   viewHolder.freight_price.setText("￥" +  (tradeExpress.getFreight_price()==null?"":tradeExpress.getFreight_price()));  
		   }
		}
		return convertView;
	}
	
	static class ViewHolder {
		TextView common_title_tv;//包裹类型
		TextView get_express ; //查看物流
		ListView packages_products_lv ; //订单内商品
		TextView products_total_price ; //商品总价格
		Button  packages_freight_price;  //包邮
		TextView freight_price; //运费
	}


}
