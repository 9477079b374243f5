/*
 * Handles the buttons of the complete-store-info prompt that checkStoreInfo opens. Both the
 * dismiss and cancel buttons close the prompt held in the activity's confirmDialog. The confirm
 * button also opens SetMemberDateActivity.
 */
package com.selretix.activity.shopping;

import android.content.Intent;
import android.view.View;

import com.selretix.R;
import com.selretix.activity.login.SetMemberDateActivity;

/**
 * 完善店铺信息提示框的点击事件
 */
class CommodtyDetailActivity$ClickListener_2
    implements View.OnClickListener
{
    final CommodtyDetailActivity activity;

    CommodtyDetailActivity$ClickListener_2(CommodtyDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.confirm_no:
                dismissConfirmDialog();
                break;
            case R.id.confirm_ok:
            	dismissConfirmDialog();
            	Intent intent3 = new Intent(activity, SetMemberDateActivity.class);
            	activity.startActivity(intent3);
            	break;
            case R.id.confirm_cancel:
               	dismissConfirmDialog();
            	break;
            default:
                break;
        }
    }

    /**
     * Dismisses only when the prompt exists and is still showing; the confirmDialog field keeps
     * its reference.
     */
    private void dismissConfirmDialog() {
    	if (activity.confirmDialog != null && activity.confirmDialog.isShowing()) {
    		activity.confirmDialog.dismiss();
		}
	}
}
