/*
 * Login screen. On creation it cancels all notifications and removes the stored login values from
 * PrefsUtils, keeping only "PHONE", which is put back into the phone field. A login click
 * validates phone and password, then sends them with "come_from" and the device IP to
 * "selretix.app.member.login". The reply goes to LoginCallback together with the entered
 * credentials. Other buttons open password recovery or registration, and Back goes through a
 * two-press exit check kept in lastBackPressTime.
 */
package com.selretix.activity.login;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.selretix.ApplicationMain;
import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.activity.MainActivity;
import com.selretix.net.ApiClient;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.utils.ValidateUtils;

import java.util.TreeMap;

public class LoginActivity extends DetailActivity {

	EditText phoneInput, passwordInput;
	Button loginButton;
	Dialog exitDialog;
	com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	ImageView logoView;
    /** 上一次：退出提示框弹出时间 */
	private long lastBackPressTime = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_login);
		//取消所有通知
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancelAll();
		
		//清除本地保存的登录信息
		PrefsUtils.remove("IS_AUTOLOGIN");
		PrefsUtils.remove("PWD");
		PrefsUtils.remove("ACCESSTOKEN");
		PrefsUtils.remove("USERNAME");
		PrefsUtils.remove("MERBERID");
		PrefsUtils.remove("ID_CARD");
		PrefsUtils.remove("MEMBER_TYPE");
		PrefsUtils.remove("IS_STORE");
		
		setTitle(R.string.login);
		hideBack();
        logoView = (ImageView) findViewById(R.id.login_logo);
		phoneInput = (EditText) findViewById(R.id.regist_phone);
		passwordInput = (EditText) findViewById(R.id.pwd_input);
		imageLoader = ConfigManager.imageLoader;
		loginButton = (Button) findViewById(R.id.login);
		loginButton.setOnClickListener(clickListener);
		findViewById(R.id.forget_pwd).setOnClickListener(clickListener);
		findViewById(R.id.login_register).setOnClickListener(clickListener);

		// The watchers are attached before the saved phone is set, so PhoneTextWatcher also sees
		// the prefilled number.
		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
		phoneInput.setText(PrefsUtils.getString("PHONE", ""));
		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
	}
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent;
			switch(v.getId()) {
			case R.id.forget_pwd:
				intent = new Intent();
				intent.setClass(LoginActivity.this, ForgetPwdByPhoneActivity.class);
				startActivity(intent);
				break;
			case R.id.login_register:
				intent = new Intent();
				intent.setClass(LoginActivity.this, RegistActivity.class);
				startActivity(intent);
				break;
			case R.id.login:
				login();
				break;
			// These cases act only on views that get this listener outside onCreate. btn_negative
			// runs the exit check. The two back_to ids dismiss exitDialog if it is showing, open
			// SetMemberDateActivity or MainActivity, and finish this screen.
			case R.id.btn_negative:
				exitApp();
				break;
			case R.id.back_to_register:
				if(exitDialog!=null && exitDialog.isShowing())exitDialog.dismiss();
				startActivity(new Intent(context, SetMemberDateActivity.class));
				finish();
				break;
			case R.id.back_to_main:
				if(exitDialog!=null && exitDialog.isShowing())exitDialog.dismiss();
				startActivity(new Intent(context, MainActivity.class));
				finish();
				break;
			}
		}
	};
	
	/**
	 * Returns at the first failed check with a toast. The phone is trimmed, but the password is
	 * sent exactly as typed, spaces included.
	 */
	public final void login() {
		String phone = phoneInput.getText().toString().trim();
		if(TextUtils.isEmpty(phone)) {
			ToastUtils.showToast("请输入手机号");
			return;
		}
		if(!ValidateUtils.isPhoneValid(
				phone)) {
			ToastUtils.showToast("请输入有效手机号");
			return;
		}
		String password = passwordInput.getText().toString();
		if(TextUtils.isEmpty(password)) {
			ToastUtils.showToast("请输入密码");
			return;
		}
		String ip = ToastUtils.getIpAddress(context);
		LoginCallback callback = new LoginCallback(this, phone, password);
		
		// The TreeMap orders the keys alphabetically: come_from, password, phone, user_ip. The
		// user_ip value comes from ToastUtils.getIpAddress.
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("phone", phone);
		params.put("password", password);
		params.put("come_from", "app");
		params.put("user_ip", ip);
		ApiClient.request("selretix.app.member.login", params, this, callback);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the down event of Back is consumed and returns true. All other keys, and the up
		// event, go to the default handling.
		if(event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				exitApp();
				return true;
			default:break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	final void exitApp() {
		// Exit needs two Back presses within 2000 ms. With lastBackPressTime at 0, a press at
		// 50000 gives 50000 > 2000, so a toast shows and 50000 is stored. A press at 51500 then
		// gives 1500, so ApplicationMain.exitApp runs; a gap of exactly 2000 also exits.
		if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
		    Toast.makeText(context, getString(R.string.press_again_exit),
			    Toast.LENGTH_LONG).show();
		    lastBackPressTime = System.currentTimeMillis();
		} else {
			ApplicationMain.getInstance().exitApp();
		}
      }
	
}
