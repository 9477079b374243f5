/*
 * Lets the user change the login password from three text fields. onCreate registers the screen
 * with the application's cached activities and injects the annotated views, then initView gives
 * each field a watcher that shows its clear icon only while the field holds text. onClick handles
 * back, the three clear icons and submit. Submit validates the fields and, only if every check
 * passes, mofifyPwd sends the passwords and opens the login screen on success. The progress bar is
 * shown before the request and hidden when it finishes.
 */
package com.selretix.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.activity.LoginActivity;
import com.selretix.intf.MemberIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XHttpUtils;
import com.selretix.xutils.XRequestCallBack;

/**
 * 修改密码;
 */
@ContentView(R.layout.activity_setting_modify_pwd)
public class ModifyPasswordActivity extends Activity {

	@ViewInject(R.id.progress)
	private ProgressBar progress;
	@ViewInject(R.id.btn_back)
	private Button leftBtn;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;

	/** 清空原密码 */
	@ViewInject(R.id.clean_iv1)
	private ImageView clean_iv1;
	/** 清空新密码 */
	@ViewInject(R.id.clean_iv2)
	private ImageView clean_iv2;
	/** 清空确认密码 */
	@ViewInject(R.id.clean_iv3)
	private ImageView clean_iv3;
	/** 原登录密码 */
	@ViewInject(R.id.enter_old_pwd_edit)
	EditText oldPwd;
	/** 新登录密码 */
	@ViewInject(R.id.enter_new_pwd_edit)
	EditText newPwd;
	/** 再次输入新密码 */
	@ViewInject(R.id.enter_new_pwd_again_edit)
	EditText newPwdAgain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化设置界面！");
		AndroidApplication.Instance().addCachedActivity(this);
		// ViewUtils.inject must run before initView, because initView touches the injected view
		// fields, which are still null before injection.
		ViewUtils.inject(this);
		initView();

	}

	private void initView() {
		leftBtn.setVisibility(View.VISIBLE);
		tvTitle.setText("修改密码");

		// Each of the three watchers reacts only in afterTextChanged; the other two callbacks are
		// required by the TextWatcher interface and are left empty.
		oldPwd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// TextUtils.isEmpty does not trim, so a field holding only spaces still shows its
				// clear icon.
				if (s != null && !TextUtils.isEmpty(s.toString())) {
					clean_iv1.setVisibility(View.VISIBLE);
				} else {
					clean_iv1.setVisibility(View.GONE);
				}

			}
		});

		newPwd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s != null && !TextUtils.isEmpty(s.toString())) {
					clean_iv2.setVisibility(View.VISIBLE);
				} else {
					clean_iv2.setVisibility(View.GONE);
				}

			}
		});

		newPwdAgain.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s != null && !TextUtils.isEmpty(s.toString())) {
					clean_iv3.setVisibility(View.VISIBLE);
				} else {
					clean_iv3.setVisibility(View.GONE);
				}

			}
		});

	}

	@OnClick({ R.id.btn_back, R.id.clean_iv1, R.id.clean_iv2, R.id.clean_iv3,
			R.id.commit_confirm_btn })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.clean_iv1:
			// setText("") also triggers the field's watcher, which hides the icon on its own; the
			// explicit GONE gives the same result either way.
			oldPwd.setText("");
			clean_iv1.setVisibility(View.GONE);
			break;
		case R.id.clean_iv2:
			newPwd.setText("");
			clean_iv2.setVisibility(View.GONE);
			break;
		case R.id.clean_iv3:
			newPwdAgain.setText("");
			clean_iv3.setVisibility(View.GONE);
			break;
		case R.id.commit_confirm_btn:
			// The checks run in order, and only the first one that fails shows its toast. The
			// empty checks use trimmed text, while the match check compares the fields exactly
			// as mofifyPwd sends them, untrimmed.
			if ("".equals(oldPwd.getText().toString().trim())) {
				SysUtils.ToastShort("请输入旧登录密码！");
			} else if ("".equals(newPwd.getText().toString().trim())) {
				SysUtils.ToastShort("请输入新登录密码！");
			} else if ("".equals(newPwdAgain.getText().toString().trim())) {
				SysUtils.ToastShort("请再次输入新登录密码！");
			} else if (!newPwd.getText().toString()
					.equals(newPwdAgain.getText().toString())) {
				SysUtils.ToastShort("再次输入的登录密码必须一致！");
			} else {
				mofifyPwd();
			}

			break;
		}
	}

	/**
	 * Sends an empty first argument, then the old and new passwords exactly as typed, untrimmed,
	 * with this activity as context.
	 */
	public void mofifyPwd() {
		SysUtils.beginLoading(progress);
		MemberIntf.change("", oldPwd.getText().toString(), newPwd.getText()
				.toString(), ModifyPasswordActivity.this,
				new XRequestCallBack() {

					@Override
					public void onSuccess(JSONObject json) {
						// This activity does not call finish itself; the login screen is started
						// on top of the stack with the clear-top flag.
						SysUtils.ToastShort("修改密码成功，请重新登录");
						Intent intent = new Intent();
						intent.setClass(ModifyPasswordActivity.this,
								LoginActivity.class);
						// 清除任务栈中位于登录界面之上的界面
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						// The error code and message go to XHttpUtils for logging, while the user
						// sees only a generic failure toast.
						XHttpUtils.printErrorInfo(errorCode, msg);
						SysUtils.ToastShort("修改密码失败");
					}

					@Override
					public void onFinish() {
						// Hides the progress bar that mofifyPwd showed before sending the request.
						SysUtils.endLoading(progress);
					}

				});
	}
}
