/*
 * First password-recovery screen. It reads and trims a phone number and rejects an empty or
 * invalid number with a toast. Otherwise it asks AddressApi to send a "reset_password" code,
 * passing the number to ResetPhoneCallback for the next step. On creation it adds itself to
 * ConfigManager.subActivities.
 */
package com.selretix.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.net.AddressApi;
import com.selretix.utils.ToastUtils;
import com.selretix.utils.ValidateUtils;

public class ForgetPwdByPhoneActivity extends DetailActivity {
	EditText phoneInput;
	Button nextButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_member_regist);
		
		ConfigManager.subActivities.add(this);
		
		setTitle(R.string.forget_pwd);
		
		phoneInput = (EditText) findViewById(R.id.regist_phone);
		nextButton = (Button) findViewById(R.id.button);
		nextButton.setOnClickListener(clickListener);
		
		// RegistActivity uses the same layout, so its agreement row is hidden here.
		findViewById(R.id.regist_agreement_layout).setVisibility(View.GONE);
	}
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			// Only the button is wired, so any other id falls through with no action.
			switch(v.getId()) {
			case R.id.button:
				String phone = phoneInput.getText().toString().trim();
				if("".equals(phone.trim())) {
					ToastUtils.showToast("请输入手机号码！");
				} else if (!ValidateUtils.isPhoneValid(
						phone)) {
					ToastUtils.showToast("请输入正确的手机号码！");
				} else {
					AddressApi.sendVerifyCode("reset_password", phone, ForgetPwdByPhoneActivity.this, new ResetPhoneCallback(ForgetPwdByPhoneActivity.this, phone));
				}
				break;
			}
		}
	};
	
}
