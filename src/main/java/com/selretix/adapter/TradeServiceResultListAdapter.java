/*
 * Lists after-sale requests, one row per TradeServiceResult. Each row shows the product image,
 * product name, a label for the request type, the applicant and the apply time. Images are loaded
 * by the shared BitmapUtils from BitmapHelp. Rows with no image URL get the default_img1 drawable
 * instead.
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
import com.selretix.model.order.TradeServiceResult;
import com.selretix.utils.DateUtils;
import com.selretix.xutils.BitmapHelp;

import java.util.Date;
import java.util.List;

public class TradeServiceResultListAdapter extends BasicAdapter {

	private List<TradeServiceResult> mDataList = null;
	/**
	 * Cached size for getCount; only the constructor and setDataList update it.
	 */
	private int mListCount = 0;
	private LayoutInflater mInflater;
	/**
	 * Obtained once per adapter from BitmapHelp and used for every row's image.
	 */
	private BitmapUtils bitmapUtils;

	/**
	 * Stored as the row's tag, so recycled rows reuse these views without looking them up again.
	 */
	static class ViewHolder {
		/** 商品图片 */
		ImageView product_logo_rsurl;
		/** 商品名称 */
		TextView product_name;
		/** 售后类型 */
		Button apply_type;
		/** 申请人 */
		TextView apply_name;
		/** 申请时间 */
		TextView apply_time;
	}

	/**
	 * 列表适配器中变量赋初始值
	 */
	public TradeServiceResultListAdapter(Context context,
			List<TradeServiceResult> _dataList) {
		mInflater = LayoutInflater.from(context);
		mDataList = _dataList;
		mListCount= _dataList.size();
		bitmapUtils = BitmapHelp.getBitmapUtils(context);
	}

	/**
	 * 赋值
	 */
	public void setDataList(List<TradeServiceResult> _dataList) {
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
			convertView = mInflater.inflate(R.layout.view_trade_service_item, null);
			holder = new ViewHolder();
			holder.product_logo_rsurl = (ImageView) convertView.findViewById(R.id.product_logo_rsurl);
			holder.product_name = (TextView) convertView.findViewById(R.id.product_name);
			holder.apply_type = (Button) convertView.findViewById(R.id.apply_type);
			holder.apply_name = (TextView) convertView.findViewById(R.id.apply_name);
			holder.apply_time = (TextView) convertView.findViewById(R.id.apply_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The model at this position must be non-null, since its fields are read with no check.
		TradeServiceResult model = mDataList.get(position);
		// An empty image URL skips loading and shows the placeholder, not a recycled row's image.
		if(!TextUtils.isEmpty(model.getProduct_logo_rsurl())){
			bitmapUtils.display(holder.product_logo_rsurl, model.getProduct_logo_rsurl());
		} else {
			holder.product_logo_rsurl.setImageResource(R.drawable.default_img1);
		}
		holder.product_name.setText(model.getProduct_name());
		// Only refund, return and exchange have labels. Any other type leaves the button text
		// empty.
		holder.apply_type.setText("");
		// The three checks compare with literal.equals, so a null apply type matches none of them
		// and the label stays empty.
		if("refund".equals(model.getApply_type())){
			holder.apply_type.setText("申请退款");
		}
		if("return".equals(model.getApply_type())){
			holder.apply_type.setText("申请退货");
		}
		if("exchange".equals(model.getApply_type())){
			holder.apply_type.setText("申请换货");
		}
		holder.apply_name.setText(model.getApply_name());
		// getApply_time is passed to Date as milliseconds and formatted with TIME_PATTERN_YMDHMS.
		holder.apply_time.setText(DateUtils.dateToString(new Date(model.getApply_time()), DateUtils.TIME_PATTERN_YMDHMS));
		return convertView;
	}

}
