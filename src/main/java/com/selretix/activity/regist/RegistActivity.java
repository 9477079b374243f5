/*
 * First step of registration. It reads a phone number, requires the agreement checkbox to be
 * ticked and checks the number locally before making two chained server calls. The check request
 * runs first. Only its success starts the verification-code request with purpose "register", and
 * only that request's success opens WriteVerifyCodeActivity with the phone as the "phone" extra.
 * The progress bar is shown before the chain and is ended in each request's finish callback. The
 * activity puts itself in the application's cached-activity list, which SetPasswordActivity later
 * finishes as a group.
 */
package com.selretix.activity.regist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.activity.WebViewActivity;
import com.selretix.base.BaseActivity;
import com.selretix.intf.MemberIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

/**
 * @description 注册界面
 **/
public class RegistActivity extends BaseActivity {

	@ViewInject(R.id.btn_back)
	private Button leftBtn;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.regist_edit_phoneNum)
	private EditText phoneNum;
	@ViewInject(R.id.regCheckBtn)
	private CheckBox regCheck;
	@ViewInject(R.id.progress)
	private ProgressBar progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化注册掌柜界面！");
		// 添加系统缓存
		AndroidApplication.Instance().addCachedActivity(this);
		setContentView(R.layout.activity_regist);
		// ViewUtils.inject fills the @ViewInject fields and binds the @OnClick methods. It must
		// follow setContentView, because the views only exist after that, and it must precede
		// initView, which uses the injected views.
		ViewUtils.inject(this);
		initView();
	}

	// 初始化界面显示
	private void initView() {
		leftBtn.setVisibility(View.VISIBLE);
		tvTitle.setText(R.string.regist_title);
	}

	// 返回按钮事件
	@OnClick(R.id.btn_back)
	private void returnButton(View v) {
		this.onBackPressed();
	}

	// 注册服务协议事件
	@OnClick(R.id.regInfoBtn)
	private void regInfoButton(View v) {
		Bundle bundle = new Bundle();
		Intent intent = new Intent(RegistActivity.this, WebViewActivity.class);
		// The service agreement is a bundled HTML asset, passed to WebViewActivity under the "url"
		// key.
		bundle.putString("url", "file:///android_asset/pages/register_potocol.html");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	// 获取验证码按钮事件
	@OnClick(R.id.getPhoneBtn)
	private void getPhoneBtnClick(View v) {
		// Checks run in order and stop at the first failure: blank after trimming, agreement
		// unchecked, then format. An empty field therefore never reaches isMobileNO. The untrimmed
		// text is what gets validated and sent, and it is final so the nested callbacks can
		// capture it.
		final String phone = phoneNum.getText().toString();
		// 判断手机号码是否为空
		if ("".equals(phone.trim())) {
			SysUtils.ToastShort("请输入登录手机号码！");
			return;
		}
		// 判断用户是否同意协议
		if (!regCheck.isChecked()) {
			SysUtils.ToastShort("请同意注册使用协议！");
			return;
		}
		// 验证手机号码是否合法
		if (!SysUtils.isMobileNO(phone)) {
			SysUtils.ToastShort("请输入正确的手机号码！");
			return;
		}
		// 校验手机号码是否注册
		SysUtils.beginLoading(progress);
		MemberIntf.check(phone, this, new XRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				// 调用发送验证码
				MemberIntf.getVerifycode("register", phone, RegistActivity.this, new XRequestCallBack() {
					@Override
					public void onSuccess(JSONObject json) {
						Intent intent = new Intent(RegistActivity.this, WriteVerifyCodeActivity.class);
						intent.putExtra("phone", phone);
						startActivity(intent);
					}

					@Override
					public void onFailure(int errorCode, String msg) {
					}

					@Override
					public void onFinish() {
						// Ends the loading state that was started before the check request; the
						// outer onFinish also ends it.
						SysUtils.endLoading(progress);
					}
				});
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
