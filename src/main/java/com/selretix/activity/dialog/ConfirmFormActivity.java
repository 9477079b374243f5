/*
 * Shows a confirm dialog whose text comes from the launching intent's extras, then returns a
 * result to the caller. OK sends the same extras back, with the send value copied under the return
 * key, using the result code stored in those extras. Cancel and Back both return -1000 with no
 * data.
 */
package com.selretix.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.library.AndroidApplication;

public class ConfirmFormActivity extends Activity {
    
	private TextView mTextView;
    private Bundle mBundle;
    
    /**
     * Copies the send value to the return key only when it is present, then returns the whole
     * bundle. A missing return flag gives result code 0.
     */
    private View.OnClickListener okBtnEvent = new View.OnClickListener() {
        public void onClick(View v) {
            String retVal = mBundle.getString("BundleConfigDialogSendValue");
            if(retVal != null){
                mBundle.putString("BundleConfigDialogReturnValue", retVal);
            }
            
            Intent intent = new Intent();
            intent.putExtras(mBundle);
            setResult(mBundle.getInt("BundleConfigDialogReturnFlag"), intent);
            finish();
        }
    };
    
    private View.OnClickListener cancelBtnEvent = new View.OnClickListener() {
        public void onClick(View v) {
            setResult(-1000);
            finish();
        }
    };
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        AndroidApplication.Instance().addActivity(ConfirmFormActivity.this);
        setContentView(R.layout.dialog_confirm);
        // The launching intent is expected to carry extras holding the default text, the return
        // flag and an optional send value. The OK handler later reuses this same bundle.
        mBundle = this.getIntent().getExtras();
        mTextView = (TextView) this.findViewById(R.id.dialog_confirm_tv_value);
        mTextView.setText(mBundle.getString("BundleConfigDialogDefaultText"));
        
        this.findViewById(R.id.dialog_confirm_btn_ok).setOnClickListener(okBtnEvent);
        this.findViewById(R.id.dialog_confirm_btn_cancel).setOnClickListener(cancelBtnEvent);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(-1000);
            finish();
        }
        // Returns false for every key, so no key event is reported as handled here.
        return false;
    }
}
