/*
 * Backs the system message list, inflating the row layout when no recycled row is given and
 * filling in the title, date and content. The row id is the message id. Read state comes only from
 * whether a read time is set.
 */
package com.selretix.activity.message;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.utils.DateUtils;
import com.selretix.vo.response.MessageListResp.Message;

import java.util.List;

/** One row a message: title (bold while unread), time, content. */
class MessageAdapter extends BaseAdapter {
	final SysMsgActivity activity;
	/**
	 * The list is kept by reference, not copied, so notifyDataSetChanged must be called after it
	 * changes.
	 */
	final List<Message> messages;

	MessageAdapter(SysMsgActivity activity, List<Message> messages) {
		this.activity = activity;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return messages.get(position).getMessage_id();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and every field below is set each time so nothing
		// from a previous message remains.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.view_message_item, parent, false);
		}
		Message message = messages.get(position);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		title.setText(message.getTitle());
		// A null read time means unread and is shown bold; MessageItemClickListener sets the time
		// on tap, which turns the row normal.
		title.setTypeface(message.getRead_time() == null ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
		((TextView) convertView.findViewById(R.id.notify_time)).setText(message.getNotify_time() == null ? ""
				: DateUtils.dateToString(message.getNotify_time(), DateUtils.DATE_PATTERN));
		((TextView) convertView.findViewById(R.id.content)).setText(message.getContent());
		return convertView;
	}
}
