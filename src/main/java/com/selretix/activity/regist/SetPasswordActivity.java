/*
 * Password step of registration. It takes the phone and verification code from the intent and
 * checks that the password and its confirmation are both non-blank and equal after trimming. It
 * then sends them to the register call with the channel value "app". On success it saves the
 * returned access token and login details to shared settings and opens WritePersonInfoActivity
 * with the phone. It then finishes the cached registration activities, which include this one and
 * RegistActivity. The progress bar shown before the request is ended in the request's finish
 * callback.
 */
package com.selretix.activity.regist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.intf.MemberIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.utils.SharedUtils;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

/**
 * @description 设置密码界面
 **/
public class SetPasswordActivity extends Activity {

	private static String TAG = "regist.SetPasswordActivity";
	@ViewInject(R.id.btn_back)
	private Button leftBtn;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.regist_setpwd_edit_pwd)
	EditText pwd;
	@ViewInject(R.id.regist_setpwd_edit_confirmpwd)
	EditText confirmpwd;
	@ViewInject(R.id.progress)
	private ProgressBar progress;

	private String phone;
	private String verifyCode;

	// 下一步点击监听（查找输入框后校验并设置密码）
	private View.OnClickListener nextBtnEvent = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			SysUtils.endLoading(progress);
			EditText pwd = (EditText) findViewById(R.id.regist_setpwd_edit_pwd);
			EditText confirmpwd = (EditText) findViewById(R.id.regist_setpwd_edit_confirmpwd);
			final String password = pwd.getText().toString().trim();
			if ("".equals(pwd.getText().toString().trim())) {
				SysUtils.ToastShort("请输入登录密码！");
				return;
			}
			if ("".equals(confirmpwd.getText().toString().trim())) {
				SysUtils.ToastShort("请再次输入登录密码！");
				return;
			}
			if (!pwd.getText().toString().trim().equals(confirmpwd.getText().toString().trim())) {
				SysUtils.ToastShort("再次输入的登录密码必须一致！");
				return;
			}
			MemberIntf.register(phone, password, verifyCode, "app", SetPasswordActivity.this, new XRequestCallBack() {
				@Override
				public void onSuccess(JSONObject json) {
					String token = json.getString("access_token");
					SharedUtils.setSharedParams("ACCESSTOKEN", token);
					Intent intent = new Intent(SetPasswordActivity.this, WritePersonInfoActivity.class);
					intent.putExtra("phone", phone);
					intent.putExtra("verifyCode", verifyCode);
					intent.putExtra("password", password);
					startActivity(intent);
					AndroidApplication.Instance().finishCachedActivity();
				}

				@Override
				public void onFailure(int errorCode, String msg) {
					SysUtils.ToastShort("设置密码失败！");
				}

				@Override
				public void onFinish() {
					SysUtils.endLoading(progress);
				}
			});
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化设置密码界面！");
		//添加系统缓存
		AndroidApplication.Instance().addCachedActivity(this);
		setContentView(R.layout.activity_setpwd);
		// getStringExtra yields null for an absent extra. Both values are handed to register
		// without any check.
		phone = getIntent().getStringExtra("phone");
		verifyCode = getIntent().getStringExtra("verifyCode");
		// Injection must come after setContentView and before initView, which uses leftBtn and
		// tvTitle.
		ViewUtils.inject(this);
		initView();
	}

	// 初始化界面显示
	private void initView() {
		leftBtn.setVisibility(View.VISIBLE);
		tvTitle.setText(R.string.regist_setpwd_title);
	}

	// 返回按钮事件
	@OnClick(R.id.btn_back)
	private void returnButton(View v) {
		this.onBackPressed();
	}

	// 下一步
	@OnClick(R.id.nextBtn)
	private void nextBtnClick(View v) {
		// The trimmed text is what gets compared and registered, so typed leading or trailing
		// spaces are dropped. For example, " abc " and "abc" count as a match, and "abc" is sent.
		final String password = pwd.getText().toString().trim();
		if ("".equals(pwd.getText().toString().trim())) {
			SysUtils.ToastShort("请输入登录密码！");
			return;
		}
		if ("".equals(confirmpwd.getText().toString().trim())) {
			SysUtils.ToastShort("请再次输入登录密码！");
			return;
		}
		if (!pwd.getText().toString().trim().equals(confirmpwd.getText().toString().trim())) {
			SysUtils.ToastShort("再次输入的登录密码必须一致！");
			return;
		}
		// 设置密码
		SysUtils.beginLoading(progress);
		MemberIntf.register(phone, password, verifyCode, "app", this, new XRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				// The token comes from the response's "access_token" field and is stored under
				// "ACCESSTOKEN". The auto-login flag is set to true here;
				// WritePersonInfoActivity's re-login button later clears it.
				String token = json.getString("access_token");
				SharedUtils.setSharedParams("ACCESSTOKEN", token);
                SharedUtils.setSharedParams("IS_AUTOLOGIN", true);
				SharedUtils.setSharedParams("PHONE", phone);
                SharedUtils.setSharedParams("PWD", password);
				Intent intent = new Intent(SetPasswordActivity.this, WritePersonInfoActivity.class);
				intent.putExtra("phone", phone);
				// The next screen is started before the cached registration activities are
				// finished. Back from the info form therefore does not return to the phone or
				// password steps.
				startActivity(intent);
				// 结束注册流程中所有的活动
				AndroidApplication.Instance().finishCachedActivity();
			}

			@Override
			public void onFailure(int errorCode, String msg) {
			}

			@Override
			public void onFinish() {
				SysUtils.endLoading(progress);
			}
		});
	}
}
