/*
 * Binds the products of one shipped package to rows of view_products_item, showing logo, name,
 * spec label, sale price and quantity. MyOrderPackgeListAdapter creates one of these for each
 * package row and sets it on that row's nested ListView. The row count comes from a size cached
 * when the list is set. getView reuses rows through ViewHolder and parses each product's SKU
 * property string into one spec label.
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

public class MyOrderProductListAdapter extends BasicAdapter{
	private List<TradeExpressProduct> mDataList = null;
	private LayoutInflater mInflater;
	/**
	 * Snapshot of the list size. A list changed in place must go through setDataList again, or
	 * getCount and getView disagree about the row count.
	 */
	private int mListCount = 0;
	private BitmapUtils bitmapUtils;
	public MyOrderProductListAdapter(Context context, List<TradeExpressProduct> _dataList) {
		mInflater = LayoutInflater.from(context);
		mDataList = _dataList;
		mListCount = _dataList.size();
		bitmapUtils = BitmapHelp.getBitmapUtils(context);
	}

	public void setDataList(List<TradeExpressProduct> _dataList) {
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
			convertView = mInflater.inflate(R.layout.view_products_item, null);
			viewHolder = new ViewHolder();
			viewHolder.product_logo_rsurl = (ImageView) convertView.findViewById(R.id.product_logo_rsurl);
			viewHolder.product_name = (TextView) convertView.findViewById(R.id.product_name);
			viewHolder.product_typeSpec = (TextView) convertView.findViewById(R.id.product_typeSpec);
			viewHolder.order_info_rightTom_tv = (TextView) convertView.findViewById(R.id.order_info_rightTom_tv);
			viewHolder.order_info_rightBottom_tv = (TextView) convertView.findViewById(R.id.order_info_rightBottom_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		TradeExpressProduct tradeExpressProduct = mDataList.get(position);
		// An empty logo URL skips the image load and shows the placeholder.
		if (!TextUtils.isEmpty(tradeExpressProduct.getProduct_logo_rsurl())) {
			bitmapUtils.display(viewHolder.product_logo_rsurl, tradeExpressProduct.getProduct_logo_rsurl());
		} else {
			// Setting the placeholder also clears an image left on a recycled row.
			viewHolder.product_logo_rsurl.setImageResource(R.drawable.default_img1);
		}
		//型号规格
		String skuNames = tradeExpressProduct.getSku_properties_name();
		String skuName = "";
        try {
        	if(!TextUtils.isEmpty(skuNames)){
        		String[] skus = skuNames.split(";");
                // Each ';'-separated entry needs at least four ':'-separated parts, and the fourth
                // is appended with no separator: "1:2:a:Red;3:4:b:XL" gives "RedXL".
                for (int i = 0; i < skus.length; i++) {  
                	skuName +=skus[i].split(":")[3];
                }
        	}
		}catch(Exception e){
			// A short entry throws ArrayIndexOutOfBoundsException, which lands here, so the whole
			// label becomes this fixed text and parts already appended are lost.
			skuName ="格式错误";
		}
		viewHolder.product_name.setText(tradeExpressProduct.getProduct_name());
		viewHolder.product_typeSpec.setText("型号规格："+skuName);
		// Shows sale_price as stored. The package total in MyOrderPackgeListAdapter multiplies
		// this same string, parsed as a float, by buy_count.
		viewHolder.order_info_rightTom_tv.setText("￥" + tradeExpressProduct.getSale_price());
		viewHolder.order_info_rightBottom_tv.setText("x" + tradeExpressProduct.getBuy_count());
		return convertView;
	}

static class ViewHolder {
		ImageView product_logo_rsurl;// 商品LOGO
		TextView product_name ;// 商品名称
		TextView product_typeSpec; //商品型号规格
		TextView order_info_rightTom_tv; //商品价格
		TextView order_info_rightBottom_tv; //商品数量
	}
}
