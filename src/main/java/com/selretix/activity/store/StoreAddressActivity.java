/*
 * Lets the user edit the store's address. onCreate copies the cached store info from
 * ApplicationMain into the four level labels, the detail EditText and an Address object that holds
 * each level's code and name. Tapping a level row opens SelectAddressActivity with that Address
 * and a selectLevel of 1 to 4. onActivityResult swaps in the returned Address and refreshes the
 * labels. Save merges the chosen address and trimmed detail text with the store's other cached
 * fields into a StoreInfoEditReq and sends it through CouponNetwork.editStoreInfo.
 */
package com.selretix.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selretix.ApplicationMain;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.activity.shopping.SelectAddressActivity;
import com.selretix.net.CouponNetwork;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.request.StoreInfoEditReq;
import com.selretix.vo.response.Address;
import com.selretix.vo.response.StoreInfoResp$StoreInfo;

public class StoreAddressActivity extends DetailActivity {
    private TextView provinceView, cityView, areaView, streetView;
    /**
     * Snapshot taken once in onCreate. It stays null when no store info is cached, and the save
     * branch checks for that.
     */
    StoreInfoResp$StoreInfo storeInfo;

    // 详细地址
    EditText addressEdit;
    // 传递的地址参数
    Address address = new Address();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_store_address);
        setTitle(R.string.store_info_store_address_edit);
        this.findViewById(R.id.provincelayout).setOnClickListener(clickListener);
        this.findViewById(R.id.citylayout).setOnClickListener(clickListener);
        this.findViewById(R.id.arealayout).setOnClickListener(clickListener);
        this.findViewById(R.id.streetlayout).setOnClickListener(clickListener);
        this.findViewById(R.id.save_btn).setOnClickListener(clickListener);
        provinceView = (TextView) this.findViewById(R.id.province_view);
        cityView = (TextView) this.findViewById(R.id.city_view);
        areaView = (TextView) this.findViewById(R.id.area_view);
        streetView = (TextView) this.findViewById(R.id.street_view);
        addressEdit = (EditText) this.findViewById(R.id.address_view);
        storeInfo = ApplicationMain.getStoreInfo();
        if (storeInfo != null) {
            // Null names are shown as empty text, while the Address below copies the raw values,
            // nulls included, so each code stays paired with its name.
            provinceView.setText(storeInfo.getProvince_name() == null ? "" : storeInfo.getProvince_name());
            cityView.setText(storeInfo.getCity_name() == null ? "" : storeInfo.getCity_name());
            areaView.setText(storeInfo.getArea_name() == null ? "" : storeInfo.getArea_name());
            streetView.setText(storeInfo.getStreet_name() == null ? "" : storeInfo.getStreet_name());
            addressEdit.setText(storeInfo.getAddress() == null ? "" : storeInfo.getAddress());
            address.setProvince_ccode(storeInfo.getProvince_ccode());
            address.setProvince_name(storeInfo.getProvince_name());
            address.setCity_ccode(storeInfo.getCity_ccode());
            address.setCity_name(storeInfo.getCity_name());
            address.setArea_ccode(storeInfo.getArea_ccode());
            address.setArea_name(storeInfo.getArea_name());
            address.setStreet_ccode(storeInfo.getStreet_ccode());
            address.setStreet_name(storeInfo.getStreet_name());
        }
    }

    /**
     * One listener serves the four level rows and the save button, and they are told apart by view
     * id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Built before the switch; the save branch returns before using it.
            Intent intent = new Intent();
            intent.setClass(StoreAddressActivity.this, SelectAddressActivity.class);
            switch (view.getId()) {
                case R.id.provincelayout:
                    intent.putExtra("address", address);
                    // Levels run 1 province, 2 city, 3 area, 4 street; each row sends the same
                    // Address and differs only in this number.
                    intent.putExtra("selectLevel", 1); // 选择地址分级
                    break;
                case R.id.citylayout:
                    intent.putExtra("address", address);
                    intent.putExtra("selectLevel", 2); // 选择地址分级
                    break;
                case R.id.arealayout:
                    intent.putExtra("address", address);
                    intent.putExtra("selectLevel", 3); // 选择地址分级
                    break;
                case R.id.streetlayout:
                    intent.putExtra("address", address);
                    intent.putExtra("selectLevel", 4); // 选择地址分级
                    break;
                case R.id.save_btn:
                    // 若点击保存按钮时无店铺信息
                    if (storeInfo == null || storeInfo.getId() == null || storeInfo.getStore_name() == null) {
                        // The edit request needs the store id and name, so without them the screen
                        // shows a toast and closes without sending anything.
                        ToastUtils.showToast("请先完善店铺信息！");
                        finish();
                        return;
                    }
                    StoreInfoEditReq storeInfoEditReq = new StoreInfoEditReq();
                    // Everything other than the address is copied from the cached snapshot, so
                    // saving rewrites those fields with their current values.
                    storeInfoEditReq.setStore_id(storeInfo.getId());
                    // 店铺，店铺描述等不变
                    storeInfoEditReq.setStore_name(storeInfo.getStore_name());
                    storeInfoEditReq.setProvince_name(address.getProvince_name());
                    storeInfoEditReq.setProvince_ccode(address.getProvince_ccode());
                    storeInfoEditReq.setCity_name(address.getCity_name());
                    storeInfoEditReq.setCity_ccode(address.getCity_ccode());
                    storeInfoEditReq.setArea_name(address.getArea_name());
                    storeInfoEditReq.setArea_ccode(address.getArea_ccode());
                    storeInfoEditReq.setStreet_name(address.getStreet_name());
                    storeInfoEditReq.setStreet_ccode(address.getStreet_ccode());
                    // Only the detail text is trimmed; names and codes go as the picker returned
                    // them.
                    storeInfoEditReq.setAddress(addressEdit.getText().toString().trim());
                    storeInfoEditReq.setStore_banner_rsurl(storeInfo.getStore_banner_rsurl());
                    // The logo value is read from getStore_logo but sent in the rsurl field.
                    storeInfoEditReq.setStore_logo_rsurl(storeInfo.getStore_logo());
                    storeInfoEditReq.setStore_notice(storeInfo.getStore_notice());
                    storeInfoEditReq.setContact_QQ(storeInfo.getContact_qq());
                    storeInfoEditReq.setContact_weixin(storeInfo.getContact_weixin());
                    storeInfoEditReq.setContact_phone(storeInfo.getContact_phone());
                    // 请求修改店铺信息的接口
                    CouponNetwork.editStoreInfo(storeInfoEditReq, StoreAddressActivity.this, new StoreAddressSaveCallback(
                            StoreAddressActivity.this, storeInfoEditReq));
                    // Return so the save click does not also start the picker below.
                    return;
                default:
                    break;
            }
            // Request code 0 is the one onActivityResult handles.
            startActivityForResult(intent, 0);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; cancelled pickers leave the current address untouched.
        if (resultCode == -1) {
            switch (requestCode) {
            case 0:
                if (data != null) {
                    // Replacing the field means the next picker launch starts from this selection.
                    // The detail EditText is not changed here.
                    address = (Address) data.getSerializableExtra("address");
                    provinceView.setText(address.getProvince_name());
                    cityView.setText(address.getCity_name());
                    areaView.setText(address.getArea_name());
                    streetView.setText(address.getStreet_name());
                }
                break;
            }
        }
    }

}
