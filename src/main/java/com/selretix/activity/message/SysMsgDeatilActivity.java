/*
 * Shows one system message, identified by the message_id intent extra, and fetches it from the
 * server through DetailLoadCallback; the title bar's right button reloads it on demand.
 */
package com.selretix.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.net.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class SysMsgDeatilActivity extends DetailActivity {
	
	private long messageId;
    TextView titleView2;
	TextView senderView;
	TextView contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_sys_msg_detail);
		
		// Defaults to 0 when the extra is missing, and is then sent as "0".
		messageId = getIntent().getLongExtra("message_id", 0);
		
		setTitleText(resources.getString(R.string.sysmessage));
		setRightButtonVisible(true);
		setRightButtonText(resources.getString(R.string.refresh));
		setRightButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadDetail();
			}
		});

		titleView2 = (TextView)findViewById(R.id.msg_title);
		senderView = (TextView)findViewById(R.id.msg_sender);
		contentView = (TextView)findViewById(R.id.msg_content);

		loadDetail();
	}
	
	final void loadDetail() {
		String messageId2 = String.valueOf(messageId);
		DetailLoadCallback c = new DetailLoadCallback(this);
	
		Map<String, String> p = new HashMap<String, String>();
		p.put("message_id", messageId2);
		
		// Each call, whether from onCreate or the refresh button, sends a fresh request with a new
		// callback that holds this activity.
		ApiClient.request("selretix.message.system.get", p, this, c);
	}
}
