/*
 * Feedback form: the user enters a name, a contact and the feedback content. The confirm button
 * checks that content and contact are not empty, then sends all three texts through
 * ToolsIntf.addFeedback. On success it opens FeedbackDialogActivity for a result with request code
 * 10000. When that dialog returns RESULT_OK, this screen finishes as well, so closing the dialog
 * ends the whole feedback flow.
 */
package com.selretix.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.base.BaseActivity;
import com.selretix.intf.ToolsIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XHttpUtils;
import com.selretix.xutils.XRequestCallBack;

/**
 * 意见反馈
 *
 */
@ContentView(R.layout.activity_setting_feedback)
public class FeedbackActivity extends BaseActivity {
	// 标题栏后退按钮
	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	// 标题栏标题
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	// 姓名信息
	@ViewInject(R.id.name_edit)
	private TextView name_edit;
	// 联系方式
	@ViewInject(R.id.contact_way_edit)
	private TextView contact_edit;
	// 反馈内容信息
	@ViewInject(R.id.feedback_content_edit)
	private TextView content_edit;

	// 进度条\加载视图
	@ViewInject(R.id.progress)
	private ProgressBar progress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化意见反馈界面！");
		
		// 加入Activity列表
		AndroidApplication.Instance().addActivity(this);
		
		// 视图注入
		ViewUtils.inject(this);

		initView();
	}

	@OnClick({R.id.btn_back,  R.id.confirm_btn})
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.confirm_btn:
			// String.valueOf turns the field's CharSequence into a String for TextUtils.isEmpty.
			// Content is checked before contact, so when both are empty only the content prompt
			// appears. Nothing is trimmed, so a field of spaces passes, and the name field is not
			// checked.
			if(TextUtils.isEmpty(String.valueOf(content_edit.getText()))){
				SysUtils.ToastShort("请填写反馈内容");
			}else if(TextUtils.isEmpty(String.valueOf(contact_edit.getText()))){
				SysUtils.ToastShort("请填写QQ或手机号码");
			}else {
				addFeedback();
			}

			break;
		case R.id.btn_back:
			finish();
			break;
		}
	}
	
	public void addFeedback(){

		ToolsIntf.addFeedback(String.valueOf(name_edit.getText()),
				String.valueOf(contact_edit.getText()),
				String.valueOf(content_edit.getText()),
				this, new XRequestCallBack() {
					@Override
					public void onSuccess(JSONObject json) {
						Intent intent = new Intent();
						intent.setClass(FeedbackActivity.this,
								FeedbackDialogActivity.class);
						// onActivityResult checks only resultCode, not this request code.
						startActivityForResult(intent, 10000);
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						XHttpUtils.printErrorInfo(errorCode, msg);
						SysUtils.ToastShort("增加意见反馈");
					}

					@Override
					public void onFinish() {
						SysUtils.endLoading(progress);
					}
				});
	}

	private void initView(){
		btnLeft.setVisibility(View.VISIBLE);
		tv_title.setText("意见反馈");
	
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result, such as RESULT_CANCELED when the dialog is closed with the back key,
		// leaves the form open with its text intact.
		switch (resultCode) {
		case Activity.RESULT_OK:
			finish();
			break;
		}
	}
}
