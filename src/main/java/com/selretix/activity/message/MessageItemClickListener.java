/*
 * When a message is tapped, marks it read now, both in memory and in the local message table,
 * refreshes the list and opens the detail screen by message id.
 */
package com.selretix.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selretix.vo.response.MessageListResp.Message;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** Marks the message read here and opens it. */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final SysMsgActivity activity;

	MessageItemClickListener(SysMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Items that are not Message objects, including null, are ignored.
		if (!(item instanceof Message)) {
			return;
		}
		Message message = (Message) item;
		// Setting the time on the shared object lets the adapter draw the row as read straight
		// away.
		message.setRead_time(new Date());
		Map<String, Object> values = new HashMap<String, Object>();
		values.put(Message.READ_TIME, message.getRead_time());
		// The update matches the stored row by message id, purpose and member.
		Map<String, Object> where = new HashMap<String, Object>();
		where.put(Message.MESSAGE_ID, message.getMessage_id());
		where.put(Message.PURPOSE, "message_sys");
		where.put(Message.MEMBER_ID, activity.memberId);
		activity.messageDao.update(values, where);
		activity.adapter.notifyDataSetChanged();
		Intent intent = new Intent(activity, SysMsgDeatilActivity.class);
		intent.putExtra("message_id", message.getMessage_id());
		activity.startActivity(intent);
	}
}
