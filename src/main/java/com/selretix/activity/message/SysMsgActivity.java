/*
 * Shows a pull-to-refresh list of system messages for the member id stored in preferences. The
 * list is filled first from the local MessageDao and then from the server through MessageApi.
 * onCreate takes the request from the launching intent, wires the list, adapter and listeners,
 * then loads once. loadMessages and the callbacks share the messages list, pageNo and request.
 */
package com.selretix.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.db.MessageDao;
import com.selretix.net.MessageApi;
import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshListView;
import com.selretix.utils.PrefsUtils;
import com.selretix.vo.request.MessageListReq;
import com.selretix.vo.response.MessageListResp;
import com.selretix.vo.response.MessageListResp.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SysMsgActivity extends DetailActivity {

	PullToRefreshListView listView;
    MessageAdapter adapter;
    List<Message> messageList = new ArrayList<Message>();
    private MessageRefreshListener refreshListener;
    RelativeLayout emptyView;
    MessageListReq request;
    MessageListResp response;
    MessageDao messageDao;
    
    List<Message> messages = new ArrayList<Message>();
	boolean hasNewData;
	int pageNo = 1;
    
    String memberId ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_sys_msg);
		
		messageDao = new MessageDao(this);
		
		Intent intent = getIntent();
		// loadMessages reads this request without a null check, so the launching intent must carry
		// it under this key.
		request = (MessageListReq) intent.getSerializableExtra("BundlemMessageListpParam");
		
		memberId = PrefsUtils.getString("MERBERID","");
		
		setTitle(R.string.sysmessage);
		
		listView = (PullToRefreshListView)findViewById(R.id.message_sys_list);
		emptyView = (RelativeLayout) findViewById(R.id.view_empty);
        refreshListener = new MessageRefreshListener(this);
        
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(new MessageItemClickListener(this));
        listView.setPullToRefreshOverScrollEnabled(false);
		
		adapter = new MessageAdapter(this, messages);
        listView.setAdapter(adapter);
        
        loadMessages(true);
	}
	
	final void loadMessages(boolean clear) {
    	hasNewData = false;

		Map<String, Object> queryMap = new HashMap<String, Object>();
		queryMap.put("msg_type", request.getMsg_type());
		queryMap.put("purpose",  "message_sys");
		queryMap.put("member_id", memberId);
		
		List<Message> list = this.messageDao.queryMessages(pageNo, request.getPage_size(), queryMap);
		//取得本地状态信息
		if (list != null && list.size()>0) {
			// Page 1 replaces the list and later pages append; pageNo advances only when local
			// rows came back.
			if (pageNo == 1) {
				messages.clear();
			}

			messages.addAll(list);
			adapter.notifyDataSetChanged();

			hasNewData = true;
			pageNo++;
		}
		
	    if (hasNewData) { 
			// Aims the server request at the page just read locally: after page 1 loads, pageNo is
			// 2 and page_no is set to 1. With no local rows, page_no keeps its previous value.
			request.setPage_no(pageNo - 1);
	    }
	    
		// clear is not used here; it travels with the same filter map to MessageLoadCallback.
		MessageApi.getMessageList(request, this, new MessageLoadCallback(this, clear, queryMap));
    }
}
