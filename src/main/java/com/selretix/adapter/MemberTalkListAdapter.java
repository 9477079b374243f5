/*
 * Lists a buyer's chat conversations, one row per entry with the buyer name, the time of the last
 * message, its text and a new-message count. Rows are recycled through a holder stored as the
 * view's tag. Each null text field is shown as an empty string instead.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.base.BasicAdapter;
import com.selretix.model.message.MemberTalk;
import com.selretix.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 买家聊天列表 适配器
 * 
 * @class MemberTalkListAdapter
 */
public class MemberTalkListAdapter extends BasicAdapter{
	
	private LayoutInflater mInflater;
	
	private List<MemberTalk> mDataList = null;
	
	/**
	 * Counted when the list is set; getCount returns this value, not the list's live size.
	 */
	private int mListCount = 0;

	public MemberTalkListAdapter(Context context,List<MemberTalk> _dataList){
		mInflater = LayoutInflater.from(context);
		mDataList = _dataList;
		mListCount = _dataList.size();
	}
	
	/**
	 * Replaces the list and recounts it; the rows change only after notifyDataSetChanged is
	 * called.
	 */
	public void setDataList(List<MemberTalk> _dataList){
		mDataList = _dataList;
		mListCount = _dataList.size();
	}

	@Override
	public int getCount() {
		return mListCount;
	}

	@Override
	public Object getItem(int arg0) {
		return mDataList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;  
		if (convertView == null) {  
			convertView = mInflater.inflate(R.layout.view_member_talk_item, null);
			holder = new ViewHolder();  
			holder.buyer_name = (TextView)convertView.findViewById(R.id.buyer_name);
			holder.last_send_time = (TextView)convertView.findViewById(R.id.last_send_time);
			holder.last_send_content = (TextView)convertView.findViewById(R.id.last_send_content);
			holder.new_msg_num = (TextView)convertView.findViewById(R.id.new_msg_num);
			convertView.setTag(holder);
		} else {  
			holder = (ViewHolder)convertView.getTag();  
		}
		MemberTalk mMemberTalk = mDataList.get(position);
		holder.buyer_name.setText(mMemberTalk.getBuyer_name()==null?"":mMemberTalk.getBuyer_name());
		// The stored time is turned into a Date and formatted with the year-to-second pattern; a
		// null time leaves the field empty.
		holder.last_send_time.setText(mMemberTalk.getLast_send_time()==null?"":DateUtils.dateToString(new Date(mMemberTalk.getLast_send_time()), DateUtils.TIME_PATTERN_YMDHMS));
		holder.last_send_content.setText(mMemberTalk.getLast_send_content()==null?"":mMemberTalk.getLast_send_content());
		// Any non-null count shows the badge, zero included; only null hides it, and GONE also
		// frees the badge's space in the row.
		if(mMemberTalk.getNewMsgNum() != null){
			holder.new_msg_num.setVisibility(View.VISIBLE);
			holder.new_msg_num.setText(String.valueOf(mMemberTalk.getNewMsgNum()));
		}else{
			holder.new_msg_num.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	static class ViewHolder {  
		public TextView buyer_name;
		public TextView last_send_time;
		public TextView last_send_content;
		public TextView new_msg_num;

	}  

}
