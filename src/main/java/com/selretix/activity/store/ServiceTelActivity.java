/*
 * Lets the store owner view and change the store's customer service phone number. onCreate reads
 * the cached store info from ApplicationMain and shows its contact phone in two labels. The change
 * button reveals the edit area. Submitting validates the new number and sends a full
 * StoreInfoEditReq through CouponNetwork.editStoreInfo, with StoreInfoEditCallback receiving both
 * the activity and the new number. Every field except the phone is copied from the cached store
 * info, so the request depends on that info having been loaded before this screen opens.
 */
package com.selretix.activity.store;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selretix.ApplicationMain;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.net.CouponNetwork;
import com.selretix.utils.StringUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.request.StoreInfoEditReq;
import com.selretix.vo.response.StoreInfoResp$StoreInfo;

public class ServiceTelActivity extends DetailActivity {

    private TextView servicePhoneView;// 当前客服电话
    private TextView currentPhoneView;// 客服电话
    EditText phoneEdit;

    StoreInfoResp$StoreInfo storeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_phone_change);
        setTitle(R.string.set_store_remodeling);

        findViewById(R.id.tv_publish_comment).setOnClickListener(clickListener);

        // currentPhoneView receives the bare number, while servicePhoneView receives the number
        // after the "当前客服电话：" prefix.
        currentPhoneView = (TextView) findViewById(R.id.current_servicetel_num_tv);
        servicePhoneView = (TextView) findViewById(R.id.current_servicephone_num);
        phoneEdit = (EditText) findViewById(R.id.current_service_phone_et);
        findViewById(R.id.change_service_tel).setOnClickListener(clickListener);

        // May be null if no store info is cached; the labels then keep their layout text, and the
        // submit button closes the screen.
        storeInfo = ApplicationMain.getStoreInfo();
        if (null != storeInfo) {
            // A null contact phone becomes an empty string here and the bare prefix on the next
            // label, so neither label shows "null".
            currentPhoneView.setText(storeInfo.getContact_phone() == null ? "" : storeInfo.getContact_phone());
            servicePhoneView.setText(storeInfo.getContact_phone() == null
                ? "当前客服电话："
                : "当前客服电话：" + storeInfo.getContact_phone());
        }
    }

    /**
     * One listener serves both the submit and the change button and dispatches on the clicked
     * view's id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_publish_comment://提交
                    // Trimmed before the check, so input made only of spaces counts as empty and
                    // is rejected.
                    String phone = phoneEdit.getText().toString()
                        .trim();
                    if (StringUtils.isEmpty(phone)) {
                        ToastUtils.showToast("请填写新的手机号码！");
                        return;
                    }

                    // Without cached store info there is no store id or current field values to
                    // send, so the screen shows a toast and closes instead.
                    if (storeInfo == null) {
                        ToastUtils.showToast("请先完善店铺信息！");
                        finish();
                        return;
                    }

                    // The request carries the current values of all other store fields next to the
                    // new phone; only setContact_phone takes input from this screen.
                    StoreInfoEditReq req = new StoreInfoEditReq();
                    req.setStore_id(storeInfo.getId());
                    req.setStore_name(storeInfo.getStore_name());
                    req.setContact_phone(phone);
                    req.setStore_banner_rsurl(storeInfo.getStore_banner_rsurl());
                    // The logo URL comes from getStore_logo, while the banner uses the matching
                    // _rsurl getter.
                    req.setStore_logo_rsurl(storeInfo.getStore_logo());
                    req.setStore_notice(storeInfo.getStore_notice());
                    req.setContact_QQ(storeInfo.getContact_qq());
                    req.setContact_weixin(storeInfo.getContact_weixin());

                    req.setProvince_ccode(storeInfo.getProvince_ccode());
                    req.setProvince_name(storeInfo.getProvince_name());
                    req.setCity_ccode(storeInfo.getCity_ccode());
                    req.setCity_name(storeInfo.getCity_name());
                    req.setArea_ccode(storeInfo.getArea_ccode());
                    req.setArea_name(storeInfo.getArea_name());
                    req.setStreet_ccode(storeInfo.getStreet_ccode());
                    req.setStreet_name(storeInfo.getStreet_name());
                    req.setAddress(storeInfo.getAddress());

                    // The new number is handed to the callback, so the response handler can use it
                    // without reading the edit box again.
                    CouponNetwork.editStoreInfo(req,
                        ServiceTelActivity.this,
                        new StoreInfoEditCallback(ServiceTelActivity.this, phone));
                    break;

                case R.id.change_service_tel:
                    // One-way switch: the current-number panel is hidden and the edit panel shown,
                    // and nothing in this class switches them back.
                    findViewById(R.id.change_service_layout).setVisibility(View.GONE);
                    findViewById(R.id.service_edi).setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }
        }
    };
}
