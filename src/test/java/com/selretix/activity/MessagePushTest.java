/*
 * Robolectric test of how the seller's home screen handles buyer messages pushed while the message
 * service is bound. buyerWrites stores a talk record in the stub server's data and pushes a
 * matching payload. The test then waits for the toast, the grouped notification and the counters
 * on the application instance, and finally opens the message list. Screens.homeWithMessageService
 * must run before any push so the service exists and is bound, and the finally block destroys the
 * service so it does not carry into later tests.
 */
package com.selretix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.message.MemberTalkRecordActivity;
import com.selretix.activity.message.MessageManageActivity;
import com.selretix.library.AndroidApplication;
import com.selretix.service.MessageService;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

public class MessagePushTest extends AppTestBase {

    /** A buyer writes to the demo store: the server keeps the record and pushes it to the seller. */
    public static void buyerWrites(String buyerKey, String text) throws Exception {
        // The stored record belongs to store 2001 and is marked as written by the buyer
        // (talk_user_type 1) and unread (is_read 0); the text is added with fluentPut instead of
        // being spliced into the JSON source, so its characters never take part in the parse.
        StubServer.data().getJSONArray("member_talk_records").add(com.alibaba.fastjson.JSON.parseObject("{\"store_id\":2001,"
                + "\"buyer_key\":\"" + buyerKey + "\",\"talk_type\":\"1\",\"talk_user_type\":1,\"is_read\":0,\"create_time\":"
                + System.currentTimeMillis() + "}").fluentPut("talk_content", text));
        // The push is addressed to "1001", and the text is URL-encoded as UTF-8 while the buyer
        // key is sent as is.
        StubServer.push("1001", "{\"buyer_key\":\"" + buyerKey + "\",\"talk_content\":\"" + URLEncoder.encode(text, "UTF-8") + "\"}");
    }

    @Test
    public void pushedBuyerMessageIsCountedAndNotified() throws Exception {
        MainActivity[] home = new MainActivity[1];
        // The one-element array lets the helper hand back the MainActivity it reaches alongside
        // the service controller it returns.
        ServiceController<MessageService> service = Screens.homeWithMessageService(home);
        try {
            // Starting the home screen is expected to have started the message service by its
            // action string.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals("com.selretix.service.MessageService", started.getAction());

            buyerWrites("buyer_13700137000", "还有货吗？");
            // The first message alone must raise a toast with the fixed prefix followed by the
            // message text.
            waitUntil(() -> "亲，您有新消息: 还有货吗？".equals(ShadowToast.getTextOfLatestToast()));
            buyerWrites("buyer_13700137000", "今天能发吗？");
            buyerWrites("buyer_13600136000", "在吗");
            NotificationManager nm = (NotificationManager) home[0].getSystemService(Context.NOTIFICATION_SERVICE);
            // Three messages from two distinct buyer keys must fold into notification 1, titled
            // with 2 buyers and 3 new messages; the wait also covers the notification not existing
            // yet.
            waitUntil(() -> shadowOf(nm).getNotification(1) != null && "2个买家 (3条新消息)".equals(
                    shadowOf(nm).getNotification(1).extras.getCharSequence(Notification.EXTRA_TITLE).toString()));
            Notification n = shadowOf(nm).getNotification(1);
            assertEquals(3, AndroidApplication.Instance().getNewMsgNum());
            // The total counts every message (3), while the per-buyer map counts only that buyer's
            // two messages.
            assertEquals(Integer.valueOf(2), AndroidApplication.Instance().getNewMsgMap().get("buyer_13700137000"));
            // The notification's text is the latest message, here the third one.
            assertEquals("在吗", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals(MessageManageActivity.class.getName(),
                    shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

            click(home[0], R.id.btn_message);
            MessageManageActivity messages = (MessageManageActivity) next(home[0]);
            // The list groups by buyer, so three messages from two buyers give 2 rows.
            waitUntil(() -> Screens.rows(messages.findViewById(R.id.lv_message)).size() == 2);
            assertTrue(Screens.rows(messages.findViewById(R.id.lv_message)).stream()
                    .anyMatch(r -> r.contains("王先生") && r.contains("2")));
            // Opening the message list is expected to cancel notification 1.
            assertEquals(null, shadowOf(nm).getNotification(1));
            assertTrue(MemberTalkRecordActivity.instance == null);
        } finally {
            // Destroyed in finally so a failed assertion still tears the service down.
            service.destroy();
        }
    }
}
