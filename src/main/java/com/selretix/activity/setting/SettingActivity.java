/*
 * Settings menu that sends each item to its own screen and handles logout. onClick builds one
 * Intent per click and sets its target class from the clicked view's id. Back finishes this
 * screen, and logout opens a confirmation dialog. Confirming removes the stored login values,
 * calls finishActivity on the application instance and opens the login screen.
 */
package com.selretix.activity.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.activity.LoginActivity;
import com.selretix.base.BaseActivity;
import com.selretix.library.AndroidApplication;
import com.selretix.utils.SharedUtils;

@ContentView(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {
	private static final String TAG = "setting.SettingActivity";

	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化设置界面！");
		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this);
		initView();

	}

	@OnClick({ R.id.btn_back, R.id.set_modify_pwd_item,
			R.id.set_feedback_item, R.id.set_help_center_item,
			R.id.set_call_center_item, R.id.set_version_info_item,
			R.id.set_about_us_item, R.id.logout_btn })
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.logout_btn:
			logout();
			break;
		case R.id.set_modify_pwd_item:
			intent.setClass(this, ModifyPasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.set_feedback_item:
			intent.setClass(this, FeedbackActivity.class);
			startActivity(intent);
			break;
		case R.id.set_help_center_item:
			intent.setClass(this, HelpCenterActivity.class);
			startActivity(intent);
			break;
		case R.id.set_call_center_item:
			intent.setClass(this, ServiceCenterActivity.class);
			startActivity(intent);
			break;
		case R.id.set_version_info_item:
			intent.setClass(this, VersionInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.set_about_us_item:
			intent.setClass(this, AboutUsActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	/**
	 * 登出操作;
	 */
	private void logout() {
		SharedUtils.getSharedParams("PHONE", "");
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setMessage("是否退出登录");
		// The negative button carries the confirm label and the positive button the cancel label,
		// so "确定" performs the logout while "取消" only closes the dialog.
		alertDialog.setNegativeButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Removes six stored keys: IS_AUTOLOGIN, PHONE, PWD, ACCESSTOKEN, USERNAME
						// and MERBERID, all before the login screen is started.
						SharedUtils
								.removeSharedParam("IS_AUTOLOGIN");
						SharedUtils
								.removeSharedParam("PHONE");
						SharedUtils.removeSharedParam("PWD");
						SharedUtils
								.removeSharedParam("ACCESSTOKEN");
						SharedUtils
								.removeSharedParam("USERNAME");
						SharedUtils
								.removeSharedParam("MERBERID");
						// Goes through the application instance first, then starts LoginActivity
						// using this activity as the context.
						AndroidApplication.Instance().finishActivity();

						Intent mainIntent = new Intent(SettingActivity.this,
								LoginActivity.class);
						SettingActivity.this.startActivity(mainIntent);

					}
				});
		alertDialog.setPositiveButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		alertDialog.show();

	}

	private void initView() {
		btnLeft.setVisibility(View.VISIBLE);
		// The title comes from a string resource here, while the other setting screens set literal
		// titles.
		tv_title.setText(R.string.app_setting);

	}

}
