/*
 * Checks the message management screen that the home screen's message button opens. messages() is
 * the shared entry step; the chat tests also use it, and it fails early if the button opens any
 * other screen. One test checks that conversations are listed newest first and that tapping one
 * opens the chat for that buyer. The other seeds twelve notices and then walks through paging,
 * keyword search, and a detail that marks its notice read. It ends with a notice that opens the
 * account screen instead of the detail.
 */
package com.selretix.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.MainActivity;
import com.selretix.activity.Screens;
import com.selretix.activity.account.MyAccountActivity;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class MessageManageActivityTest extends AppTestBase {

    /**
     * Package-private and static so MemberTalkRecordActivityTest, in the same package, can start
     * from the same screen.
     */
    static MessageManageActivity messages() {
        MainActivity home = Screens.home();
        click(home, R.id.btn_message);
        Activity messages = next(home);
        assertTrue(messages instanceof MessageManageActivity);
        return (MessageManageActivity) messages;
    }

    @Test
    public void conversationsNewestFirst() {
        MessageManageActivity messages = messages();
        View list = messages.findViewById(R.id.lv_message);
        waitUntil(() -> Screens.rows(list).size() == 2);
        List<String> rows = Screens.rows(list);
        // Each row starts with the buyer's name and shows the latest message; the conversation
        // with the newer latest message comes first.
        assertTrue(rows.get(0).startsWith("赵女士") && rows.get(0).contains("请问可以开发票吗？"));
        assertTrue(rows.get(1).startsWith("王先生") && rows.get(1).contains("好的，谢谢！"));
        // Tapping row 1 must open a chat bound to that row's buyer, which getBuyerKey exposes.
        Screens.tapRow(list, 1);
        Activity chat = next(messages);
        assertTrue(chat instanceof MemberTalkRecordActivity);
        assertEquals("buyer_13700137000", ((MemberTalkRecordActivity) chat).getBuyerKey());
    }

    @Test
    public void noticesSearchPageAndOpen() {
        for (int i = 1; i <= 12; i++) {
            // Each seeded notice is one minute older than the previous one; row 0 is still
            // expected to be the stub's own announcement.
            StubServer.data().getJSONArray("system_messages").add(JSON.parseObject("{\"message_id\":" + (8100 + i)
                    + ",\"msg_type\":2,\"title\":\"店铺周报" + i + "\",\"content\":\"本周访客" + i + "人\",\"notify_time\":" + (1717000000000L - i * 60000L) + "}"));
        }
        MessageManageActivity messages = messages();
        View list = messages.findViewById(R.id.lv_message);
        // The message radio button switches the same lv_message list from conversations to system
        // notices.
        click(messages, R.id.message);
        assertTrue(((RadioButton) messages.findViewById(R.id.message)).isChecked());
        waitUntil(() -> Screens.rows(list).size() == 10);
        assertTrue(Screens.rows(list).get(0).startsWith("平台公告：端午节发货安排"));
        // Called directly with null. The first page held ten notices, and the second brings the
        // total to fifteen. That is fewer than a full second page, so the screen reports that it
        // was the last page.
        messages.onPullUpToRefresh(null);
        waitUntil(() -> Screens.rows(list).size() == 15);
        assertEquals("已经是最后一页！", ShadowToast.getTextOfLatestToast());

        type(messages, R.id.search_textbox_input, "发货");
        click(messages, R.id.btn_search);
        waitUntil(() -> Screens.rows(list).size() == 1);
        // The keyword reaches the server as typed, and the stub's filtering leaves a single
        // matching notice.
        assertEquals("发货", StubServer.lastRequest("selretix.message.system.list").get("keyword"));

        Screens.tapRow(list, 0);
        Activity detail = next(messages);
        assertTrue(detail instanceof MessageDetailActivity);
        waitUntil(() -> texts(detail).contains("平台公告：端午节发货安排"));
        assertTrue(texts(detail).contains("端午节期间（6月8日至6月10日）仓库暂停发货，6月11日起恢复正常。"));
        // Opening the detail sets is_read to 1 on the stub's first notice, the one just shown.
        assertEquals(1, StubServer.data().getJSONArray("system_messages").getJSONObject(0).getIntValue("is_read"));

        type(messages, R.id.search_textbox_input, "收入");
        click(messages, R.id.btn_search);
        waitUntil(() -> Screens.rows(list).size() == 1 && Screens.rows(list).get(0).contains("您有一笔收入到账"));
        Screens.tapRow(list, 0);
        // A notice about income opens the account screen rather than the notice detail.
        assertTrue(next(messages) instanceof MyAccountActivity);
    }
}
