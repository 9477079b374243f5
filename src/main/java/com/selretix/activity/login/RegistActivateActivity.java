/*
 * Member type change confirmation. It takes the phone saved under "PHONE" in PrefsUtils (empty
 * when missing), shows it masked, and lets the user request a "wap_membertype_change" code through
 * AddressApi. The regist_resend button, relabelled with send_verify_code, submits the typed code
 * with the same biz type to "selretix.app.member.type.change", handled by
 * MemberTypeChangeCallback. The ActivateCodeSender made in onCreate is cancelled in onDestroy.
 */
package com.selretix.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.activity.MainActivity;
import com.selretix.net.AddressApi;
import com.selretix.net.ApiClient;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.StringUtils;
import com.selretix.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class RegistActivateActivity extends DetailActivity {
	
	EditText codeInput;
	Button sendCodeButton;
	String phone;
	ActivateCodeSender codeSender;
	Dialog dialog;
	private Button backButton;
	private Button verifyButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_regist_verify);
		
		setTitle(R.string.personal_daren);
		// The layout's back button is made visible and labelled here, and clicking it just
		// finishes the activity.
		backButton = (Button) findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setText(resources.getString(R.string.back));
		
		codeInput = (EditText) findViewById(R.id.regist_verify_code_input);
		
		phone = PrefsUtils.getString("PHONE", "");
		((TextView) findViewById(R.id.regist_verify_phone_tip)).setText(
				String.format("点击发送手机验证码到%s", StringUtils.formatPhone(phone)));
		
		verifyButton = (Button) findViewById(R.id.regist_resend);
		verifyButton.setText(R.string.send_verify_code);
		verifyButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		sendCodeButton = (Button) findViewById(R.id.button);
		// This layout is also used by password recovery. Here the bottom button requests the code
		// and regist_resend submits it.
		sendCodeButton.setText("获取手机验证码");
		sendCodeButton.setOnClickListener(clickListener);
		
		codeSender = new ActivateCodeSender(this);
	}

	@Override
	protected void onDestroy() {
		if (codeSender != null) {
			codeSender.cancel();
		}
		super.onDestroy();
	}
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			switch(v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.button:
				AddressApi.sendVerifyCode("wap_membertype_change", phone, RegistActivateActivity.this, new ActivateCodeSendCallback(RegistActivateActivity.this));
				break;
			// These ids are not wired in onCreate. On a view with one of them, the dialog is
			// dismissed if showing, then SetMemberDateActivity or MainActivity is opened and this
			// screen finishes.
			case R.id.back_to_register:
				if(dialog!=null && dialog.isShowing())dialog.dismiss();
				startActivity(new Intent(context, SetMemberDateActivity.class));
				finish();
				break;
			case R.id.back_to_main:
				if(dialog!=null && dialog.isShowing())dialog.dismiss();
				startActivity(new Intent(context, MainActivity.class));
				finish();
				break;
			case R.id.regist_resend:
				String code = codeInput.getText().toString().trim();
				// The input is trimmed, so spaces alone count as empty and no request is made.
				if ("".equals(code))
				{
					ToastUtils.showToast("请输入验证码！");
				} else
				{
					// This local copy shadows the field and holds the same value.
					String phone = RegistActivateActivity.this.phone;
					MemberTypeChangeCallback callback = new MemberTypeChangeCallback(RegistActivateActivity.this);
					// This is a HashMap, so unlike the login and reset requests the parameter
					// order is not fixed here.
					Map<String, String> params = new HashMap<String, String>();
					params.put("biz_type_code", "wap_membertype_change");
					params.put("phone", phone);
					params.put("verify_code", code);
					ApiClient.request("selretix.app.member.type.change", params, RegistActivateActivity.this, callback);
					// Returning here skips the break below, with the same effect.
					return;
				}
				break;
			}
		}
	};
	
}
