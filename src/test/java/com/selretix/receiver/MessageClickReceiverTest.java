/*
 * Each test logs in, calls MessageClickReceiver.onReceive directly with a hand-built intent, and
 * then checks two effects: the activity that Robolectric's shadow application records as started,
 * and the is_read flags in StubServer's system_messages array. Both effects are polled with
 * waitUntil rather than asserted the moment onReceive returns.
 */
package com.selretix.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.selretix.AppTestBase;
import com.selretix.activity.message.MessageCenterActivity;
import com.selretix.activity.message.SysMsgDeatilActivity;
import com.selretix.stubserver.StubServer;
import com.selretix.vo.response.MessageListResp.Message;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A tapped or dismissed message notification: marked read, and the tap opens the screen of its type. */
public class MessageClickReceiverTest extends AppTestBase {

    static final String CLICK = "com.selretix.service.MessageService.click.action";

    static JSONObject stored(int i) {
        // Reads the stored record at the moment of the call. The tests assume entry 0 is message
        // 8001, entry 1 is message 8002, and a type-2 dismiss reaches entries 0 and 2.
        return StubServer.data().getJSONArray("system_messages").getJSONObject(i);
    }

    static Intent tapped(Application app, long id, int type) {
        Message message = new Message();
        message.setMessage_id(id);
        message.setMsg_type(type);
        new MessageClickReceiver().onReceive(app, new Intent(CLICK).putExtra("message", message));
        // Peeking leaves the intent queued while waiting. getNextStartedActivity then removes it,
        // so the second tap's intent is the one read next.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tapRoutesByTypeAndMarksTheMessageRead() {
        login(PHONE, PASSWORD);
        Application app = RuntimeEnvironment.getApplication();
        Intent open = tapped(app, 8001L, 2);
        assertEquals(SysMsgDeatilActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(8001L, open.getLongExtra("message_id", 0));
        waitUntil(() -> stored(0).getIntValue("is_read") == 1);

        assertEquals(MessageCenterActivity.class.getName(), tapped(app, 8002L, 1).getComponent().getClassName());
        waitUntil(() -> stored(1).getIntValue("is_read") == 1);
    }

    @Test
    public void dismissMarksEveryMessageOfTheTypeRead() {
        login(PHONE, PASSWORD);
        new MessageClickReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("com.selretix.service.MessageService.cancel.action").putExtra("msg_type", 2));
        waitUntil(() -> stored(0).getIntValue("is_read") == 1 && stored(2).getIntValue("is_read") == 1);
        // Entry 1 staying unread shows that the dismiss did not mark every message read.
        assertEquals(0, stored(1).getIntValue("is_read"));
    }
}
