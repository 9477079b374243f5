/*
 * A single click handler shared by the invitation screen's refresh and share buttons, its two tab
 * labels and the tip dialog's buttons. It reads and writes the activity's package-private fields
 * directly. Refresh posts message 1 to handler2. Share builds the menu dialog once and reuses it.
 * Each tab copies its backing list into visibleList and notifies the adapter. The dialog buttons
 * dismiss tipDialog and then, depending on dialogType, send an SMS request or an audit request
 * with state -1 or 50 for selectedShopkeeper. Whoever shows tipDialog must set dialogType and
 * selectedShopkeeper first.
 */
package com.selretix.activity.store;

import android.os.Message;
import android.view.View;

import com.selretix.R;
import com.selretix.net.ApiClient;
import com.selretix.utils.UtilsDialog;

import java.util.HashMap;
import java.util.Map;

class ShopkeeperInvitationCodeActivity$ClickListener implements View.OnClickListener {
    final ShopkeeperInvitationCodeActivity activity;

    private ShopkeeperInvitationCodeActivity$ClickListener(ShopkeeperInvitationCodeActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    ShopkeeperInvitationCodeActivity$ClickListener(ShopkeeperInvitationCodeActivity activity, byte flag) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invit_refresh:
                Message msg = new Message();
                // Message what=1 is handled by the activity's InvitationHandler.
                msg.what = 1;
                activity.handler2.sendMessage(msg);
                break;
            case R.id.invit_share:
                // The dialog is built only when the field is null; ShareOnClickListener clears the
                // field after a share choice, so the next tap builds a fresh dialog.
                if (activity.shareDialog == null) {
                    activity.shareDialog = UtilsDialog.showMenuDialog(activity.context, new ShopkeeperInvitationCodeActivity$ShareOnClickListener(activity, (byte) 0));
                }
                activity.shareDialog.show();
                break;
            case R.id.tv_mygui:
                // The tag is the Integer set in onCreate, 0 for this label and 1 for the other,
                // and it becomes the selected tab index.
                activity.tabIndex = ((Integer) v.getTag()).intValue();
                activity.updateTabs(activity.tabIndex);
                // Tab 0 shows tabOneList and tab 1 shows tabTwoList; any other tag value leaves
                // visibleList unchanged.
                if (activity.tabIndex == 0) {
                    activity.visibleList.clear();
                    activity.visibleList.addAll(activity.tabOneList);
                    activity.listAdapter.notifyDataSetChanged();
                    break;
                } else if (activity.tabIndex == 1) {
                    activity.visibleList.clear();
                    activity.visibleList.addAll(activity.tabTwoList);
                    activity.listAdapter.notifyDataSetChanged();
                    break;
                }
                break;
            case R.id.tv_proud:
                // Same handling as the other tab label; only the view's tag decides which list is
                // shown.
                activity.tabIndex = ((Integer) v.getTag()).intValue();
                activity.updateTabs(activity.tabIndex);
                if (activity.tabIndex == 0) {
                    activity.visibleList.clear();
                    activity.visibleList.addAll(activity.tabOneList);
                    activity.listAdapter.notifyDataSetChanged();
                    break;
                } else if (activity.tabIndex == 1) {
                    activity.visibleList.clear();
                    activity.visibleList.addAll(activity.tabTwoList);
                    activity.listAdapter.notifyDataSetChanged();
                    break;
                }
                break;
            case R.id.shop_categray_prompt_no:
                if (activity.tipDialog != null && activity.tipDialog.isShowing()) {
                    activity.tipDialog.dismiss();
                }
                // The "no" button only sends a request for dialogType 1; for any other type it
                // just closes the dialog.
                if (activity.dialogType == 1) {
                    // Parsing and then re-stringifying normalizes the id, e.g. "007" is sent as
                    // "7"; an empty or non-numeric memberId throws NumberFormatException here.
                    long memberId = Long.valueOf(activity.memberId).longValue();
                    long fkMemberId = Long.valueOf(activity.selectedShopkeeper.getRematch_list().getId()).longValue();
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("member_id", String.valueOf(memberId));
                    param.put("fk_member_id", String.valueOf(fkMemberId));
                    param.put("state", "-1");
                    ApiClient.request("selretix.app.rematch.aduit", param, activity, new AuditCallback(activity));
                    return;
                }
                return;
            case R.id.shop_categray_prompt_yes:
                if (activity.tipDialog != null && activity.tipDialog.isShowing()) {
                    activity.tipDialog.dismiss();
                }
                // "Yes" on dialogType 0 requests an SMS for the selected shopkeeper, while
                // dialogType 1 sends the audit with state 50 instead of the -1 sent by "no".
                if (activity.dialogType == 0) {
                    long memberId = Long.valueOf(activity.memberId).longValue();
                    long fkMemberId = Long.valueOf(activity.selectedShopkeeper.getRematch_list().getId()).longValue();
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("member_id", String.valueOf(memberId));
                    param.put("fk_member_id", String.valueOf(fkMemberId));
                    ApiClient.request("selretix.app.rematch.sendSMS", param, activity, new SmsCallback(activity));
                    return;
                }
                if (activity.dialogType == 1) {
                    long memberId = Long.valueOf(activity.memberId).longValue();
                    long fkMemberId = Long.valueOf(activity.selectedShopkeeper.getRematch_list().getId()).longValue();
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("member_id", String.valueOf(memberId));
                    param.put("fk_member_id", String.valueOf(fkMemberId));
                    param.put("state", "50");
                    ApiClient.request("selretix.app.rematch.aduit", param, activity, new AuditCallback(activity));
                    return;
                }
                return;
            case R.id.shop_categray_prompt_tv:
                // The plain text button only closes the tip dialog and sends nothing.
                if (activity.tipDialog != null && activity.tipDialog.isShowing()) {
                    activity.tipDialog.dismiss();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
