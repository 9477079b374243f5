/*
 * Hands the tapped country advert to the activity's advert handler.
 */
package com.selretix.activity.search;

import android.view.View;
import android.widget.AdapterView;

import com.selretix.vo.response.AdvertResp;

/**
 * 点击广告格子：打开广告链接
 */
class CountryItemClickListener implements AdapterView.OnItemClickListener {
	final GlobalActivity activity;

	CountryItemClickListener(GlobalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast needs the grid's adapter to return Content from getItem, as
		// AdvertCountryAdapter does.
		activity.onClickAdvert((AdvertResp.Advert_group.AdvertList.Advert.Content) parent.getItemAtPosition(position));
	}
}
