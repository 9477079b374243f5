/*
 * Help centre article page. initView reads the content id from the launching Intent's id extra.
 * onLoadData, which runs when the screen is created and on each refresh click, fetches that
 * content through ToolsIntf.getCmsContent. If a content object comes back, it fills the title view
 * and loads its HTML body into the WebView. If none comes back, the no-data layout is shown. A
 * failed request shows a toast and closes the page.
 */
package com.selretix.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.selretix.model.others.CmsContent;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

/**
 * 帮助中心
 *
 *
 */
@ContentView(R.layout.activity_setting_help_center_content)
public class HelpCenterContentActivity extends BaseActivity {
	// 标题栏后退按钮
	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	// 标题栏标题
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	// 标题栏右侧按钮
	@ViewInject(R.id.btn_refresh)
	private Button btnRight;
	// 进度条
	@ViewInject(R.id.progress)
	private ProgressBar progress;

	@ViewInject(R.id.title)
	private TextView title;
	// 数据对象
	private CmsContent mCmsContent = new CmsContent();
	// 无数据显示提示图片视图对象
	@ViewInject(R.id.layout_no_data)
	private LinearLayout noDataLayout;
	// 无数据提示信息控件
	@ViewInject(R.id.no_data_tv)
	private TextView noDataTv;
	private String id;
	// 分类内容web页
	@ViewInject(R.id.wv_content)
	private WebView wvContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化帮助中心内容界面！");

		// 加入Activity列表
		AndroidApplication.Instance().addActivity(this);

		// 视图注入
		ViewUtils.inject(this);

		initView();

		onLoadData();
	}

	@OnClick({R.id.btn_back,  R.id.btn_refresh})
	public void onClick(final View v) {
		switch (v.getId()) {
			case R.id.btn_refresh:
				onLoadData();
				break;
			case R.id.btn_back:
				finish();
				break;
		}
	}
	
	private void initView(){
		btnLeft.setVisibility(View.VISIBLE);
		btnRight.setVisibility(View.VISIBLE);
		tv_title.setText("帮助中心");
		noDataTv.setText("还没有相关的内容");
		// The id is read here, so initView must run before onLoadData, which sends the id.
		id = getIntent().getStringExtra("id");
	}

	/**
	 * 加载数据
	 */
	public void onLoadData() {

			//开启加载进度条
			SysUtils.beginLoading(progress);
			//调用接口获取CMS内容数据
			ToolsIntf.getCmsContent(id, HelpCenterContentActivity.this,
					new XRequestCallBack() {

						@Override
						public void onSuccess(JSONObject json) {

							// fastjson returns null when the content key is missing, and that null
							// takes the no-data branch.
							mCmsContent = json.getObject("content", CmsContent.class);

							if(mCmsContent != null){
									noDataLayout.setVisibility(View.GONE);
									//设置数据
									setCmsContentDetail();
							}else{

									noDataLayout.setVisibility(View.VISIBLE);
									noDataTv.setText("还没有相关的内容");
							}
						}

						@Override
						public void onFailure(int errorCode, String msg) {
							SysUtils.ToastShort("获取帮助中心内容错误:" + msg);
							// The page closes whenever a request fails, so a failed refresh also
							// leaves the screen.
							finish();
						}

						@Override
						public void onFinish() {
							SysUtils.endLoading(progress);
						}
					});

	}


	/**
	 * @Description: 设置内容详情显示
	 * @return void
	 */
	private void setCmsContentDetail() {

		// A null title is shown as an empty string. A null body skips loading, so the WebView
		// keeps whatever it showed before.
		title.setText(mCmsContent.getTitle()==null?"":mCmsContent.getTitle());
		if(mCmsContent.getContent() != null){
			// With a null base URL, the HTML string is rendered as given, declared as text/html in
			// utf-8, and no history URL is kept.
			wvContent.loadDataWithBaseURL(null, mCmsContent.getContent(), "text/html", "utf-8", null);
		}

	}

}
