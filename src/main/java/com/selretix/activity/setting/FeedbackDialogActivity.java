/*
 * Confirmation screen shown after feedback is submitted. Its close button sets RESULT_OK and
 * finishes, and FeedbackActivity then finishes itself in response to that result.
 */
package com.selretix.activity.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.base.BaseActivity;
import com.selretix.library.AndroidApplication;

/**
 * 提交成功对话框
 *
 *
 */
@ContentView(R.layout.activity_setting_feedback_dialog)
public class FeedbackDialogActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化提交成功界面！");
		
		// 加入Activity列表
		AndroidApplication.Instance().addActivity(this);

		// 视图注入
		ViewUtils.inject(this);
	}

	@OnClick({ R.id.close_btn })
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.close_btn:
			// 通知上一页面，已填写信息提交成功
			setResult(Activity.RESULT_OK);
			// setResult has to come before finish so that the caller's onActivityResult receives
			// RESULT_OK.
			finish();
			break;
		}
	}
}
