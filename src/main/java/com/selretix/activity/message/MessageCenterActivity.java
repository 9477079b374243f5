/*
 * Lists the three message categories and, when one is tapped, opens the message list with a
 * request built from that category's type code.
 */
package com.selretix.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.vo.request.MessageListReq;

/**
 * Message centre: one row per kind of message, each opening its list.
 */
public class MessageCenterActivity extends DetailActivity {

	/**
	 * NAMES and TYPES are parallel arrays: the row at position i opens the list with TYPES[i], so
	 * both must keep the same length and order.
	 */
	static final String[] NAMES = { "系统消息", "交易消息", "客服消息" };
	static final int[] TYPES = { 2, 4, 5 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_center);
		setTitleText("消息中心");
		ListView list = (ListView) findViewById(R.id.message_center_list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, NAMES));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MessageCenterActivity.this, SysMsgActivity.class);
				// Example: tapping the second row, 交易消息, builds a request with type 4.
				intent.putExtra("BundlemMessageListpParam", new MessageListReq(TYPES[position]));
				startActivity(intent);
			}
		});
	}
}
