/*
 * Drives the seller's chat screen end to end against the stub server under Robolectric. The first
 * test starts the home screen with the message service running, opens the second conversation and
 * checks its stored history. It then sends a reply and injects a buyer message through
 * MessagePushTest.buyerWrites to see it arrive live. The second test seeds twelve extra records
 * for one buyer and checks that the chat shows a page of ten first and loads the older ones on
 * pull-down.
 */
package com.selretix.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.MainActivity;
import com.selretix.activity.MessagePushTest;
import com.selretix.activity.Screens;
import com.selretix.library.AndroidApplication;
import com.selretix.service.MessageService;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class MemberTalkRecordActivityTest extends AppTestBase {

    @Test
    public void chatShowsHistorySendsAndReceivesLive() throws Exception {
        // A one-slot array lets Screens.homeWithMessageService hand back the started home screen
        // while it returns the service controller.
        MainActivity[] home = new MainActivity[1];
        ServiceController<MessageService> service = Screens.homeWithMessageService(home);
        try {
            click(home[0], R.id.btn_message);
            Activity messages = next(home[0]);
            View conversations = messages.findViewById(R.id.lv_message);
            waitUntil(() -> Screens.rows(conversations).size() == 2);
            Screens.tapRow(conversations, 1);
            Activity chat = next(messages);
            View list = chat.findViewById(R.id.pull_refresh_list);
            // The chosen conversation holds three stored records, oldest first, so row 0 is the
            // buyer's opening question.
            waitUntil(() -> Screens.rows(list).size() == 3);
            assertTrue(Screens.rows(list).get(0).contains("你好，这款有货吗？"));

            type(chat, R.id.et_sendmessage, "明天就能到");
            click(chat, R.id.btn_send);
            waitUntil(() -> "发送成功！".equals(ShadowToast.getTextOfLatestToast()));
            // The sent message is appended to the list: three history rows plus one gives four.
            assertEquals(4, Screens.rows(list).size());
            List<JSONObject> records = StubServer.data().getJSONArray("member_talk_records").toJavaList(JSONObject.class);
            JSONObject sent = records.get(records.size() - 1);
            assertEquals("明天就能到", sent.getString("talk_content"));
            // The stored record carries talk_user_type 2, unlike the value 1 that the second test
            // seeds for buyer messages.
            assertEquals(2, sent.getIntValue("talk_user_type"));

            MessagePushTest.buyerWrites("buyer_13700137000", "好的 等你");
            // The pushed buyer message is appended to the open chat as row 4, the fifth row.
            waitUntil(() -> Screens.rows(list).size() == 5);
            assertTrue(Screens.rows(list).get(4).contains("好的 等你"));
            // A message that arrives while its chat is open must not raise the app's unread count.
            assertEquals(0, AndroidApplication.Instance().getNewMsgNum());
        } finally {
            // Destroying the service in finally keeps it from running on into later tests after a
            // failed assertion.
            service.destroy();
        }
    }

    @Test
    public void olderHistoryLoadsOnPullDown() {
        // Twelve buyer records spaced one second apart, so 第11条 is the newest and sorts last.
        for (int i = 0; i < 12; i++) {
            StubServer.data().getJSONArray("member_talk_records").add(new JSONObject().fluentPut("store_id", 2001)
                    .fluentPut("buyer_key", "buyer_13600136000").fluentPut("talk_type", "1").fluentPut("talk_user_type", 1)
                    .fluentPut("talk_content", "第" + i + "条").fluentPut("create_time", 1717466400000L + (i + 1) * 1000L));
        }
        MessageManageActivity messages = MessageManageActivityTest.messages();
        View conversations = messages.findViewById(R.id.lv_message);
        waitUntil(() -> Screens.rows(conversations).size() == 2);
        Screens.tapRow(conversations, 0);
        MemberTalkRecordActivity chat = (MemberTalkRecordActivity) next(messages);
        View list = chat.findViewById(R.id.pull_refresh_list);
        // Only the newest ten records show at first, oldest at the top, so row 9 is the last
        // record seeded.
        waitUntil(() -> Screens.rows(list).size() == 10);
        assertTrue(Screens.rows(list).get(9).contains("第11条"));
        // The pull handler is called directly with a null view instead of a real gesture.
        chat.onPullDownToRefresh(null);
        // Thirteen rows means the twelve seeded records plus one record already held for this
        // buyer. That earlier message is the oldest, so it rises to row 0.
        waitUntil(() -> Screens.rows(list).size() == 13);
        assertTrue(Screens.rows(list).get(0).contains("请问可以开发票吗？"));
    }
}
