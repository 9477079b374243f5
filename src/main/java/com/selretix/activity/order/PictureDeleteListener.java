/*
 * Removes one uploaded evidence picture: its view is taken out of the refund screen's container,
 * its URL is dropped from pictureUrls so it is not submitted, and the add-picture button is shown
 * again.
 */
package com.selretix.activity.order;

import android.view.View;

import com.selretix.utils.ToastUtils;

class PictureDeleteListener implements View.OnClickListener {

    final ImageUploadCallback parent;
    final View view;
    final String pictureUrl;

    PictureDeleteListener(ImageUploadCallback parent, View view, String pictureUrl) {
        this.parent = parent;
        this.view = view;
        this.pictureUrl = pictureUrl;
    }

    @Override
    public void onClick(View v) {
        parent.activity.pictureContainer.removeView(view);
        parent.activity.pictureUrls.remove(pictureUrl);
        ToastUtils.showToast("\u5220\u9664\u6210\u529F\uFF01");
        // In Android, 0 is View.VISIBLE, so the button reappears because a picture slot is free
        // again.
        parent.activity.addPictureButton.setVisibility(0);
    }
}
