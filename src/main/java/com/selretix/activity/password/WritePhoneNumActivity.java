/*
 * First step of the reset flow: it validates the typed phone number and asks MemberIntf.check
 * about it. When check answers with one specific error code, it requests a reset_password
 * verification code and opens WriteVerifyCodeActivity with the number. The progress bar is started
 * before check, and each outcome below ends it on its own path, because check's onFinish does
 * nothing.
 */
package com.selretix.activity.password;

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
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.intf.MemberIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

/**
 * 输入手机号码界面
 */
public class WritePhoneNumActivity extends Activity {
	private static String TAG = "password.WritePhoneNumActivity";
    @ViewInject(R.id.btn_back)
    private Button leftBtn;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
	@ViewInject(R.id.progress)
    private ProgressBar progress;
	@ViewInject(R.id.fgpwd_phone_edit_phoneNum)
	private EditText phoneNum;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化输入手机号界面！");
		AndroidApplication.Instance().addCachedActivity(this);
		setContentView(R.layout.activity_fgpwd_phone);
		ViewUtils.inject(this);
		
		initView();
	}
	
	private void initView(){
		leftBtn.setVisibility(View.VISIBLE);
		tvTitle.setText(R.string.fgPwd_title);
	}
	
	@OnClick(R.id.btn_back)
    private void returnButton(View v) {
        onBackPressed();
    }
	
	@OnClick(R.id.fgpwd_phone_btn_get)
    private void getPhoneBtnClick(View v) {
        // The emptiness test trims the text, but the untrimmed text is what isMobileNO and both
        // requests receive.
        final String phone = phoneNum.getText().toString();
        if("".equals(phoneNum.getText().toString().trim())) {
            SysUtils.ToastShort("请输入手机号码！");
        } else if(!SysUtils.isMobileNO(phone)){
            SysUtils.ToastShort("请输入正确的手机号码！");
        } else {
        	SysUtils.beginLoading(progress);
        	MemberIntf.check(phone, this, new XRequestCallBack() {
				// Parses the raw response body with fastjson and routes it to the JSONObject
				// overload, so both success paths run the same branching.
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					String result = responseInfo.result;
					JSONObject json = JSONObject.parseObject(result);
					onSuccess(json);
				}

				@Override
				public void onSuccess(JSONObject json) {
					// Only an error_response whose error_code is
					// member_register_phone_check_existence lets the flow continue. Any other
					// error code shows its error_message, and a reply without error_response shows
					// the number-does-not-exist toast.
					if (json.containsKey("error_response")) {
						JSONObject errObj = json.getJSONObject("error_response");
						if ("member_register_phone_check_existence".equals(errObj.getString("error_code"))) {
							// From here the progress bar stays visible until this nested request's
							// onFinish hides it. The next screen opens only from onSuccess,
							// carrying the number.
							MemberIntf.getVerifycode("reset_password", phone, WritePhoneNumActivity.this, new XRequestCallBack() {
								@Override
								public void onSuccess(JSONObject json) {
									Intent intent = new Intent(WritePhoneNumActivity.this, WriteVerifyCodeActivity.class);
									intent.putExtra("phone", phone);
									startActivity(intent);
								}

								@Override
								public void onFailure(int errorCode, String msg) {
								}

								@Override
								public void onFinish() {
									SysUtils.endLoading(progress);
								}
							});
						} else {
							SysUtils.endLoading(progress);
							SysUtils.ToastShort(errObj.getString("error_message"));
						}
					} else {
						SysUtils.endLoading(progress);
						SysUtils.ToastShort("手机号码不存在");
					}
				}

				// check's own onFinish is empty, so a failed check has to end the loading here.
				@Override
				public void onFailure(int errorCode, String msg) {
					SysUtils.endLoading(progress);
				}

				@Override
				public void onFinish() {
				}
        	});
        }
    }
}
