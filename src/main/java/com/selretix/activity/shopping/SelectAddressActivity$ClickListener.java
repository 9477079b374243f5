/*
 * Click handler for the title bar's left button: it closes the screen when isNewAddress is set,
 * otherwise it hands back the chosen address through returnResult.
 */
package com.selretix.activity.shopping;

import android.view.View;

class SelectAddressActivity$ClickListener implements View.OnClickListener {

    final SelectAddressActivity activity;

    SelectAddressActivity$ClickListener(SelectAddressActivity address) {
        activity = address;
    }

    @Override
    public void onClick(View view) {
        if (activity.isNewAddress) {
            activity.finish();
        } else {
            activity.returnResult();
        }
    }
}
