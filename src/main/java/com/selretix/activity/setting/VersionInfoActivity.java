/*
 * Shows the installed app version and, on refresh, asks the server for the latest one.
 * checkAppVersion stores the server's app_version object in mAppVersion and updates the labels. It
 * calls downLoadApp when the server's version number is greater than the installed one.
 * downLoadApp saves the package under a name derived from its URL and skips the download if that
 * file already exists. During a download it shows a percentage dialog, and when done it opens the
 * package installer. A failed version check closes the screen.
 */
package com.selretix.activity.setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.base.BaseActivity;
import com.selretix.common.GlobalVal;
import com.selretix.intf.ToolsIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.others.AppVersion;
import com.selretix.utils.FileUtils;
import com.selretix.utils.MD5;
import com.selretix.utils.PhoneUtils;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

import java.io.File;
import java.math.BigDecimal;

@ContentView(R.layout.activity_setting_version_info)
public class VersionInfoActivity extends BaseActivity {

	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	@ViewInject(R.id.btn_refresh)
	private Button btnRight;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;

	/** 当前版本号 */
	@ViewInject(R.id.cur_version_name)
	private TextView cur_version_name;
	/** 最新版本号 */
	@ViewInject(R.id.new_version_name)
	private TextView new_version_name;
	/** 版权信息 */
	@ViewInject(R.id.copyright)
	private TextView copyright;
	@ViewInject(R.id.progress)
	private ProgressBar progress;

	/** 下载新版本对话框 */
	private ProgressDialog mProgressDialog;
	/** 实体模型类 */
	private AppVersion mAppVersion = new AppVersion();
	/** 当前版本 */
	private String curVersionName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化版本信息界面！");
		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this);
		initView();

	}

	@OnClick({ R.id.btn_back, R.id.btn_refresh })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_refresh:
			// Refresh queries the server for the latest app version.
			checkAppVersion();
			break;
		}

	}

	private void initView() {
		btnLeft.setVisibility(View.VISIBLE);
		btnRight.setVisibility(View.VISIBLE);
		tv_title.setText("版本信息");

		// The null check leaves the label as just "当前版本：v" when no version name is available.
		curVersionName = PhoneUtils.getAppVersionName(this);
		cur_version_name.setText("当前版本：v"
				+ (curVersionName == null ? "" : curVersionName));

		copyright.setText("@Copyright 2014 示例商城 shop.example");
	}

	/*
	 * 检查后台是否有app新版本发布
	 */
	private void checkAppVersion() {
		SysUtils.beginLoading(progress);
		ToolsIntf.checkAppVersion("1", VersionInfoActivity.this,
				new XRequestCallBack() {

					@Override
					public void onSuccess(JSONObject json) {
						mAppVersion = json.getObject("app_version",
								AppVersion.class);
						// Re-reads the installed version and rewrites the same labels that
						// initView set, before the latest version name is shown.
						setVersionInfo();
						new_version_name.setText("最新版本：" + mAppVersion.getVersion_name());
						if (isNeedUpdate()) {
							downLoadApp();
						}
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						// Any failure of the version check shows the server message in a toast and
						// then closes this screen.
						SysUtils.ToastShort("版本检查发生错误:" + msg);
						VersionInfoActivity.this.finish();
					}

					@Override
					public void onFinish() {
						SysUtils.endLoading(progress);
					}

				});

	}

	/**
	 * 下载新版本app
	 */
	private void downLoadApp() {
		String appUrl = mAppVersion.getDownload_url();

		// A missing or empty download URL ends the method silently, with no message to the user.
		if (appUrl == null || "".equals(appUrl)) {
			return;
		}
		// The file name is the MD5 of the URL plus the extension after the last dot of its last path
		// segment (none if that has no dot), for example ".../app.apk" gives "<md5>.apk". The same URL
		// always maps to the same file.
		String appName = appUrl.substring(appUrl.lastIndexOf("/") + 1);
		String appFilePath = GlobalVal.gblSDCardPathDownload
				+ "/"
				+ MD5.crypt(appUrl)
				+ (appName.contains(".") ? appName.substring(appName.lastIndexOf(".")) : "");
		File appFile = new File(appFilePath);
		// Any file already at that path counts as downloaded; its size and content are not
		// checked.
		if (appFile.exists()) {// 该文件存在
			SysUtils.ToastShort("亲，最新版本已经在" + GlobalVal.gblSDCardPathDownload
					+ "里哦~");
		} else {
			HttpUtils httpUtils = new HttpUtils();
			httpUtils.download(appUrl, appFilePath, new RequestCallBack<File>() {

				@Override
				public void onStart() {
					initProgressDialog();
					mProgressDialog.show();
					mProgressDialog.setProgress(0);
				}

				@Override
				public void onLoading(long total, long current,
						boolean isUploading) {
					// The percentage uses integer division before BigDecimal sees it. For example,
					// current 333 of total 1000 gives 100*333/1000 = 33, so the rounding step has
					// no fraction left to round.
					mProgressDialog
							.setProgress((new BigDecimal(100 * current / total))
									.setScale(0, BigDecimal.ROUND_HALF_UP)
									.intValue());
				}

				@Override
				public void onSuccess(ResponseInfo<File> responseInfo) {
					closeProgressDialog();
					SysUtils.ToastShort("最新版本已成功下载到:"
							+ responseInfo.result.getPath());
					// The installer is launched with a file Uri and the package-archive MIME type,
					// and only while the downloaded file still exists.
					if (FileUtils.checkFileExists(responseInfo.result.getPath())) {
						Intent intent = new Intent(Intent.ACTION_VIEW); 
						intent.setDataAndType(Uri.fromFile(new File(responseInfo.result.getPath())), "application/vnd.android.package-archive");
						startActivity(intent);
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					SysUtils.ToastShort("下载最新版本失败:" + msg);
					closeProgressDialog();

				}
			});
		}
	}

	private void setVersionInfo() {
		curVersionName = PhoneUtils.getAppVersionName(this);
		cur_version_name.setText("当前版本：v"
				+ (curVersionName == null ? "" : curVersionName));
		copyright.setText("@Copyright 2014 示例商城 shop.example");
	}

	/**
	 * 判断当前版本号 是否小于新版本号
	 */
	private boolean isNeedUpdate() {
		// Compares integer version numbers, not names. A server version_no of 12 against an
		// installed 11 returns true, while an equal or lower number returns false, as does a
		// missing version_no.
		if (mAppVersion.getVersion_no() == null) {
			return false;
		} else {
			if (mAppVersion.getVersion_no().intValue() > PhoneUtils
					.getAppVersionNo(this).intValue())
				return true;
			else
				return false;
		}
	}

	/**
	 * A new dialog is created on every download start; it is determinate, runs from 0 to 100 and
	 * is not cancelled by touches outside it.
	 */
	private void initProgressDialog() {
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("正在下载");
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setMax(100);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 关闭进度条对话框
	 */
	public void closeProgressDialog() {
		// Called by both download outcomes; it relies on onStart having already created
		// mProgressDialog.
		mProgressDialog.cancel();
		mProgressDialog.dismiss();
	}

}
