/*
 * Last password-recovery step. It reads the phone and verification code from the "BundlePhone" and
 * "BundleVerifycode" extras. On a forget_pwd_next click it validates the new password and its
 * confirmation, then posts both with the phone and code to "selretix.app.member.password.reset",
 * and PasswordResetCallback receives the reply. It joins the other flow screens in
 * ConfigManager.subActivities.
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
import com.selretix.net.ApiClient;
import com.selretix.utils.ToastUtils;
import com.selretix.utils.ValidateUtils;

import java.util.TreeMap;

public class ForgetPwdResetActivity extends DetailActivity{
	String phone;
	String verifyCode;
	EditText newPasswordInput, confirmPasswordInput;
	Dialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_reset_pwd);
		ConfigManager.subActivities.add(this);
		
		phone = getIntent().getStringExtra("BundlePhone");
		verifyCode = getIntent().getStringExtra("BundleVerifycode");
		
		setTitle(R.string.forget_pwd);
		
		newPasswordInput = (EditText) findViewById(R.id.regist_newpwd_input);
		confirmPasswordInput = (EditText) findViewById(R.id.regist_confirm_input);
		findViewById(R.id.forget_pwd_next).setOnClickListener(clickListener);
	}
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			switch(v.getId()) {
			case R.id.back_to_register:
				// Dismisses the dialog if it is showing and opens login. It then asks
				// ApplicationMain to finish the main and sub activities.
				if(dialog!=null && dialog.isShowing())dialog.dismiss();
				Intent intent = new Intent(ForgetPwdResetActivity.this, LoginActivity.class);
				startActivity(intent);
				ApplicationMain.getInstance().finishMainActivities();
				ApplicationMain.getInstance().finishSubActivities();
				break;
			case R.id.forget_pwd_next:
				String pwd = newPasswordInput.getText().toString();
				// Checks run in order, and the first failure shows its toast and stops. The order
				// is empty, length outside 6–20 inclusive (for example "ab12c" has 5 chars and
				// fails here), the ValidateUtils format rule, then the confirmation. The password
				// is not trimmed, so spaces count toward its length.
				if(TextUtils.isEmpty(pwd)) {
					ToastUtils.showToast("请输入登录密码");
				} else if(pwd.length()<6||pwd.length()>20) {
					ToastUtils.showToast("密码长度为6-20字符");
				} else if(!ValidateUtils.isPasswordValid(
						pwd)) {
					ToastUtils.showToast("密码必须是字母和数字的组合");
				} else {
					String confirm = confirmPasswordInput.getText().toString();
					if(TextUtils.isEmpty(confirm)) {
						ToastUtils.showToast("请再次输入登录密码");
					} else if(!pwd.equals(confirm)) {
						ToastUtils.showToast("两次输入密码不一致");
					} else {
						resetPassword(phone, verifyCode, pwd, confirm);
					}
				}
				break;
			}
		}
	};
	
	protected void resetPassword(String phone, String code, String pwd, String pwdConfirm) {
		PasswordResetCallback f = new PasswordResetCallback(this);
		// A TreeMap keeps the parameters in key order: first_new_password, phone,
		// second_new_password, verify_code.
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("phone", phone);
		params.put("verify_code", code);
		params.put("first_new_password", pwd);
		params.put("second_new_password", pwdConfirm);
		ApiClient.request(
				"selretix.app.member.password.reset", params, ForgetPwdResetActivity.this, f);
	}
}
