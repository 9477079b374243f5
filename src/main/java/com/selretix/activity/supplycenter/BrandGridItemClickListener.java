/*
 * Opens the function URL of a tapped recommended-brand cell, handing openUrl both the raw URL and
 * its form mapped through the activity's urlMappings.
 */
package com.selretix.activity.supplycenter;

import android.view.View;
import android.widget.AdapterView;

import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.AdvertResp;

/** A recommended brand opens its advert address. */
class BrandGridItemClickListener implements AdapterView.OnItemClickListener {
	final BrandHallActivity activity;

	BrandGridItemClickListener(BrandHallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid's adapter must return Content items, or this cast fails.
		String url = ((AdvertResp.Advert_group.AdvertList.Advert.Content) parent.getItemAtPosition(position))
				.getContent().getFunction_url();
		// A null or empty URL makes the tap do nothing.
		if (url != null && !"".equals(url)) {
			ToastUtils.openUrl(activity, url, ToastUtils.getMappedUrl(activity.urlMappings, url), true);
		}
	}
}
