/*
 * Shows goods on sale as rows with an image, name, display price, settlement price, sold and
 * remaining quantities, and a month-day date. Rows reuse a cached ViewHolder. Each bind reads one
 * StoreGoodsResult's string fields and formats prices with BigDecimal to two decimals, rounding
 * half up. The row count comes from a size cached by the constructor or setDataList.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.util.LogUtils;
import com.selretix.R;
import com.selretix.base.BasicAdapter;
import com.selretix.model.product.StoreGoodsResult;
import com.selretix.xutils.BitmapHelp;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 销售中商品列表数据适配器
 */
public class MyStoreGoodsAdapter extends BasicAdapter {

	private LayoutInflater mInflater;

	/**
	 * getCount returns this cached size. Items added to the held list do not appear until
	 * setDataList is called again.
	 */
	private int mListCount = 0;

	private List<StoreGoodsResult> mDataList = null;

	private BitmapUtils bitmapUtils;

	public MyStoreGoodsAdapter(Context context,
			List<StoreGoodsResult> _dataList) {
		mInflater = LayoutInflater.from(context);
		this.mDataList = _dataList;
		this.mListCount = _dataList.size();
		bitmapUtils = BitmapHelp.getBitmapUtils(context);
	}

	public void setDataList(List<StoreGoodsResult> _dataList) {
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

		ViewHolder holder;
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.view_goods_item, null);

			holder = new ViewHolder();
			holder.ivGoodsImg = (ImageView) convertView
					.findViewById(R.id.iv_goods_img);
			holder.tvGoodsName = (TextView) convertView
					.findViewById(R.id.tv_goods_name);
			holder.tvGoodsPrice = (TextView) convertView
					.findViewById(R.id.tv_goods_price);
			holder.tvGoodsSettle = (TextView) convertView
					.findViewById(R.id.tv_goods_settle);
			holder.tvSale = (TextView) convertView.findViewById(R.id.tv_sale);
			holder.tvStock = (TextView) convertView.findViewById(R.id.tv_stock);
			holder.tvOpenTime = (TextView) convertView
					.findViewById(R.id.tv_open_time);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		StoreGoodsResult goods = mDataList.get(position);

		bitmapUtils.display(holder.ivGoodsImg, goods.picture_rsurl);
		holder.tvGoodsName.setText(goods.store_goods_name);

		String storePrice = goods.store_price;
		String recommendPrice = goods.recommend_sell_price;

		// Store price takes precedence. The recommended price is used only when store price is
		// null or empty. If both are missing the text is cleared, so a recycled row does not keep
		// the previous price.
		if (storePrice == null || "".equals(storePrice)) {
			if (recommendPrice != null && !"".equals(recommendPrice)) {
				// Rounded to two places, half up: "9.995" shows ¥10.00, and "3" shows ¥3.00. A
				// non-numeric string makes the BigDecimal constructor throw NumberFormatException.
				holder.tvGoodsPrice.setText("¥"
						+ (new BigDecimal(recommendPrice)).setScale(2, RoundingMode.HALF_UP).toString());
			} else {
				holder.tvGoodsPrice.setText("");
			}
		} else {
			if (storePrice != null && !"".equals(storePrice)) {
				holder.tvGoodsPrice.setText("¥"
						+ (new BigDecimal(storePrice)).setScale(2, RoundingMode.HALF_UP).toString());
			}
		}

		// A null or empty settlement price shows just "¥".
		holder.tvGoodsSettle.setText("¥"
				+ (goods.settlement_price == null || "".equals(goods.settlement_price) ? "" :
					(new BigDecimal(goods.settlement_price)).setScale(2, RoundingMode.HALF_UP).toString()));

		// Both quantities are strings and are shown as given.
		holder.tvSale.setText(goods.store_sale_quantity);

		holder.tvStock.setText(goods.leaving_quantity);

		// last_for_sale_time holds seconds since the epoch. It is scaled to milliseconds and shown
		// as month-day in the device's default time zone, e.g. 86400 becomes 01-02 in UTC. A null
		// or non-numeric value makes Long.valueOf throw.
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.CHINA);
		Date dt = new Date(Long.valueOf(goods.last_for_sale_time) * 1000L);
		String sDateTime = sdf.format(dt);
		LogUtils.d(sDateTime);
		holder.tvOpenTime.setText(sDateTime);

		bitmapUtils.display(holder.ivGoodsImg, goods.picture_rsurl);

		return convertView;
	}

	static class ViewHolder {
		ImageView ivGoodsImg;
		TextView tvGoodsName;
		TextView tvGoodsPrice;
		TextView tvGoodsSettle;
		TextView tvSale;
		TextView tvStock;
		TextView tvOpenTime;
	}

}
