/*
 * Shows which phone the SMS code was sent to, takes the code the user types, sends it for checking
 * with the purpose "register", and lets the user ask for the code again. onCreate reads
 * "BundlePhone", puts the formatted number into the tip text, creates a SendCodeTimer and at once
 * runs a SendCodeTask with argument 0. Both buttons go through one listener, which hands results
 * to VerifyCallback or SendCodeCallback, and onDestroy cancels the timer.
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

/***
 * 填写短信验证码
 * 
 */
public class RegistWriteCodeActivity extends DetailActivity {

	private TextView phoneTip; // 已向xxxx发送验证码
	EditText codeInput; // 短信验证码
	Button resendButton; // 重新发送
	SendCodeTimer resendTimer; // 短信倒计时

	String phone; // 手机号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_wite_code);

		setTitle(R.string.title_write_code_register); // 设置标题

		// 初始化控件
		phoneTip = (TextView) findViewById(R.id.send_code_tip);
		codeInput = (EditText) findViewById(R.id.input_code);
		resendButton = (Button) findViewById(R.id.btn_resend_code);

		// 获取传递的参数
		Intent intent = getIntent();
		phone = intent.getStringExtra("BundlePhone");
		// The member_write_code resource must contain a format slot for the formatted phone
		// number.
		phoneTip.setText(String.format(resources
				.getString(R.string.member_write_code),
				StringUtils.formatPhone(phone)));

		// 提交按钮
		findViewById(R.id.submit_code).setOnClickListener(clickListener);
		resendButton.setOnClickListener(clickListener); // 重新发送

		// 初始化短信倒计时
		resendTimer = new SendCodeTimer(this);
		new SendCodeTask(this, (byte) 0).execute();

	}// end onCreate

	@Override
	protected void onDestroy() {
		// The timer is cancelled before the activity is torn down, so it cannot keep running after
		// this screen is gone.
		if (resendTimer != null) {
			resendTimer.cancel();
		}
		super.onDestroy();
	}

	/*
	 * 页面的按钮监听
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View view) {

			switch (view.getId()) {
			case R.id.submit_code: // 提交验证码

				// The code is trimmed, so input made only of spaces is rejected as empty.
				String code = codeInput.getText().toString().trim();
				if ("".equals(code)) {
					ToastUtils.showToast("请输入验证码！");
					return;
				}
				// The typed code is also passed to VerifyCallback, so it stays available after the
				// check returns.
				AddressApi.verifyCode("register", phone, code,
						RegistWriteCodeActivity.this, new VerifyCallback(
								RegistWriteCodeActivity.this, code));

				break;
			case R.id.btn_resend_code: // 重新发送

				AddressApi.sendCode("register", phone,
						RegistWriteCodeActivity.this,
						new SendCodeCallback(RegistWriteCodeActivity.this));

				break;

			}

		}// end onClick
	};// end clickListener

}
