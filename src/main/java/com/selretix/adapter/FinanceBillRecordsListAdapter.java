/*
 * Draws withdrawal records as a vertical timeline: each row has a status icon between a top and a
 * bottom connector line, plus the operation time and content. The first row gets the
 * icon_follow_arrive icon and the last row gets an R255G255B255 bottom line, which marks both ends
 * of the list. getCount uses the size cached by the constructor or setDataList, and rows are
 * reused through a ViewHolder kept in the tag.
 */
package com.selretix.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.base.BasicAdapter;
import com.selretix.model.store.FinanceBillRecord;
import com.selretix.utils.DateUtils;

import java.util.Date;
import java.util.List;

//社区门店  店铺账户-提现记录 适配器
public class FinanceBillRecordsListAdapter extends BasicAdapter {
	private List<FinanceBillRecord> mDataList = null; 
	private LayoutInflater mInflater;
	private int mListCount = 0;
	public FinanceBillRecordsListAdapter(Context context, List<FinanceBillRecord> _dataList) {
		this.mInflater = LayoutInflater.from(context);
		this.mDataList = _dataList;
		this.mListCount = _dataList.size();
	}

	public void setDataList(List<FinanceBillRecord> _dataList) {
		this.mDataList = _dataList;
		this.mListCount = _dataList.size();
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
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.view_account_extract_follow_item, null);

			holder = new ViewHolder();

			holder.top_line_image = convertView.findViewById(R.id.top_line_image);
			holder.fbRecord_image = (ImageView) convertView.findViewById(R.id.fbRecord_image);
			// Saved once at inflation, so a row recycled from position 0 can have its original
			// icon background put back.
			holder.default_image_bg = holder.fbRecord_image.getBackground();
			holder.bottom_line_image = convertView.findViewById(R.id.bottom_line_image);
			holder.op_time = (TextView) convertView.findViewById(R.id.op_time);
			holder.op_content = (TextView) convertView.findViewById(R.id.op_content);
			
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 头和尾的显示特别处理
		if (position == 0 || getCount() == 1) {
			// 设置状态，当前操作状态
			holder.fbRecord_image.setBackground(convertView.getContext().getResources() .getDrawable(R.drawable.icon_follow_arrive));
			holder.top_line_image.setBackgroundColor(convertView.getContext().getResources().getColor(R.color.R255G255B255));
			holder.bottom_line_image.setBackgroundColor(convertView.getContext().getResources().getColor(R.color.R221G221B221));
			
		} else {
			// Each branch sets the icon and both lines, so a recycled view keeps nothing from the
			// position it showed before.
			holder.fbRecord_image.setBackground(holder.default_image_bg);
			holder.top_line_image.setBackgroundColor(convertView.getContext().getResources().getColor(R.color.R221G221B221));
			holder.bottom_line_image.setBackgroundColor(convertView.getContext().getResources().getColor(R.color.R221G221B221));
		}
		// Runs after the branch above, so it overrides the bottom line just set there. With 3
		// rows, row 0 has the arrive icon and an R255G255B255 top line, row 1 has both lines
		// R221G221B221, and row 2 has an R255G255B255 bottom line. A single row gets both lines
		// R255G255B255.
		if (position == getCount() - 1 || getCount() == 1) {
			holder.bottom_line_image.setBackgroundColor(convertView.getContext().getResources().getColor(R.color.R255G255B255));
			
		}
		FinanceBillRecord fbRecord = mDataList.get(position);
		// 设置数据
		if(fbRecord != null){
			// A null op_time shows empty text; otherwise it is turned into a Date and formatted
			// with DateUtils.TIME_PATTERN_YMDHMS.
			holder.op_time.setText(fbRecord.getOp_time()==null?"":DateUtils.dateToString(new Date(fbRecord.getOp_time()), DateUtils.TIME_PATTERN_YMDHMS)) ;
		    holder.op_content.setText(fbRecord.getOp_content()==null?"":fbRecord.getOp_content());
		}
		
		return convertView;
	}

	static class ViewHolder {
		View top_line_image ;//顶部线
		ImageView fbRecord_image;//状态图标
		Drawable default_image_bg;
		View bottom_line_image ;//底部线
		TextView op_time;//操作时间
		TextView op_content;//操作内容
	}

}
