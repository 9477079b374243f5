/*
 * Opens a tapped favourite in WebViewActivity, passing its object_title as title and object_url as
 * url. Both constructors keep only the view's Context, which then starts the activity.
 */
package com.selretix.activity.store;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selretix.activity.WebViewActivity;
import com.selretix.vo.response.CollectGoodsRespModel;

/** A favourite opens its page. */
class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
	private final Context context;

	FavoriteItemClickListener(CollectGoodsView view) {
		context = view.getContext();
	}

	FavoriteItemClickListener(GoodsManageDelistingView view) {
		context = view.getContext();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Goes through the list's own adapter; any item that isn't a
		// CollectGoodsRespModel.FavoriteList, or is null, is ignored.
		Object item = parent.getAdapter().getItem(position);
		if (item instanceof CollectGoodsRespModel.FavoriteList) {
			CollectGoodsRespModel.FavoriteList.FavoriteGoods favorite = ((CollectGoodsRespModel.FavoriteList) item).favorite_list;
			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("title", favorite.object_title);
			intent.putExtra("url", favorite.object_url);
			context.startActivity(intent);
		}
	}
}
