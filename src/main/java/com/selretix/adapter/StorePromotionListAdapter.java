/*
 * Renders the store's promotion list. Each row shows the promotion period, a badge when it has
 * timed out, and whether it covers the whole store or chosen goods, with up to four goods
 * thumbnails for chosen goods. It also shows the discount as a rate or an amount. getView inflates
 * and caches a row once, then on every call resets the badge, picture strip and each thumbnail so
 * recycled rows carry nothing over. Discount numbers pass through getDiscount, which trims
 * trailing zeros.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.selretix.R;
import com.selretix.model.product.StorePromotionResult;
import com.selretix.xutils.BitmapHelp;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 店铺促销列表
 */
public class StorePromotionListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<StorePromotionResult> mDataList = null;
	private int mListCount = 0;
	private BitmapUtils bitmapUtils = null;
	/**
	 * Shared by all rows; it formats in the device's default locale and time zone.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");


	static class ViewHolder {
		TextView effect_start_time;
		TextView effect_start_time_past;
		TextView effect_end_time;
		TextView discount_content;
		TextView discount_unit;
		TextView discount;
		LinearLayout goods_pictures;
		ImageView goods_pictures1;
		ImageView goods_pictures2;
		ImageView goods_pictures3;
		ImageView goods_pictures4;
	}

	public StorePromotionListAdapter(Context context, List<StorePromotionResult> _dataList) { // 构造方法
		mInflater = LayoutInflater.from(context);
		this.mDataList = _dataList;
		this.mListCount = _dataList.size();
		bitmapUtils = BitmapHelp.getBitmapUtils(context);
	}

	public void setDataList(List<StorePromotionResult> _dataList) {
		mDataList = _dataList;
		mListCount = _dataList.size();
	}

	@Override
	public int getCount() {
		return mListCount;
	}

	public Object getItem(int position) {
		return mDataList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_store_promotion_list, null);
			holder = new ViewHolder();
			holder.effect_start_time = (TextView) convertView.findViewById(R.id.effect_start_time);
			holder.effect_start_time_past = (TextView) convertView.findViewById(R.id.effect_start_time_past);
			holder.effect_end_time = (TextView) convertView.findViewById(R.id.effect_end_time);
			holder.discount_content = (TextView) convertView.findViewById(R.id.discount_content);
			holder.discount_unit = (TextView) convertView.findViewById(R.id.discount_unit);
			holder.discount = (TextView) convertView.findViewById(R.id.discount);
			holder.effect_start_time_past = (TextView) convertView.findViewById(R.id.effect_start_time_past);
			holder.goods_pictures = (LinearLayout) convertView.findViewById(R.id.goods_pictures);
			holder.goods_pictures1 = (ImageView) convertView.findViewById(R.id.goods_pictures1);
			holder.goods_pictures2 = (ImageView) convertView.findViewById(R.id.goods_pictures2);
			holder.goods_pictures3 = (ImageView) convertView.findViewById(R.id.goods_pictures3);
			holder.goods_pictures4 = (ImageView) convertView.findViewById(R.id.goods_pictures4);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		StorePromotionResult storePromotion = mDataList.get(position);
		if (storePromotion != null) {
			Long start = storePromotion.getEffect_start_time();
			Long end = storePromotion.getEffect_end_time();
			// Start and end times are used directly as epoch milliseconds. java.sql.Date keeps the
			// full value, so hours and minutes appear in the formatted text.
			Date startDate = new Date(start);
			Date endDate = new Date(end);
			String effect_start_time = sdf.format(startDate);
			String effect_end_time = sdf.format(endDate);
			holder.effect_start_time.setText(effect_start_time);
			holder.effect_end_time.setText(effect_end_time);
			// Only the value 1 shows the past badge; every other value hides it.
			if (storePromotion.getIs_time_out() == 1) {
				holder.effect_start_time_past.setVisibility(View.VISIBLE);
			} else {
				holder.effect_start_time_past.setVisibility(View.GONE);
			}
			String discountGoodsType = "";
			// Goods type 1 labels the promotion 全店商品 and hides the picture strip. Any other value
			// labels it 指定商品 and shows thumbnails.
			if (storePromotion.getDiscount_goods_type() == 1) {
				holder.goods_pictures.setVisibility(View.GONE);
				discountGoodsType = "全店商品 ";
			} else {
				holder.goods_pictures.setVisibility(View.VISIBLE);
				discountGoodsType = "指定商品 ";
				String[] goodsPictures = storePromotion.getGoods_pictures();
				// All four thumbnails are hidden first, then one is shown per picture. With two
				// pictures only the first two appear, and pictures past the fourth are ignored.
				holder.goods_pictures1.setVisibility(View.GONE);
				holder.goods_pictures2.setVisibility(View.GONE);
				holder.goods_pictures3.setVisibility(View.GONE);
				holder.goods_pictures4.setVisibility(View.GONE);
				if (goodsPictures != null) {
					for (int i = 0; i < goodsPictures.length; i++) {
						if (i == 0) {
							holder.goods_pictures1.setVisibility(View.VISIBLE);
							bitmapUtils.display(holder.goods_pictures1, goodsPictures[i]);
						} else if (i == 1) {
							holder.goods_pictures2.setVisibility(View.VISIBLE);
							bitmapUtils.display(holder.goods_pictures2, goodsPictures[i]);
						} else if (i == 2) {
							holder.goods_pictures3.setVisibility(View.VISIBLE);
							bitmapUtils.display(holder.goods_pictures3, goodsPictures[i]);
						} else if (i == 3) {
							holder.goods_pictures4.setVisibility(View.VISIBLE);
							bitmapUtils.display(holder.goods_pictures4, goodsPictures[i]);
						}
					}
				}
			}

			// Discount type 1 treats the content as a rate, passing mode 1 to getDiscount and
			// showing 折. Any other type treats it as an amount and shows 元.
			if (storePromotion.getDiscount_type() == 1) {
				holder.discount_content.setText(discountGoodsType + "优惠折扣");
				String discount = "";
				discount = getDiscount(storePromotion.getDiscount_content(), 1);
				holder.discount.setText(discount);
				holder.discount_unit.setText("折");
			} else {
				holder.discount_content.setText(discountGoodsType + "优惠金额");
				String discount = "";
				discount = getDiscount(storePromotion.getDiscount_content(), 2);
				holder.discount.setText(discount);
				holder.discount_unit.setText("元");
			}

		}
		return convertView;
	}

	/**
	 * Parses the discount as a double and divides it by ten in mode 1. It then formats the value
	 * with at most two decimals and no trailing zeros.
	 */
	private String getDiscount(String discount, int i) {
		double disCount = Double.valueOf(discount);
		if (i == 1) {
			disCount = disCount / 10;
		}
		// Locale.US keeps the decimal separator as ".", which the substring below searches for.
		// The two characters after it are the rounded decimals.
		String discounts= String.format(Locale.US, "%.2f",disCount);  
		String discountData = discounts.substring(discounts.lastIndexOf(".") + 1, discounts.lastIndexOf(".") + 3);
		// "00" drops the decimals, a second digit of 0 keeps one decimal, and otherwise two
		// remain. For content "85" in mode 1, 8.5 gives "8.50", digits "50", result "8.5". "80"
		// gives "8.00" and then "8". "5.05" in mode 2 stays "5.05" because its 0 is at index 0.
		if ("00".equals(discountData)) {
			discounts= String.format(Locale.US, "%.0f",disCount);  
		}else if (discountData.lastIndexOf("0") == 1) {
			discounts= String.format(Locale.US, "%.1f",disCount);  
		}
		return discounts;
	}

}
