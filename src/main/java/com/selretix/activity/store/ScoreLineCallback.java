/*
 * Applies one page of the score-record request. Lines are parsed from "member_score_lines" and
 * appended to the activity's list, and pageNo advances so the next loadScoreLines asks for the
 * following page. onFinish clears the loading flag and stops the pull-to-refresh animation.
 */
package com.selretix.activity.store;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.MemberScoreLine;

import java.util.List;

/** One page of score records ({member_score_lines, has_next}); the next request asks for the page after it. */
class ScoreLineCallback extends ApiCallback {
	final ScoreGetlineActivity activity;

	ScoreLineCallback(ScoreGetlineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		JSONObject resp = JSON.parseObject(json);
		List<MemberScoreLine> lines = resp.getJSONArray("member_score_lines").toJavaList(MemberScoreLine.class);
		// Page 1 is a fresh load, so the old records are dropped before the new ones are added.
		if (activity.pageNo == 1) {
			activity.scoreLines.clear();
		}
		// An empty later page leaves pageNo unchanged, so pulling up again requests that same
		// page.
		if (lines.isEmpty() && activity.pageNo > 1) {
			ToastUtils.show("没有更多记录了");
			return;
		}
		activity.scoreLines.addAll(lines);
		activity.pageNo++;
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFinish() {
		activity.loading = false;
		activity.listView.onRefreshComplete();
	}
}
