/*
 * Shows the loading layout with a fade-in and stores the newest instance in the static
 * mDialogProgress so other code can reach it.
 */
package com.selretix.activity.dialog;

import android.app.Activity;
import android.os.Bundle;

import com.selretix.R;

public class LoadingActivity extends Activity {

    public static LoadingActivity mDialogProgress;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        mDialogProgress = this;
        overridePendingTransition(R.anim.fade_in, android.R.anim.fade_out);
        setContentView(R.layout.view_loading);
    }
}
