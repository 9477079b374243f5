/*
 * Handles clicks in the share menu dialog built by the click listener. Each platform row calls
 * activity.sendShareRecord with a label and a channel index (0, 1, 2, 3 or 5), except tv_sina,
 * which calls shareQrCode. After any share choice the dialog is dismissed and the activity's
 * shareDialog field is cleared, so the next share tap builds a new dialog. Cancel only dismisses
 * it, so the same instance is reused.
 */
package com.selretix.activity.store;

import android.view.View;

import com.selretix.R;

class ShopkeeperInvitationCodeActivity$ShareOnClickListener implements View.OnClickListener {
    final ShopkeeperInvitationCodeActivity activity;

    private ShopkeeperInvitationCodeActivity$ShareOnClickListener(ShopkeeperInvitationCodeActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    ShopkeeperInvitationCodeActivity$ShareOnClickListener(ShopkeeperInvitationCodeActivity activity, byte flag) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wechat_friend:
                activity.sendShareRecord(0, 0, "微信分享", 0, (byte) 8, 0);
                activity.shareDialog.dismiss();
                // Clearing the field after dismissing makes the click listener create a new dialog
                // on the next share tap.
                activity.shareDialog = null;
                return;
            case R.id.tv_wechat_moment:
                activity.sendShareRecord(0, 0, "朋友圈分享", 1, (byte) 8, 0);
                activity.shareDialog.dismiss();
                activity.shareDialog = null;
                return;
            case R.id.tv_qq_friend:
                activity.sendShareRecord(0, 0, "QQ分享", 2, (byte) 8, 0);
                activity.shareDialog.dismiss();
                activity.shareDialog = null;
                return;
            case R.id.tv_qzone:
                activity.sendShareRecord(0, 0, "QQ空间分享", 3, (byte) 8, 0);
                activity.shareDialog.dismiss();
                activity.shareDialog = null;
                return;
            case R.id.tv_sina:
                // This row sends no share record itself and uses the QR code share path with the
                // same trailing arguments as the other rows.
                activity.shareQrCode((byte) 8, 0);
                activity.shareDialog.dismiss();
                activity.shareDialog = null;
                return;
            case R.id.tv_qq_wb:
                // Channel index 5 is used here; index 4 is not sent by any row in this listener.
                activity.sendShareRecord(0, 0, "其他分享", 5, (byte) 8, 0);
                activity.shareDialog.dismiss();
                activity.shareDialog = null;
                return;
            case R.id.tv_cancel:
                // Cancel keeps shareDialog set, so the click listener shows the same dialog
                // instance again next time.
                if (activity.shareDialog != null && activity.shareDialog.isShowing()) {
                    activity.shareDialog.dismiss();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
