/*
 * Draws a shipment-tracking timeline. Each row has a dot icon, a line above and below it, a time
 * and a text. Row 0 gets the arrival icon, highlight text colors and a white top line, and the
 * last row gets a white bottom line. All other rows use the icon background and text colors
 * captured from the layout when the row was first inflated. Because of that capture, a recycled
 * row that once held the highlight returns to its plain look.
 */
package com.selretix.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.base.BasicAdapter;
import com.selretix.model.order.TradeExpressFollow;
import com.selretix.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class TradeExpressFollowListAdapter extends BasicAdapter {

	private List<TradeExpressFollow> mDataList = null;
	/**
	 * Cached size for getCount; only the constructor and setDataList update it.
	 */
	private int mListCount = 0;
	private LayoutInflater mInflater;

	/**
	 * The three *_default fields keep the layout's original icon background and text colors, taken
	 * once per inflated row.
	 */
	static class ViewHolder {
		View top_line_image;
		ImageView follow_image;
		View bottom_line_image;
		TextView follow_time;
		TextView follow_context;
		Drawable follow_image_default;
		ColorStateList follow_time_default;
		ColorStateList follow_context_default;
	}

	/**
	 * 列表适配器中变量赋初始值
	 */
	public TradeExpressFollowListAdapter(Context context,
			List<TradeExpressFollow> _dataList) {
		mInflater = LayoutInflater.from(context);
		mDataList = _dataList;
		mListCount= _dataList.size();
	}

	/**
	 * 赋值
	 */
	public void setDataList(List<TradeExpressFollow> _dataList) {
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
			convertView = mInflater.inflate(R.layout.view_trade_express_follow_item, null);
			holder = new ViewHolder();
			holder.top_line_image = (View) convertView.findViewById(R.id.top_line_image);
			holder.follow_image = (ImageView) convertView.findViewById(R.id.follow_image);
			holder.bottom_line_image = (View) convertView.findViewById(R.id.bottom_line_image);
			holder.follow_time = (TextView) convertView.findViewById(R.id.follow_time);
			holder.follow_context = (TextView) convertView.findViewById(R.id.follow_context);
			// Captured right after inflation, before any styling, so they are the untouched layout
			// values that the non-first branch restores.
			holder.follow_image_default = holder.follow_image.getBackground();
			holder.follow_time_default = holder.follow_time.getTextColors();
			holder.follow_context_default = holder.follow_context.getTextColors();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// With a single entry, its only row is position 0, so it also takes this highlighted
		// style.
		if(position == 0 || getCount() == 1){
			holder.follow_image.setBackground(convertView.getContext().getResources()
					.getDrawable(R.drawable.icon_follow_arrive_1));
			holder.top_line_image.setBackgroundColor(convertView.getContext().getResources()
					.getColor(R.color.R255G255B255));
			holder.bottom_line_image.setBackgroundColor(convertView.getContext().getResources()
					.getColor(R.color.R221G221B221));
			holder.follow_time.setTextColor(convertView.getContext().getResources()
					.getColor(R.color.R45G195R202));
			holder.follow_context.setTextColor(convertView.getContext().getResources()
					.getColor(R.color.R45G195R202));
		} else {
			// A recycled view may still carry the first-row highlight, so it is reset to the
			// captured defaults here.
			holder.follow_image.setBackground(holder.follow_image_default);
			holder.top_line_image.setBackgroundColor(convertView.getContext().getResources()
					.getColor(R.color.R221G221B221));
			holder.bottom_line_image.setBackgroundColor(convertView.getContext().getResources()
					.getColor(R.color.R221G221B221));
			holder.follow_time.setTextColor(holder.follow_time_default);
			holder.follow_context.setTextColor(holder.follow_context_default);
		}
		// Runs after the branch above and overrides the grey bottom line it set. A single entry
		// ends with both top and bottom lines white.
		if(position == getCount()-1 || getCount() == 1){
			holder.bottom_line_image.setBackgroundColor(convertView.getContext().getResources()
					.getColor(R.color.R255G255B255));
		}
		TradeExpressFollow model = mDataList.get(position);
		if(model != null){
			// getTime is passed to Date as milliseconds and formatted with TIME_PATTERN_YMDHMS; a
			// null time shows an empty string.
			holder.follow_time.setText(model.getTime()==null ? "":DateUtils.dateToString(new Date(model.getTime()), DateUtils.TIME_PATTERN_YMDHMS));
			holder.follow_context.setText(model.getContent()==null ? "":model.getContent());
		}
		return convertView;
	}

}
