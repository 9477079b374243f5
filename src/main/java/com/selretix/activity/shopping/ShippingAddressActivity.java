/*
 * Lists the member's shipping addresses and lets the user add, edit or delete one, or make it the
 * default. The list either arrives in the memberAddress extra or, when isFromAddrManage is true,
 * is fetched through AddressApi into an initially empty list. One
 * ShippingAddressActivity$ClickListener handles the row buttons and the add button, working
 * through the package-private fields dialog, pendingTag, position and addresses. Delete and
 * set-default requests go out through static helpers that take the activity. Returning with
 * RESULT_OK from the add/edit screen reloads the list.
 */
package com.selretix.activity.shopping;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.selretix.ApplicationMain;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.adapter.ShippingAddressAdapter;
import com.selretix.common.IconDrawable;
import com.selretix.net.AddressApi;
import com.selretix.net.ApiClient;
import com.selretix.utils.UtilsDialog;
import com.selretix.vo.response.MemberAddressResp;
import com.selretix.vo.response.MemberAddressResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShippingAddressActivity extends DetailActivity {


    /**
     * Current delete confirmation; replaced by each showDeleteDialog call and dismissed by the
     * click listener.
     */
    Dialog dialog;
    /**
     * Row position of the address being deleted, copied from pendingTag on confirm.
     */
    int position;
    ShippingAddressAdapter adapter;
    /**
     * Tag of the delete button that awaits confirmation; set back to null when either dialog
     * button dismisses the dialog.
     */
    Object pendingTag;
    List<MemberAddressResp.MemberAddress> addresses;
    private ShippingAddressActivity$ClickListener clickListener;

    /**
     * 删除地址
     */
    static void deleteAddress(ShippingAddressActivity activity, long id) {
        DeleteAddressCallback callback = new DeleteAddressCallback(activity);
        Map<String, String> parameters = new HashMap<String, String>();
        // The id is sent as a decimal string; DeleteAddressCallback receives the reply.
        parameters.put("id", String.valueOf(id));
        ApiClient.request("selretix.uc.member.address.del", parameters, activity, callback);
    }

    /**
     * 设为默认地址，已是默认地址时不处理
     */
    static void setDefaultAddress(ShippingAddressActivity activity, MemberAddressResp.MemberAddres address) {
        if (!address.getIsDefault()) {
            // Resends every current field of the address unchanged, plus "1" as the flag argument.
            AddressApi.saveAddress(address.getName(), address.getPhone(), address.getAreaCode(), address.getAddress(),
                    address.getZipCode(), address.getId(), "1", activity, new SetDefaultAddressCallback(activity));
        }
    }

    /**
     * 弹出删除确认框
     */
    static void showDeleteDialog(ShippingAddressActivity activity) {
        // Both buttons go to a new ClickListener; it holds no state beyond the activity, so it
        // behaves like the stored one.
        activity.dialog = UtilsDialog.buildCustomDialog(activity, "提示", "确定删除吗？", "确定", null, "取消",
                new ShippingAddressActivity$ClickListener(activity), Gravity.CENTER, true);
        // Outside touches do not close it; key presses go to DeleteDialogKeyListener.
        activity.dialog.setCanceledOnTouchOutside(false);
        activity.dialog.setOnKeyListener(new DeleteDialogKeyListener(activity));
        activity.dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address);

        setTitleText("收货地址");

        setRightVisible(true);
        Integer rightTextColorId = R.color.font_black;
        IconDrawable iconDrawable = new IconDrawable(context);
        iconDrawable.setTypeface(ApplicationMain.typeface);
        iconDrawable.setText(getString(R.string.icon_add));
        iconDrawable.setTextSize(20.0F);
        if (rightTextColorId != null)
            iconDrawable.setTextColor(resources.getColorStateList(rightTextColorId));
        // The add button is an icon-font glyph from R.string.icon_add at size 20 in the black font
        // colour, set as the right text view's background.
        rightText.setBackground(iconDrawable);

        TextView emptyView = (TextView) findViewById(R.id.address_item_empty);
        ListView listView = (ListView) findViewById(R.id.addresses_listView);

        clickListener = new ShippingAddressActivity$ClickListener(this);

        boolean isFromAddrManage = getIntent().getBooleanExtra("isFromAddrManage", false);

        if (isFromAddrManage) {
            addresses = new ArrayList<MemberAddressResp.MemberAddress>();
            loadAddressList();
        } else {
            // Otherwise the caller's list is shown as given, with no request.
            addresses = (List<MemberAddressResp.MemberAddress>) getIntent().getSerializableExtra("memberAddress");
        }

        adapter = new ShippingAddressAdapter(this, addresses, clickListener);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AddressItemClickListener(this, (byte) 0));
        // The empty view shows while the adapter reports no rows.
        listView.setEmptyView(emptyView);

        setRightClickListener(clickListener);
    }


    /**
     * Requests the address list and sends the reply to AddressListCallback; it runs on creation in
     * manage mode and after every RESULT_OK return.
     */
    final void loadAddressList() {
        AddressApi.getAddressList(this, new AddressListCallback(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only RESULT_OK reloads the list.
        if (resultCode == RESULT_OK) {
            //Refresh list
            loadAddressList();

        }
    }
}
