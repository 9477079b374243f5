/*
 * Binds system notices to rows showing title, time and content, using the holder pattern: the
 * three text views are looked up once per inflated row and stored as its tag. Null fields are
 * shown as blank text, and the content appears only for one message type. setDataList swaps the
 * backing list without notifying anyone.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.base.BasicAdapter;
import com.selretix.model.message.SystemMessage;
import com.selretix.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 系统通知列表 适配器
 */
public class MessageListAdapter extends BasicAdapter {

	private LayoutInflater mInflater;

	private List<SystemMessage> mDataList = null;

	public MessageListAdapter(Context context, List<SystemMessage> _dataList) {
		mInflater = LayoutInflater.from(context);
		mDataList = _dataList;
	}

	public void setDataList(List<SystemMessage> _dataList) {
		// Only the list reference is replaced. Rows already visible keep their old data until the
		// adapter is notified or rebinds.
		mDataList = _dataList;
	}

	@Override
	public int getCount() {
		return mDataList.size();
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
			// Inflated with a null parent, so the layout parameters of the item root are not
			// applied from a parent.
			convertView = mInflater.inflate(R.layout.view_message_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.notify_time = (TextView) convertView.findViewById(R.id.notify_time);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			// The holder is stored as the tag, so later binds of this reused row skip the view
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SystemMessage message = mDataList.get(position);
		holder.title.setText(message.getTitle() == null ? "" : message.getTitle());
		// The time is turned into a Date from its long value, which is epoch milliseconds, and
		// formatted with the full date-time pattern. A null time shows as blank.
		holder.notify_time.setText(message.getNotify_time() == null ? "" : DateUtils.dateToString(new Date(message.getNotify_time()), DateUtils.TIME_PATTERN_YMDHMS));
		// 跳转类通知的内容是链接，不显示
		holder.content.setText(message.getMsg_type() == 2 && message.getContent() != null ? message.getContent() : "");
		return convertView;
	}

	static class ViewHolder {
		public TextView title;
		public TextView notify_time;
		public TextView content;
	}
}
