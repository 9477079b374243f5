/*
 * Form for creating or editing a delivery address. When the intent carries an address, onCreate
 * fills the fields and keeps its id, area code and default flag; otherwise the id stays 0 and the
 * flag "0". The area is picked in SelectAddressActivity, which NewAddressClickListener starts, and
 * onActivityResult writes the result into areaText and areaCode. The save button runs
 * submitAddress, which checks the fields in order and passes them to AddressApi.saveAddress with
 * an AddressSaveCallback.
 */
package com.selretix.activity.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.net.AddressApi;
import com.selretix.utils.ToastUtils;
import com.selretix.utils.ValidateUtils;
import com.selretix.vo.response.MemberAddressResp;

public class NewAddressActivity extends DetailActivity {

	EditText nameEdit, phoneEdit;

	EditText addressEdit, zipCodeEdit;

	private TextView areaText;

	/**
	 * Stays 0 for a new address; when editing, the existing address's id is sent to saveAddress.
	 */
	long addressId;
	
	/**
	 * Set only from the edited address or from the area picker result; submitAddress will not save
	 * while it is empty.
	 */
	String areaCode;
	
	/**
	 * Sent as a string flag: "1" only when the edited address was already the default, otherwise
	 * "0".
	 */
	String isDefault = "0";
	
	/**
	 * 校验输入并保存地址
	 */
	static void submitAddress(NewAddressActivity activity) {
		// The checks run in order and stop at the first failure with a toast: name, mobile format,
		// area, then detail address; the zip code is not checked and may be empty.
		String name = activity.nameEdit.getEditableText().toString();
        if (TextUtils.isEmpty(name)) {
        	ToastUtils.show("请输入收件人姓名！");
            return;
        }
        
        // Only the phone number is trimmed; the name and address are sent as typed.
        String phoneNumber = activity.phoneEdit.getText().toString().trim();
        if (!ValidateUtils.isMobile(phoneNumber)) {
        	ToastUtils.show("请输入正确的手机号码！");
            return;
        }
         
        if (TextUtils.isEmpty(activity.areaCode)) {
        	ToastUtils.show("请选择所在地区！");
            return;
        }
        
        String address = activity.addressEdit.getEditableText().toString();
         
        if (TextUtils.isEmpty(address)) {
        	ToastUtils.show("请输入详细地址！");
            return;
        }
         
        String zipCode = activity.zipCodeEdit.getEditableText().toString();
         
        AddressApi.saveAddress(name, phoneNumber, activity.areaCode, address, zipCode, activity.addressId, 
        		activity.isDefault, activity, new AddressSaveCallback(activity));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_address);
		setTitleText("新建地址");
		
		nameEdit = (EditText) findViewById(R.id.new_address_name_edit);
		phoneEdit = (EditText) findViewById(R.id.new_address_phone_edit);
		areaText = (TextView) findViewById(R.id.new_address_areacode_text);
		addressEdit = (EditText) findViewById(R.id.new_address_detail_edit);
		zipCodeEdit = (EditText) findViewById(R.id.new_address_zipCode_edit);
		
		this.setCompoundIconText(R.string.icon_right, areaText, 14, R.color.font_forth);
		
		MemberAddressResp.MemberAddres address = (MemberAddressResp.MemberAddres)this.getIntent().getSerializableExtra("address");
		if (address != null) {
			nameEdit.setText(address.getName());
			phoneEdit.setText(address.getPhone());
			// Removes commas from the stored area name for display, e.g. "A,B,C" shows as "ABC".
			String areaName = address.getAreaName().replace(",", "");
			areaText.setText(areaName);
			addressEdit.setText(address.getAddress());
			zipCodeEdit.setText(address.getZipCode());
			addressId = address.getId();
            areaCode = address.getAreaCode();
            if (address.getIsDefault())
            	isDefault = "1";
		}
		
		NewAddressClickListener listener = new NewAddressClickListener(this);
		areaText.setOnClickListener(listener);
		findViewById(R.id.new_address_bottom_save).setOnClickListener(listener);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or missing data leaves the current area text and code unchanged.
        if (data != null && resultCode == RESULT_OK) {
            this.areaText.setText(data.getStringExtra("address"));
            areaCode = data.getStringExtra("ccode");
        }
    }

}
