/*
 * Parses an advert answer for SpecialSellingActivity, stores the raw JSON under a fixed purpose,
 * and then fills the screen. It shows the top advert when the group for the current mode has
 * content and, outside topic-street mode, rebuilds the category tag grid from every position of
 * the keyword group. The static cache method is also used by GoodsResponseCallback for the goods
 * answer.
 */
package com.selretix.activity;

import com.selretix.ApplicationMain;
import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.CommonVo;
import com.selretix.vo.response.AdvertResp;

import java.util.Date;

/**
 * Special-sale adverts: the top image, and (special sale only) the category tags of the keyword
 * group. The answer is kept as the cache the screen shows first next time.
 */
class AdvertLoadCallback extends ApiCallback {
	final SpecialSellingActivity activity;

	AdvertLoadCallback(SpecialSellingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		AdvertResp resp = JsonUtils.fromJson(json, AdvertResp.class);
		if (resp == null) {
			return;
		}
		// The JSON is cached before any group is checked, so an answer whose groups are empty
		// still replaces the previous cache.
		cache(activity.topicStreet ? "topic_street_advert" : "special_selling_advert", json);
		if (hasContent(activity.topicStreet ? resp.getZtj_index_group() : resp.getTmh_index_group())) {
			activity.showAdvert(resp);
		}
		if (!activity.topicStreet && resp.getTmh_index_keyword_group() != null
				&& resp.getTmh_index_keyword_group().getPositions() != null) {
			// Tags are replaced, not appended, so each answer rebuilds the grid from scratch.
			activity.categoryItems.clear();
			for (AdvertResp.Advert_group.AdvertList list : resp.getTmh_index_keyword_group().getPositions()) {
				if (list.getPosition().getContents() != null) {
					activity.categoryItems.addAll(list.getPosition().getContents());
				}
			}
			activity.categoryAdapter.notifyDataSetChanged();
		}
	}

	private static boolean hasContent(AdvertResp.Advert_group group) {
		return group != null && group.getPositions() != null && !group.getPositions().isEmpty()
				&& group.getPositions().get(0).getPosition().getContents() != null
				&& !group.getPositions().get(0).getPosition().getContents().isEmpty();
	}

	/** Replaces the cached answer of a purpose. */
	static void cache(String purpose, String json) {
		CommonVo vo = new CommonVo();
		vo.setPurpose(ApplicationMain.cachePurpose(purpose, false));
		vo.setContent(json);
		vo.setCreate_date(new Date());
		// Deleting before the save leaves one row per purpose, so getCommonVoByPurpose's pick of
		// the last row is this answer; cachePurpose with false leaves the purpose unchanged, so
		// the row is shared by all members.
		ApplicationMain.getDbHelper().deleteByColumn("purpose", vo.getPurpose());
		ApplicationMain.getDbHelper().save(vo);
	}
}
