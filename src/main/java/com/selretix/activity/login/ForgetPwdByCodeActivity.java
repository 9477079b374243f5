/*
 * Verification step of password recovery. It takes the phone number from the "BundlePhone" extra,
 * shows it masked in a tip, and starts a ResetCodeTask once on creation. The bottom button asks
 * AddressApi to send a new "reset_password" code. The regist_resend view submits the typed code
 * for checking. Both replies go to callback objects that are given this activity, and the
 * ResetCodeSender created here is cancelled in onDestroy.
 */
package com.selretix.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.net.AddressApi;
import com.selretix.utils.StringUtils;
import com.selretix.utils.ToastUtils;

public class ForgetPwdByCodeActivity extends DetailActivity {
	EditText codeInput;
	Button resendButton;
	private TextView phoneTipView;
	String phone;
	ResetCodeSender codeSender;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_regist_verify);
		setTitle(R.string.forget_pwd);
		
		phoneTipView = (TextView) findViewById(R.id.regist_verify_phone_tip);
		codeInput = (EditText) findViewById(R.id.regist_verify_code_input);
		resendButton = (Button) findViewById(R.id.button);
		
		Intent intent = getIntent();
		// If the extra is missing, phone is null, and that null is passed to formatPhone and to
		// both API calls.
		phone = intent.getStringExtra("BundlePhone");
		phoneTipView.setText(String.format(
				resources.getString(R.string.regist_send_code_short_tip), 
				StringUtils.formatPhone(phone)));
		findViewById(R.id.regist_resend_layout).setVisibility(View.VISIBLE);
		
		findViewById(R.id.regist_resend).setOnClickListener(clickListener);
		resendButton.setOnClickListener(clickListener);
		
		codeSender = new ResetCodeSender(this);
		new ResetCodeTask(this).execute();
		
	}

	@Override
	protected void onDestroy() {
		if (codeSender != null) {
			// The sender is cancelled before the activity is torn down. The null check covers an
			// onCreate that failed before the sender was assigned.
			codeSender.cancel();
		}
		super.onDestroy();
	}
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.button:
				AddressApi.sendVerifyCode(
						"reset_password", phone, ForgetPwdByCodeActivity.this, new ResetCodeSendCallback(ForgetPwdByCodeActivity.this));
				break;
			case R.id.regist_resend: {
				String code = codeInput.getText().toString().trim();
				// The input is trimmed first, so spaces alone count as empty and only a toast is
				// shown. Otherwise the code is handed to the check callback along with the
				// request.
				if ("".equals(code)) {
					ToastUtils.showToast("请输入验证码！");
				} else {
					AddressApi.checkVerifyCode("reset_password", phone, code, ForgetPwdByCodeActivity.this, new ResetCodeCheckCallback(ForgetPwdByCodeActivity.this, code));
				}
				}
				break;
			default:
				break;
			}
		}
	};
	
}
