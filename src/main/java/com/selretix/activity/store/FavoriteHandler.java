/*
 * Turns a delete message from a favourites row into a confirm dialog on the owning view, the goods
 * view or the store view, with goodsView checked first. The dialog's buttons go to that view's own
 * click listener, which then performs or cancels the deletion.
 */
package com.selretix.activity.store;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selretix.R;
import com.selretix.adapter.GoodsFavoriteAdapter;

/** A row's delete mark asks to confirm removing that favourite (goods or store). */
class FavoriteHandler extends Handler {
	private CollectGoodsView goodsView;
	private GoodsManageDelistingView storeView;

	FavoriteHandler(CollectGoodsView view) {
		goodsView = view;
	}

	FavoriteHandler(GoodsManageDelistingView view) {
		storeView = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != GoodsFavoriteAdapter.DELETE) {
			return;
		}
		if (goodsView != null) {
			// arg1 carries the row index; it is stored for DeleteFavoriteCallback, which removes
			// that index on success.
			goodsView.position = msg.arg1;
			goodsView.dialog = dialog(goodsView.context, R.layout.dialog_delete_favorite, goodsView.clickListener,
					R.id.btn_cancel, R.id.tv_promotion, R.id.btn_ok);
			goodsView.dialog.show();
		} else {
			storeView.selectedIndex = msg.arg1;
			storeView.dialog = dialog(storeView.context, R.layout.dialog_delete_store, storeView.clickListener,
					R.id.dialog_cancel, R.id.sheet_cancel, R.id.dialog_commit);
			storeView.dialog.show();
		}
	}

	/**
	 * Every id must exist in the layout, since each lookup is used without a null check.
	 */
	private static Dialog dialog(Context context, int layout, View.OnClickListener listener, int... ids) {
		Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(layout);
		for (int id : ids) {
			dialog.findViewById(id).setOnClickListener(listener);
		}
		return dialog;
	}
}
