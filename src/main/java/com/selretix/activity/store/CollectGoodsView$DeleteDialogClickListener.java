/*
 * Handles the delete-favourite dialog. Cancel and the promotion text only close it. OK closes it
 * and sends the delete for the favourite at view.position with the member id;
 * DeleteFavoriteCallback handles the reply.
 */
package com.selretix.activity.store;

import android.app.Activity;
import android.view.View;

import com.selretix.R;
import com.selretix.net.DistributionApi;
import com.selretix.utils.PrefsUtils;

class CollectGoodsView$DeleteDialogClickListener implements View.OnClickListener {
    final CollectGoodsView view;

    CollectGoodsView$DeleteDialogClickListener(CollectGoodsView collectgoodsview) {
        view = collectgoodsview;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
            case R.id.tv_promotion:
                view.dialog.dismiss();
                break;
            case R.id.btn_ok:
                view.dialog.dismiss();
                String MemberID = PrefsUtils.getString("MERBERID", "");
                // view.position must still index view.favorites when OK is tapped. The context is
                // cast to Activity, so the view must have been built with an Activity context.
                DistributionApi.deleteFavorite((Activity) view.context, MemberID, view.favorites.get(view.position).favorite_list.id, new DeleteFavoriteCallback(this));
                break;
            default:
                break;
        }
    }

}
