/*
 * Lists the products of one order with image, name and spec line only, for display without
 * actions. Rows reuse views through a ViewHolder, and the action button in the shared row layout
 * is hidden on every bind. The spec line is built the same way as in the other product list
 * adapters, by taking the fourth ":" part of each ";" entry. getCount returns a size cached
 * together with the list, so the list must be replaced through setDataList.
 */
package com.selretix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.selretix.R;
import com.selretix.base.BasicAdapter;
import com.selretix.model.order.TradeExpressProduct;
import com.selretix.xutils.BitmapHelp;

import java.util.List;

public class ApplyRefurnProductListAdapter extends BasicAdapter {

	private List<TradeExpressProduct> mDataList = null;
	private LayoutInflater mInflater;
	/**
	 * Count returned by getCount; it is set only in the constructor and setDataList, alongside the
	 * list itself.
	 */
	private int mListCount = 0;
	private BitmapUtils bitmapUtils;
	/**
	 * Reassigned at the start of every getView call, so after binding it holds the product of the
	 * most recently bound row, not of any particular position.
	 */
	private TradeExpressProduct model;

	public ApplyRefurnProductListAdapter(Context context,
			List<TradeExpressProduct> _dataList) {
		this.mInflater = LayoutInflater.from(context);
		this.mDataList = _dataList;
		this.mListCount = _dataList.size();
		bitmapUtils = BitmapHelp.getBitmapUtils(context);
	}

	public void setDataList(List<TradeExpressProduct> _dataList) {
		this.mDataList = _dataList;
		this.mListCount = _dataList.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.view_trade_service_product_item, null);
			holder = new ViewHolder();
			holder.product_logo_rsurl = (ImageView) convertView
					.findViewById(R.id.product_logo_rsurl);
			holder.product_name = (TextView) convertView
					.findViewById(R.id.product_name);
			holder.product_typeSpec = (TextView) convertView
					.findViewById(R.id.product_typeSpec);
			holder.apply_type = (Button) convertView
					.findViewById(R.id.apply_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		model = mDataList.get(position);
		// No null check is made on the item, so every list entry must be non-null.
		if (!TextUtils.isEmpty(model.getProduct_logo_rsurl())) {
			bitmapUtils.display(holder.product_logo_rsurl,
					model.getProduct_logo_rsurl());
		} else {
			holder.product_logo_rsurl.setImageResource(R.drawable.default_img1);
		}
		holder.product_name.setText(model.getProduct_name());
		// ssadasd:ss:dd:参考价
		String skuNames = model.getSku_properties_name();
		String skuName = "";
		// For "a:b:c:Red;d:e:f:L" the spec reads "RedL"; any entry with fewer than four ":" parts
		// makes the whole spec "格式错误".
		try {
			if (!TextUtils.isEmpty(skuNames)) {
				String[] skus = skuNames.split(";");
				for (int i = 0; i < skus.length; i++) {
					skuName += skus[i].split(":")[3];
				}
			}
		} catch (Exception e) {
			skuName = "格式错误";
		}
		holder.product_typeSpec.setText("型号规格：" + skuName);
		// The shared row layout carries an action button; it is hidden on every bind because this
		// list offers no per-product action.
		holder.apply_type.setVisibility(View.GONE);
		return convertView;
	}

	static class ViewHolder {
		public ImageView product_logo_rsurl;
		public TextView product_name;
		public TextView product_typeSpec;
		public Button apply_type;
	}

}
