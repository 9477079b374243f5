/*
 * Login screen: it checks the phone number and password, then calls MemberIntf.login. On success
 * it stores the credentials, access token, name and member ID in shared preferences and moves on.
 * The layout and view fields are wired by xUtils annotations, so ViewUtils.inject must run in
 * onCreate before initView touches tv_title. If the response contains id_card, the user goes to
 * MainActivity; otherwise WritePersonInfoActivity opens to collect personal details. The login
 * screen finishes in either case. Leaving the app takes two back presses within two seconds.
 */
package com.selretix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.activity.password.WritePhoneNumActivity;
import com.selretix.activity.regist.RegistActivity;
import com.selretix.activity.regist.WritePersonInfoActivity;
import com.selretix.base.BaseActivity;
import com.selretix.intf.MemberIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.utils.Inputvalidator;
import com.selretix.utils.SharedUtils;
import com.selretix.utils.SysUtils;
import com.selretix.utils.ToastUtil;
import com.selretix.xutils.XRequestCallBack;

@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	
	@ViewInject(R.id.login_edit_phoneNum)
	private EditText etPhone;
	
	@ViewInject(R.id.login_edit_password)
	private EditText etPwd;
	@ViewInject(R.id.progress)
	private ProgressBar progress;
	
	/**
	 * Time of the last back press that showed the exit hint; starting at 0 makes the first press
	 * always show the hint.
	 */
	private long exitTime = 0;
	private boolean mIsAutoLogin = true;
	
	private String mServiceVersion = "";
	private String mVersionDesc = "";
	private String mVersionSize = "";
	private String mDownloadUrl = "";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LogUtils.d("初始化登录界面！");

		AndroidApplication.Instance().addActivity(this);
		// Fills the @ViewInject fields and binds the @OnClick methods; without this, tv_title
		// would still be null when initView runs.
		ViewUtils.inject(this);
		
		initView();

	}
	
	/**
	 * 初始化UI数据
	 */
	private void initView() {
		tv_title.setText(R.string.login_title);
	}
	
	@OnClick(R.id.login_btn_login)
	private void loginBtnClick(View v) {
		
		// login() runs only when every check passes, so this button never sends an empty or
		// malformed phone number.
		if (checkLogin()) {
			login();
		}
		
	}
	
	@OnClick(R.id.login_btn_register)
	private void registerBtnClick(View v) {
	
		Intent intent = new Intent(this, RegistActivity.class);
		startActivity(intent);
		
	}
	
	@OnClick(R.id.login_btn_forgetpwd)
	private void forgetPwdBtnClick(View v) {
	
		Intent intent = new Intent(this, WritePhoneNumActivity.class);
		startActivity(intent);
		
	}
	
	
	/**
	 * The checks run in order and stop at the first failure, so at most one toast appears; values
	 * are trimmed first, so a password of only spaces counts as empty.
	 */
	private boolean checkLogin() {
		
		boolean isPass = false;
		String phone = etPhone.getText().toString().trim();
		String pwd = etPwd.getText().toString().trim();
		
		
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showToast(this, "请输入手机号码");
		}
		else if (!Inputvalidator.isMobiePhoneNum(phone)) {
			ToastUtil.showToast(this, "请输入正确手机号码");
		}
		else if (TextUtils.isEmpty(pwd)) {
			ToastUtil.showToast(this, "请输入密码");
		}
		else {
			isPass = true;
		}
		
		
		return isPass;
	}

	private void login() {
		final String phone = etPhone.getText().toString().trim();
		// Unlike the phone, the password is sent untrimmed, so surrounding spaces reach the server
		// even though checkLogin tested the trimmed value.
		final String password = etPwd.getText().toString();
		String device = "app";
		SysUtils.beginLoading(progress);

		MemberIntf.login(phone, password, device, this, new XRequestCallBack() {
			
			@Override
			public void onSuccess(JSONObject objt) {
				
				
				
				// Stops the spinner before the next screen opens; onFinish also stops it.
				SysUtils.endLoading(progress);
				
				SharedUtils.setSharedParams(
						"IS_AUTOLOGIN", true); 			// 记录用户自动登陆设置
				SharedUtils
						.setSharedParams("PHONE", phone);
				SharedUtils
						.setSharedParams("PWD", password);
				SharedUtils.setSharedParams("ACCESSTOKEN",
						objt.getString("access_token"));
				SharedUtils.setSharedParams("USERNAME",
						objt.getString("name"));
				SharedUtils.setSharedParams("MERBERID",
						objt.getString("member_id"));
				
				// Only the presence of id_card decides the route, not its value; when it is
				// absent, the user fills in personal info and the phone number is passed along.
				if (objt.containsKey("id_card")) {
					Intent intent = new Intent(LoginActivity.this, MainActivity.class);
					startActivity(intent);
					
					// finish removes the login screen, so pressing back on the next screen does
					// not return here.
					finish();
				} else {
					Intent intent = new Intent(LoginActivity.this, WritePersonInfoActivity.class);
					intent.putExtra("phone", phone);
					startActivity(intent);
					
					finish();
				}
			}
			
			@Override
			public void onFailure(int code, String errMsg) {
				// Shows a fixed message; the server's code and errMsg are not displayed.
				SysUtils.ToastShort("登录失败");
			}

			@Override
			public void onFinish() {
				SysUtils.endLoading(progress);
			}
			
		});
	}

	/**
	 * 重写系统回退方法
	 */
	@Override
	public void onBackPressed() {
		// Example: presses at 10000 ms and 11500 ms are 1500 ms apart, so the second press exits;
		// a second press after 12000 ms would only show the hint again.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			AndroidApplication.Instance().exit();
		}
	}
	
}
