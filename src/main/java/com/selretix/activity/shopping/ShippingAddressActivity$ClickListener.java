/*
 * Handles clicks by view id for the address row buttons, the delete dialog's two buttons and,
 * through the default branch, any other view it is registered on, such as the right title button.
 * Row buttons carry their data in the view tag. The checkbox and edit button hold the address
 * itself. The delete button's tag is kept in the activity's pendingTag until the dialog's confirm
 * button reads it, so showDeleteDialog must have stored the dialog before the confirm or cancel
 * button is clicked.
 */
package com.selretix.activity.shopping;

import android.content.Intent;
import android.view.View;

import com.selretix.R;
import com.selretix.vo.response.MemberAddressResp;

class ShippingAddressActivity$ClickListener implements View.OnClickListener {

    final ShippingAddressActivity activity;

    ShippingAddressActivity$ClickListener(ShippingAddressActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Any id not matched below opens an empty new-address form; request code 0 leads back
            // to onActivityResult, which reloads the list on RESULT_OK.
            default:
                Intent intent = new Intent(activity, NewAddressActivity.class);
                activity.startActivityForResult(intent, 0);
                break;

            case R.id.default_address_item_checkbox:
                MemberAddressResp.MemberAddres address = (MemberAddressResp.MemberAddres) view.getTag();
                ShippingAddressActivity.setDefaultAddress(activity, address);
                break;
            case R.id.rl_btn_edit:

                address = (MemberAddressResp.MemberAddres) view.getTag();
                // Same screen as adding, but preloaded with the tagged address.
                intent = new Intent(activity, NewAddressActivity.class);
                intent.putExtra("address", address);
                activity.startActivityForResult(intent, 0);
                break;

            case R.id.rl_btn_delete:
                // The tag is held until the user answers; confirm acts only on an Integer tag,
                // which it takes as the row position.
                activity.pendingTag = view.getTag();
                ShippingAddressActivity.showDeleteDialog(activity);
                break;

            case R.id.shop_categray_prompt_no:
                if (activity.dialog != null && activity.dialog.isShowing()) {
                    activity.dialog.dismiss();
                    // pendingTag is cleared only when a showing dialog was dismissed.
                    activity.pendingTag = null;
                }
                break;

            case R.id.shop_categray_prompt_yes:
                // Example: tag 2 sets position 2 and deletes the server id of addresses.get(2); a
                // non-Integer tag skips the delete but the dialog still closes.
                if (activity.pendingTag instanceof Integer) {
                    activity.position = ((Integer) activity.pendingTag).intValue();
                    ShippingAddressActivity.deleteAddress(activity,
                            activity.addresses.get(activity.position).getMember_address().getId());
                }
                if (activity.dialog != null && activity.dialog.isShowing()) {
                    activity.dialog.dismiss();
                    activity.pendingTag = null;
                }
                break;
        }
    }

}
