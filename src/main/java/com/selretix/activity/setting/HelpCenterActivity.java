/*
 * Help centre list: when the screen is created, and on each refresh click, it asks
 * ToolsIntf.getCmsColumnSubList for the columns of the app_help category. It builds one CmsColumn
 * per entry, with that column's CmsColumnContent array, and gives the list to a new
 * HelpCenterListAdapter. The no-data layout is shown when the response has no columns or the
 * request fails, and hidden when columns arrive. The progress bar starts before each request and
 * stops in onFinish.
 */
package com.selretix.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.adapter.HelpCenterListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.ToolsIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.others.CmsColumn;
import com.selretix.model.others.CmsColumnContent;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XHttpUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心
 *
 *
 */
@ContentView(R.layout.activity_setting_help_center)
public class HelpCenterActivity extends BaseActivity {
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
	// 分类信息Listview控件
	@ViewInject(R.id.cms_column_lv)
	private ListView mListView;
	// 无数据显示提示图片视图对象
	@ViewInject(R.id.layout_no_data)
	private LinearLayout noDataLayout;
	// 无数据提示信息控件
	@ViewInject(R.id.no_data_tv)
	private TextView noDataTv;
	// 数据列表
	private List<CmsColumn> mDataList = new ArrayList<CmsColumn>();
	// CMS分类信息列表适配器
	private HelpCenterListAdapter mListAdapter = null;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化帮助中心界面！");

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
	}

	/*
	 * 加载列表数据
	 */
	private void onLoadData() {

		//重新初始化数据列表
		mDataList = new ArrayList<CmsColumn>();
		//开启加载进度条
		SysUtils.beginLoading(progress);
		//调用接口获取CMS分类信息
		ToolsIntf.getCmsColumnSubList("", "app_help", "1", HelpCenterActivity.this,
				new XRequestCallBack() {
					@Override
					public void onSuccess(JSONObject json) {
						// Expected shape: {columns: [{column: {..., contents: [{content:
						// {...}}]}}]}. The loops below unwrap each level.
						JSONArray jsonAry = json.getJSONArray("columns");
						if(jsonAry!=null&&jsonAry.size()>0){
							noDataLayout.setVisibility(View.GONE);
							for (int i = 0; i < jsonAry.size(); i++) {

								JSONObject tempJson = jsonAry.getJSONObject(i);

								// The column object is mapped onto CmsColumn first. Its contents
								// array is converted separately below and attached with
								// setContents.
								CmsColumn cmsColumn = tempJson.getObject("column", CmsColumn.class);

								JSONArray jarCmsColumn = tempJson.getJSONObject("column").getJSONArray("contents");
								if(jarCmsColumn!=null){
									// The array is sized to match the JSON array, so an empty
									// contents list gives a zero-length array rather than null.
									// When contents is missing, setContents is not called.
									CmsColumnContent[] contents = new CmsColumnContent[jarCmsColumn.size()];
									if(jarCmsColumn.size()>0){
										for (int j = 0; j < jarCmsColumn.size(); j++) {
											JSONObject jsonProd = jarCmsColumn.getJSONObject(j);

											CmsColumnContent content = jsonProd.getObject("content", CmsColumnContent.class);
											contents[j] = content;
										}
									}
									cmsColumn.setContents(contents);
								}
								mDataList.add(cmsColumn);

							}

							// A new adapter is created on each load instead of notifying the old
							// one, because mDataList is a new list every time.
							mListAdapter = new HelpCenterListAdapter(HelpCenterActivity.this, mDataList);
							mListView.setAdapter(mListAdapter);
						}else{
							noDataLayout.setVisibility(View.VISIBLE);
						}

					}

					@Override
					public void onFailure(int errorCode, String msg) {
						XHttpUtils.printErrorInfo(errorCode, msg);
						SysUtils.ToastShort("获取帮助中心数据失败");
						// Besides the toast, a failed request shows the no-data layout so the list
						// area is not left empty with no explanation.
						noDataLayout.setVisibility(View.VISIBLE);
					}

					@Override
					public void onFinish() {
						SysUtils.endLoading(progress);
					}
				});


	}
	

}
