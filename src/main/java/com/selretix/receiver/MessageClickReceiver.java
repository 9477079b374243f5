/*
 * Handles two notification broadcasts. On a click carrying a serialized Message, it stamps
 * read_time on the matching local row and reports the message as read to the server. When online
 * it then opens a screen chosen by msg_type; offline it opens the app's launch screen. On a
 * cancel, it marks a whole message type as read on the server for the stored member id, but only
 * for types 2 to 6.
 */
package com.selretix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lidroid.xutils.util.LogUtils;
import com.selretix.activity.customerservice.CustomerDetailActivity;
import com.selretix.activity.message.MessageCenterActivity;
import com.selretix.activity.message.SysMsgDeatilActivity;
import com.selretix.activity.order.OrderDetailsActivity;
import com.selretix.db.MessageDao;
import com.selretix.net.MessageApi;
import com.selretix.utils.NetworkUtils2;
import com.selretix.utils.PrefsUtils;
import com.selretix.vo.response.MessageListResp.Message;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MessageClickReceiver extends BroadcastReceiver
{

	public void onReceive(Context context, Intent intent)
	{
		LogUtils.d("MessageClickReceiver recceiver: " + intent.getAction());

		if (intent.getAction().equals("com.selretix.service.MessageService.click.action"))
		{
			// Without a serialized message extra the click does nothing.
			Message message = (Message) intent.getSerializableExtra("message");
			if (null != message)
			{
				MessageDao messageDao = new MessageDao(context);
				// Keys are column names; the update targets rows matching the message id, type and
				// the fixed purpose value.
				Map<String, Object> values = new HashMap<>();
				values.put("read_time", new Date());
				Map<String, Object> where = new HashMap<>();
				where.put("message_id", message.getMessage_id());
				where.put("msg_type", message.getMsg_type());
				where.put("purpose", "message_service");
				messageDao.update(values, where);

				// Connectivity decides both the read-receipt callback and which screen opens.
				if (NetworkUtils2.isNetworkAvailable(context))
				{
					MessageApi.markMessageRead(message.getMessage_id(), new ReadReceiptCallback(this));
					Intent i = new Intent();
					if (2 == message.getMsg_type())
					{ // 系统消息
						i.setClass(context, SysMsgDeatilActivity.class);
						i.putExtra("message_id", message.getMessage_id());
					} else if (4 == message.getMsg_type())
					{ // 交易消息
						// Trade types 1, 2 and 3 all open order details with the trade id as
						// order_id.
						if (1 == message.getTrade_type())
						{
							i.setClass(context, OrderDetailsActivity.class);
							i.putExtra("order_id", message.getTrade_id());
						} else if (2 == message.getTrade_type())
						{
							i.setClass(context, OrderDetailsActivity.class);
							i.putExtra("order_id", message.getTrade_id());
						} else if (3 == message.getTrade_type())
						{
							i.setClass(context, OrderDetailsActivity.class);
							i.putExtra("order_id", message.getTrade_id());
						}
					} else if (5 == message.getMsg_type())
					{ // 客服消息
						i.setClass(context, CustomerDetailActivity.class);
						// The bill id is passed as a string extra.
						i.putExtra("order_service_id", String.valueOf(message.getBill_id()));
					} else
					{ // 其它消息
						i.setClass(context, MessageCenterActivity.class);
					}
					// A receiver's context is not an activity, so starting an activity from it
					// needs a new task.
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				} else
				{
					// Even offline the read report is still attempted, with a separate callback.
					MessageApi.markMessageRead(message.getMessage_id(), new ReadReceiptFailCallback(this));
					// 打开应用首页
					Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.selretix");
					// The launch intent is looked up for the package named in the string above.
					context.startActivity(launchIntent);
				}
			}
		} else if (intent.getAction().equals("com.selretix.service.MessageService.cancel.action"))
		{
			// A missing extra gives 0, which is outside 2 to 6, so nothing is sent.
			int msg_type = intent.getIntExtra("msg_type", 0);
			LogUtils.d("msg_type==" + msg_type);
			if (msg_type == 2 || msg_type == 3
					|| msg_type == 4 || msg_type == 5 || msg_type == 6)
			{
				// The member id comes from preferences and is empty when not stored; no extra
				// argument is passed.
				MessageApi.markReadByType(PrefsUtils.getString("MERBERID", ""), msg_type, null, new CancelCallback(this));
			}
		}
	}

}
