/*
 * About Us screen with fixed content. It adds itself to the application's activity list, injects
 * the title-bar views, and shows the back and refresh buttons under a fixed title. The click
 * handler has a case only for back, which finishes the screen. A refresh click matches no case and
 * does nothing.
 */
package com.selretix.activity.setting;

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
import com.selretix.base.BaseActivity;
import com.selretix.library.AndroidApplication;

/**
 * @ClassName: AboutUsActivity
 * @Description: 关于我们 <br/>
 * 一、实现思路<br/>
 *  1、初始化调用initView方法，加载标题栏内容 <br/>
 */
@ContentView(R.layout.activity_setting_about_us)
public class AboutUsActivity extends BaseActivity {

	// 标题栏后退按钮
	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	// 标题栏标题
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	// 标题栏右侧按钮
	@ViewInject(R.id.btn_refresh)
	private Button btnRight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化关于我们界面！");

		// 加入Activity列表
		AndroidApplication.Instance().addActivity(this);
		// 视图注入
		ViewUtils.inject(this);

		// initView runs after ViewUtils.inject because it uses the injected title-bar fields,
		// which are unset until injection.
		initView();
	}
	
	@OnClick({R.id.btn_back, R.id.btn_refresh})
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}

	/*
	 * 初始化标题栏视图
	 */
	private void initView() {
		this.btnLeft.setVisibility(View.VISIBLE);
		this.btnRight.setVisibility(View.VISIBLE);
		this.tv_title.setText("关于我们");
	}
}
