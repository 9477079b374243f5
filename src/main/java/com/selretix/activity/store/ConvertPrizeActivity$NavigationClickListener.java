/*
 * Routes taps on ConvertPrizeActivity's navigation views to the exchange screens. Each tap builds
 * a fresh Intent with no extras, so the target screens get no data from here. The listener keeps a
 * reference to the activity, which serves both as the Context for each Intent and as the caller of
 * startActivity.
 */
package com.selretix.activity.store;

import android.content.Intent;
import android.view.View;

import com.selretix.R;

class ConvertPrizeActivity$NavigationClickListener implements View.OnClickListener {
    final ConvertPrizeActivity activity;

    ConvertPrizeActivity$NavigationClickListener(ConvertPrizeActivity convertprizeactivity) {
        activity = convertprizeactivity;
    }

    @Override
    public void onClick(View v) {
        // Count award opens ConvertCountActivity, prize goods opens ConvertGiftActivity, and the
        // right title opens ConvertListActivity. Other ids do nothing.
        switch (v.getId()) {
            case R.id.tv_count_award:
                activity.startActivity(new Intent(activity, ConvertCountActivity.class));
                break;
            case R.id.tv_prize_goods:
                activity.startActivity(new Intent(activity, ConvertGiftActivity.class));
                break;
            case R.id.right_text:
                activity.startActivity(new Intent(activity, ConvertListActivity.class));
                break;
            default:
                break;
        }
    }

}
