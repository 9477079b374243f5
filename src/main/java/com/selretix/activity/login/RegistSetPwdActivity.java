/*
 * Collects a new password twice and an optional invite code, checks them, then sends a
 * registration request that also carries the phone and SMS code handed over by the previous
 * screen. onCreate reads those two intent extras, fills in and clears any invite code saved in
 * preferences, and wires the submit button to the shared listener. The listener runs
 * validateInput, builds the parameter map and calls ApiClient.request with a RegisterCallback that
 * holds the password. The same listener also handles three dialog buttons: each dismisses `dialog`
 * if it is showing, may open another screen, then finishes the sub-activities and clears the
 * activity stack.
 */
package com.selretix.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selretix.ApplicationMain;
import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.activity.MainActivity;
import com.selretix.net.ApiClient;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.utils.ValidateUtils;

import java.util.HashMap;
import java.util.Map;

/***
 * 设置密码
 * 
 */
public class RegistSetPwdActivity extends DetailActivity {

	EditText passwordInput; // 设置密码
	EditText repeatPasswordInput; // 重复密码
	EditText inviteCodeInput; // 邀请码

	String phone; // 手机号
	String verifyCode; // 短信验证码

	Dialog dialog; // 开通会员提示对话框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_setpwd);

		// Adds this screen to the shared ConfigManager.subActivities list; the dialog-button
		// branches below later call ApplicationMain.finishSubActivities.
		ConfigManager.subActivities.add(this);

		// 获取传递的参数
		Intent intent = getIntent();
		phone = intent.getStringExtra("BundlePhone");
		verifyCode = intent.getStringExtra("BundleVerifycode");

		setTitle(R.string.label_setpassword); // 设置标题

		// 初始化控件
		passwordInput = (EditText) findViewById(R.id.password_register);
		repeatPasswordInput = (EditText) findViewById(R.id.repeatpassword_register);
		inviteCodeInput = (EditText) findViewById(R.id.invitation_code_input);

		// 获取邀请码, 如果存在邀请码, 则直接填写进去
		String code = PrefsUtils.getString("INVITATION_CODE", "");
		// The saved code is wiped as soon as it is read, so it fills in only one registration
		// screen; an empty saved value leaves the field blank.
		if (!code.equals("")) {
			// 清除邀请码记录
			PrefsUtils.putString("INVITATION_CODE", "");
			// 填写到页面
			inviteCodeInput.setText(code);
		}

		// 完成按钮
		findViewById(R.id.submit_set_pwd).setOnClickListener(clickListener);

	}// end onCreate

	/***
	 * 校验密码输入
	 */
	protected final boolean validateInput() {
		// Checks run in a fixed order and stop at the first failure, which shows one toast and
		// returns false.
		boolean isResult = true;

		// 设置密码
		String password = passwordInput.getText().toString();
		if (TextUtils.isEmpty(password)) {
			ToastUtils.showToast("请输入登录密码");
			return false;
		}

		// 判断密码长度是否合法
		int length = password.length();
		// Length is counted in chars on the untrimmed text: "abc12" (5) fails, "abc123" (6)
		// passes, and 21 chars fails.
		if (!(length >= 6 && length <= 20)) {
			ToastUtils.showToast("密码长度为6-20字符");
			return false;
		}

		if (!ValidateUtils.isLetterAndDigit(password)) {
			ToastUtils.showToast("密码必须是字母和数字的组合");
			return false;
		}

		String repeatPassword = repeatPasswordInput.getText().toString();
		if (TextUtils.isEmpty(repeatPassword)) {
			ToastUtils.showToast("请再次输入登录密码");
			return false;
		}

		// Exact comparison with no trimming, so "abc123" and "abc123 " count as different.
		if (!repeatPassword.equals(password)) {
			ToastUtils.showToast("两次输入密码不一致");
			return false;
		}

		return isResult;
	}

	/*
	 * 页面的按钮监听
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View view) {

			switch (view.getId()) {
			case R.id.submit_set_pwd: // 快捷开通提交
				if (validateInput()) {

					// 提交注册
					String password = passwordInput.getText().toString(); // 设置密码
					String repeatPassword = repeatPasswordInput.getText()
							.toString(); // 重复密码
					// The invite code is trimmed, so a code of only spaces becomes empty and
					// invite_no is left out below.
					String inviteCode = inviteCodeInput.getText().toString()
							.trim(); // 邀请码
					String wxTicket = null;

					RegisterCallback callback = new RegisterCallback(
							RegistSetPwdActivity.this, password);
					// Keys are the server's field names; phone and verify_code come from the
					// intent extras and may be null if the caller did not send them.
					Map<String, String> paramap = new HashMap<String, String>();
					paramap.put("phone", phone);
					paramap.put("first_password", password);
					paramap.put("second_password", repeatPassword);
					if (!TextUtils.isEmpty(inviteCode)) {
						paramap.put("invite_no", inviteCode);
					}
					paramap.put("verify_code", verifyCode);
					paramap.put("come_from", "app");
					if (!TextUtils.isEmpty(wxTicket)) {
						paramap.put("weixin_ticket", wxTicket);
					}
					ApiClient.request("selretix.app.member.register", paramap,
							RegistSetPwdActivity.this, callback);

				}
				break;
			case R.id.member_btn_later: // 稍后开通, 进入首页
				// The null check lets these branches run even when no dialog was ever created or
				// shown.
				if (dialog != null && dialog.isShowing()) {
					// 关闭对话框
					dialog.dismiss();
				}
				Intent intentPermission = new Intent(context,
						MainActivity.class);
				startActivity(intentPermission);

				// Finishing the sub-activities and then clearing the stack closes this
				// registration flow behind the screen just started.
				ApplicationMain.finishSubActivities();
				ApplicationMain.clearActivityStack();
				break;
			case R.id.member_btn_now: // 立即开通, 跳转至会员信息完善的界面

				if (dialog != null && dialog.isShowing()) {
					// 关闭对话框
					dialog.dismiss();
				}
				// 注册成功, 打开开通会员界面
				Intent intent = new Intent(context,
						SetMemberDateActivity.class);
				startActivity(intent);
				ApplicationMain.finishSubActivities();
				ApplicationMain.clearActivityStack();

				break;

			case R.id.member_btn_quit: // 直接关闭提交注册界面
				if (dialog != null && dialog.isShowing()) {
					// 关闭对话框
					dialog.dismiss();
				}
				ApplicationMain.finishSubActivities();
				ApplicationMain.clearActivityStack();

				break;
			}
		}// end onClick
	};// end clickListener

}
