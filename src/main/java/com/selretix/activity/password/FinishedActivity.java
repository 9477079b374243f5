/*
 * Final confirmation screen of the reset flow. onCreate registers it through addActivity rather
 * than the cached list the earlier steps use, inflates the layout, injects the annotated views and
 * sets the title. The OK button then leads back to the login screen.
 */
package com.selretix.activity.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.activity.LoginActivity;
import com.selretix.library.AndroidApplication;

public class FinishedActivity extends Activity {
	
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化修改成功界面！");
		AndroidApplication.Instance().addActivity(this);
		setContentView(R.layout.activity_fgpwd_finished);
		ViewUtils.inject(this);
		initView();
	}
	
	private void initView(){
		tvTitle.setText(R.string.fgpwd_finished_title);
	}
	
	/**
	 * Opens LoginActivity and finishes this screen, so pressing Back on the login screen does not
	 * return here.
	 */
	@OnClick({ R.id.fgpwd_finished_btn_ok })
	private void finishBtnClick(View v) {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}
}
