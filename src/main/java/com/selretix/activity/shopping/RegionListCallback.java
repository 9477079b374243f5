/*
 * Shows the next level of regions in SelectAddressActivity. When a level after a chosen region
 * comes back empty, it ends the pick through finishSelection instead.
 */
package com.selretix.activity.shopping;

import com.alibaba.fastjson.JSON;
import com.selretix.net.ApiCallback;
import com.selretix.vo.response.Region;

import java.util.List;

/**
 * 下一级地区；没有下一级时选择完成
 */
class RegionListCallback extends ApiCallback {
	final SelectAddressActivity activity;

	RegionListCallback(SelectAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		List<Region> regions = SelectAddressActivity.parseRegions(JSON.parseObject(json));
		// The selectedRegion check stops an empty first level from finishing with nothing picked;
		// in that case an empty list is shown instead.
		if (regions.isEmpty() && activity.selectedRegion != null) {
			RegionItemClickListener.finishSelection(activity);
			return;
		}
		activity.regions.clear();
		activity.regions.addAll(regions);
		activity.adapter.notifyDataSetChanged();
		activity.titleView4.setText(activity.addressBuffer.toString());
	}
}
