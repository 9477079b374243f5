/*
 * Binds a list of Purchase records to rows of the view_products_item layout, one row per purchase,
 * showing logo, name, a spec label, unit price and quantity. The constructor or setDataList
 * supplies the list, and getCount, getItem and getView all read it directly, so it must be
 * non-null and in-place edits show on the next refresh. getView reuses recycled rows through
 * ViewHolder and parses each purchase's SKU property string into a single spec label.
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
import com.selretix.model.order.Purchase;
import com.selretix.xutils.BitmapHelp;

import java.util.List;

public class MyOrderConfirmProdListAdapter extends BasicAdapter {
	/**
	 * No size is cached, so every accessor sees the current contents; setDataList swaps the whole
	 * reference.
	 */
	private List<Purchase> mDataList = null;
	
	private LayoutInflater mInflater;
	private BitmapUtils bitmapUtils;

	public MyOrderConfirmProdListAdapter(Context context,List<Purchase> _dataList) {
		mInflater = LayoutInflater.from(context);
		mDataList = _dataList;
		bitmapUtils = BitmapHelp.getBitmapUtils(context);
	}

	public void setDataList(List<Purchase> _dataList) {
		mDataList = _dataList;
	}

	public int getCount() {
		return mDataList.size();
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
		Purchase purchase = mDataList.get(position);
		// An empty logo URL skips the image load and shows the placeholder.
		if (!TextUtils.isEmpty(purchase.getProduct_logo_rsurl())) {
			bitmapUtils.display(viewHolder.product_logo_rsurl, purchase.getProduct_logo_rsurl());
		} else {
			// Setting the placeholder explicitly also replaces an image left on a recycled row by
			// the item it showed before.
			viewHolder.product_logo_rsurl.setImageResource(R.drawable.default_img1);
		}
		//型号规格
		String skuNames = purchase.getSku_properties_name();
		String skuName = "";
        try {
        	if(!TextUtils.isEmpty(skuNames)){
        		String[] skus = skuNames.split(";");
                // Each ';'-separated entry must have at least four ':'-separated parts, and the
                // fourth is appended with no separator, so "1:2:a:Red;3:4:b:XL" yields "RedXL".
                for (int i = 0; i < skus.length; i++) {  
                	skuName +=skus[i].split(":")[3];
                }
        	}
		}catch(Exception e){
			// An entry with fewer parts throws ArrayIndexOutOfBoundsException, which lands here,
			// so the whole label becomes this fixed text and parts already appended are dropped.
			skuName ="格式错误";
		}
   
		viewHolder.product_name.setText(purchase.getProduct_name());
		viewHolder.product_typeSpec.setText("型号规格："+skuName);
		viewHolder.order_info_rightTom_tv.setText("￥"+ purchase.getProduct_unit_price());
		viewHolder.order_info_rightBottom_tv.setText("x" + purchase.getBuy_count());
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
