/*
 * Third step of the reset flow: it reads the phone number and verification code passed in by the
 * code-entry screen and checks that both password fields are filled and equal. It then sends the
 * phone, password and code to MemberIntf.reset. On success it opens FinishedActivity and calls
 * finishCachedActivity, the counterpart of the addCachedActivity call that each reset step makes
 * in onCreate.
 */
package com.selretix.activity.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.intf.MemberIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

/**
 * 设置新密码界面
 */
public class SetPasswordActivity extends Activity {
	private static String TAG = "password.SetPasswordActivity";

	@ViewInject(R.id.btn_back)
	private Button leftBtn;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.fgpwd_setpwd_edit_pwd)
	EditText pwd;
	@ViewInject(R.id.fgpwd_setpwd_edit_confirmpwd)
	EditText confirmpwd;
	private String phone;
	private String verifyCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化设置密码界面！");
		AndroidApplication.Instance().addCachedActivity(this);
		setContentView(R.layout.activity_fgpwd_setpwd);
		// Both extras come from WriteVerifyCodeActivity; if one is absent, getStringExtra yields
		// null and that null is what reset receives.
		phone = getIntent().getStringExtra("phone");
		verifyCode = getIntent().getStringExtra("verifyCode");
		ViewUtils.inject(this);

		initView();
	}

	private void initView() {
		leftBtn.setVisibility(View.VISIBLE);
		tvTitle.setText(R.string.fgPwd_title);
	}

	@OnClick(R.id.btn_back)
	private void returnButton(View v) {
		onBackPressed();
	}

	@OnClick(R.id.fgpwd_setpwd_btn_next)
	private void nextBtnClick(View v) {
		// Both fields are compared after trim, so "abc " and "abc" count as equal, and the trimmed
		// value is the password that reset receives.
		final String password = pwd.getText().toString().trim();

		// Checks run in this order: empty password, empty confirmation, then mismatch. Only the
		// first failing check shows a toast, and no request is sent.
		if ("".equals(pwd.getText().toString().trim())) {
			SysUtils.ToastShort("请输入登录密码！");
		} else if ("".equals(confirmpwd.getText().toString().trim())) {
			SysUtils.ToastShort("请再次输入登录密码！");
		} else if (!pwd.getText().toString().trim()
				.equals(confirmpwd.getText().toString().trim())) {
			SysUtils.ToastShort("再次输入的登录密码必须一致！");
		} else {
			MemberIntf.reset(phone, password, verifyCode, this, new XRequestCallBack() {
				@Override
				public void onSuccess(JSONObject json) {
					// 重置密码成功
					Intent intent = new Intent(SetPasswordActivity.this,
							FinishedActivity.class);
					intent.putExtra("phone", phone);
					intent.putExtra("verifyCode", verifyCode);
					intent.putExtra("password", password);
					startActivity(intent);
					// Called after startActivity, so the finished screen is already queued when
					// finishCachedActivity runs for the screens registered with addCachedActivity,
					// this one among them.
					AndroidApplication.Instance().finishCachedActivity();
				}

				@Override
				public void onFailure(int errorCode, String msg) {
					// 重置密码失败
					SysUtils.ToastShort("设置密码失败！");
				}

				// This screen never shows a loading indicator, so there is nothing to end here.
				@Override
				public void onFinish() {
				}
			});
		}
	}
}
