/*
 * Exercises the system message screens reached from the message center, checking both the server's
 * reply and the rows stored by MessageDao. b9 opens the first entry, waits for the list and checks
 * the msg_type it requested. It then queries the local table with the same type, purpose and
 * member filters, and opens a row to check that a read time was stored. b10 starts the detail
 * directly by message id, checks that the stub marks it read, then edits the stub's title and
 * refreshes.
 */
package com.selretix.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.db.MessageDao;
import com.selretix.stubserver.StubServer;
import com.selretix.vo.response.MessageListResp.Message;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** New-family member jobs B9–B10: system message list (server and local table) and detail. */
public class SysMsgJobsTest extends AppTestBase {

    @Test
    public void b9_systemMessagesFromTheServerAreKeptLocally() {
        login(PHONE, PASSWORD);
        MessageCenterActivity center = start(MessageCenterActivity.class);
        ListView kinds = (ListView) center.findViewById(R.id.message_center_list);
        kinds.performItemClick(null, 0, 0);
        SysMsgActivity list = (SysMsgActivity) next(center);
        // The activity's messages field is read directly; the wait ends once both type-2 notices
        // are parsed.
        waitUntil(() -> list.messages.size() == 2);
        assertEquals("2", StubServer.lastRequest("selretix.message.system.list").get("msg_type"));
        assertEquals("平台公告：端午节发货安排", list.messages.get(0).getTitle());
        // Only msg_type 2 is requested, so the income notice from the stub never appears here.
        assertFalse(texts(list).contains("您有一笔收入到账"));

        // The filter must match what was stored for logged-in member 1001; page 1 of size 10
        // covers both rows.
        Map<String, Object> where = new HashMap<String, Object>();
        where.put("msg_type", 2);
        where.put("purpose", "message_sys");
        where.put("member_id", "1001");
        List<Message> kept = new MessageDao(RuntimeEnvironment.getApplication()).queryMessages(1, 10, where);
        assertEquals(2, kept.size());

        ListView rows = list.listView.getRefreshableView();
        // The refreshable list has a pull header, so the first message sits at index
        // getHeaderViewsCount(), not 0.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(SysMsgDeatilActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(8001L, open.getLongExtra("message_id", 0));
        // Page 1 of size 1 returns the first kept message, whose read time is set once it is
        // opened.
        assertNotNull(new MessageDao(RuntimeEnvironment.getApplication()).queryMessages(1, 1, where).get(0).getRead_time());
    }

    @Test
    public void b10_detailShowsTheMessageAndRefreshes() {
        login(PHONE, PASSWORD);
        Activity detail = start(new Intent(RuntimeEnvironment.getApplication(), SysMsgDeatilActivity.class)
                .putExtra("message_id", 8003L));
        waitUntil(() -> texts(detail).contains("欢迎开店"));
        assertTrue(texts(detail).contains("恭喜您开通店铺，快去货源市场挑选商品吧！"));
        // The stub's notice at index 2 is the one opened here; viewing it sets is_read to 1.
        assertEquals(1, StubServer.data().getJSONArray("system_messages").getJSONObject(2).getIntValue("is_read"));
        StubServer.data().getJSONArray("system_messages").getJSONObject(2).put("title", "欢迎开店（更新）");
        // right_text fetches the detail again, which now carries the edited title.
        click(detail, R.id.right_text);
        waitUntil(() -> texts(detail).contains("欢迎开店（更新）"));
    }
}
