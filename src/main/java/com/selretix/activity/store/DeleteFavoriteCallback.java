/*
 * Finishes a favourite deletion for either favourites view. On success it removes the row that
 * FavoriteHandler recorded, refreshes the adapter, shows the empty layout once nothing is left,
 * and toasts. Exactly one of the two view fields is set, by whichever constructor ran.
 */
package com.selretix.activity.store;

import android.view.View;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** Favourite removed: its row goes. */
class DeleteFavoriteCallback extends ApiCallback {
	private CollectGoodsView goodsView;
	private GoodsManageDelistingView storeView;

	DeleteFavoriteCallback(CollectGoodsView$DeleteDialogClickListener listener) {
		goodsView = listener.view;
	}

	/** The delete listener of GoodsManageDelistingView (an inner class of it). */
	DeleteFavoriteCallback(View.OnClickListener listener) {
		// Reads the listener's enclosing GoodsManageDelistingView by reflection from its this$0
		// field; a listener without that field fails here with IllegalArgumentException.
		try {
			java.lang.reflect.Field outer = listener.getClass().getDeclaredField("this$0");
			outer.setAccessible(true);
			storeView = (GoodsManageDelistingView) outer.get(listener);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	@Override
	public void onSuccess(String json) {
		if (goodsView != null) {
			goodsView.favorites.remove(goodsView.position);
			goodsView.adapter.notifyDataSetChanged();
			goodsView.emptyLayout.setVisibility(goodsView.favorites.isEmpty() ? View.VISIBLE : View.GONE);
		} else {
			storeView.favorites.remove(storeView.selectedIndex);
			storeView.adapter.notifyDataSetChanged();
			storeView.emptyLayout.setVisibility(storeView.favorites.isEmpty() ? View.VISIBLE : View.GONE);
		}
		ToastUtils.show("已取消收藏");
	}
}
