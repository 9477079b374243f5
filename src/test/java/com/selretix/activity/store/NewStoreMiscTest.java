/*
 * Covers the remaining store-side screens: score records, college picking, comment reply and
 * report, the prize and gift screens, sales statistics, and favourite goods and stores. Screens
 * that take input through extras are started with intents built here, and a comment is passed as
 * the CommentList read back from the stub server's row. Most tests log in first; the prize and
 * statistics tests start their screens without a login. Results are checked through stub-server
 * rows, toasts, screen texts and the result a finished screen sets.
 */
package com.selretix.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.selretix.R;
import com.selretix.pullrefresh.PullToRefreshListView;
import com.selretix.vo.response.CommentList;
import com.selretix.vo.response.SchoolListResp$CollegeLists$CollegeList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** New-family jobs N16–N21: scores, college, comment reply and report, gifts, statistics, favourites. */
public class NewStoreMiscTest extends StoreJobs {

	static Intent intent(Class<?> screen) {
		// The application context is used because these screens are started directly, not from
		// another activity.
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	/** N16: the member's score records, page by page, under the total handed over. */
	@Test
	public void n16_scoreRecords() {
		login(PHONE, PASSWORD);
		// The point extra is shown as the total above the records.
		ScoreGetlineActivity screen = (ScoreGetlineActivity) start(intent(ScoreGetlineActivity.class).putExtra("point", "125"));
		assertTrue(texts(screen).contains("125"));
		// Waiting for loading to clear too makes the pull-up come after the first page has
		// finished.
		waitUntil(() -> screen.scoreLines.size() == 10 && !screen.loading);
		pullUp(screen.listView);
		waitUntil(() -> screen.scoreLines.size() == 12 && !screen.loading);
		ShadowLooper.idleMainLooper();
		assertTrue(texts(screen).contains("兑换礼品"));
	}

	/** N17: pick a college; it goes back to the member form as "college". */
	@Test
	public void n17_pickCollege() {
		login(PHONE, PASSWORD);
		SelectSchoolActivity screen = start(SelectSchoolActivity.class);
		waitUntil(() -> screen.schools.size() == 4);
		((PullToRefreshListView) screen.findViewById(R.id.refreshlistview)).getRefreshableView().performItemClick(null, 2, 0);
		// Picking a college sets RESULT_OK with the college as a serialized extra and finishes the
		// screen.
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		SchoolListResp$CollegeLists$CollegeList college = (SchoolListResp$CollegeLists$CollegeList) shadowOf(screen)
				.getResultIntent().getSerializableExtra("college");
		assertEquals("清华大学", college.getCollege_name());
		assertTrue(screen.isFinishing());
	}

	static CommentList comment(long id) {
		// The server row is serialized and parsed back so it can be handed to the screen as a
		// CommentList extra.
		return JSON.parseObject(row("product_comments", "id", id).toJSONString(), CommentList.class);
	}

	/** N18: reply to a goods comment, and report another one. */
	@Test
	public void n18_replyOrReport() {
		openStore();
		// With isReply true the screen is in reply mode; without it, as below, it shows the report
		// form.
		Activity reply = start(intent(ReplyEvaluationActivity.class).putExtra("isReply", true).putExtra("commentContent", comment(9101)));
		assertTrue(texts(reply).contains("质量很好，穿着舒服"));
		tap(reply.findViewById(R.id.tv_evaluation_detail_reply));
		// An empty reply is refused with this toast and sends nothing.
		assertEquals("请输入回复内容！", ShadowToast.getTextOfLatestToast());
		type(reply, R.id.edit_replyevaluation, "谢谢支持");
		tap(reply.findViewById(R.id.tv_evaluation_detail_reply));
		waitUntil(reply::isFinishing);
		assertEquals("谢谢支持", row("product_comments", "id", 9101).getString("reply_cont"));

		Activity report = start(intent(ReplyEvaluationActivity.class).putExtra("commentContent", comment(9102)));
		assertTrue(texts(report).contains("举报原因："));
		type(report, R.id.edit_replyevaluation, "恶意差评");
		tap(report.findViewById(R.id.tv_evaluation_detail_reply));
		waitUntil(report::isFinishing);
		// The report goes to a separate appeals list, found by the comment id.
		assertEquals("恶意差评", row("comment_appeals", "fk_comment_id", 9102).getString("reason"));
	}

	/** N19: the prize screens: gift exchange, its rules, the goods' contact prompts, the list. */
	@Test
	public void n19_giftsAndPrizes() {
		ConvertPrizeActivity prize = start(ConvertPrizeActivity.class);
		tap(prize.findViewById(R.id.tv_count_award));
		assertEquals(ConvertCountActivity.class, next(prize).getClass());
		tap(prize.findViewById(R.id.right_text));
		assertEquals(ConvertListActivity.class, next(prize).getClass());
		tap(prize.findViewById(R.id.tv_prize_goods));
		Activity gift = next(prize);

		tap(gift.findViewById(R.id.right_text));
		android.app.Dialog rules = dialog(); // 兑换规则
		tap(rules, R.id.btn_ok);
		// Confirming the rules dialog closes it and stays on the gift screen.
		assertTrue(!rules.isShowing());
		tap(gift.findViewById(R.id.tv_exchange));
		GoodsDetailsActivity goods = (GoodsDetailsActivity) next(gift);
		tap(goods.findViewById(R.id.shop_contact_hand_back));
		// Two prompts come one after the other, and both are confirmed before the toast appears.
		tap(dialog(), R.id.shop_categray_prompt_yes);
		tap(dialog(), R.id.shop_categray_prompt_yes);
		assertEquals("不知道该干嘛~", ShadowToast.getTextOfLatestToast());
	}

	/** N20: the sales statistics screen. */
	@Test
	public void n20_saleStatistics() {
		Activity screen = start(SaleStatisticActivity.class);
		// Only the title is checked; the screen loads no data here.
		assertTrue(texts(screen).contains("销售统计"));
	}

	/** N21: favourite goods and favourite stores: listed, one removed each. */
	@Test
	public void n21_favourites() {
		ManageCenterActivity host = openStore();
		CollectGoodsView goods = new CollectGoodsView(host);
		host.addContentView(goods, new ViewGroup.LayoutParams(-1, -1));
		// The view is attached first and then asked to load, since nothing else starts the load.
		goods.getFavoriteList();
		waitUntil(() -> goods.favorites.size() == 2 && !goods.loading);
		ShadowLooper.idleMainLooper();
		tap(goods.adapter.getView(0, null, goods.listView.getRefreshableView()).findViewById(R.id.iv_delete));
		tap(dialog(), R.id.btn_ok);
		waitUntil(() -> goods.favorites.size() == 1);
		// Removing the first row deletes favourite 8802, so the stub lists it ahead of 8801.
		assertNull(row("favorites", "id", 8802));
		assertNotNull(row("favorites", "id", 8801));

		// This view lists favourite stores, with its own delete dialog confirmed by dialog_commit.
		GoodsManageDelistingView stores = new GoodsManageDelistingView(host);
		host.addContentView(stores, new ViewGroup.LayoutParams(-1, -1));
		stores.getFavoriteList();
		waitUntil(() -> stores.favorites.size() == 1 && !stores.loading);
		tap(stores.adapter.getView(0, null, stores.listView.getRefreshableView()).findViewById(R.id.iv_delete));
		tap(dialog(), R.id.dialog_commit);
		waitUntil(() -> stores.favorites.isEmpty());
		assertNull(row("favorites", "id", 8803));
		// Removing the only store leaves the list empty and shows its empty layout.
		assertEquals(View.VISIBLE, stores.emptyLayout.getVisibility());
	}
}
