/*
 * Customer-service screen offering an online chat through a WebView and a direct phone call. The
 * online button loads a chat page, shows the progress bar and disables itself. The WebViewClient
 * keeps http links inside the WebView and turns any other scheme into a QQ chat intent that
 * carries the uin found in the URL; after that hand-off it hides the progress bar and re-enables
 * the button.
 */
package com.selretix.activity.setting;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.base.BaseActivity;
import com.selretix.library.AndroidApplication;
import com.selretix.utils.SysUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@ContentView(R.layout.activity_setting_service_center)
@SuppressLint("SetJavaScriptEnabled")
public class ServiceCenterActivity extends BaseActivity {

	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;

	/** 显示网页 */
	@ViewInject(R.id.wb_chat)
	private WebView wvChat;
	/** 提示在线客服加载 */
	@ViewInject(R.id.progress)
	private ProgressBar progress;
	/** 在线QQ客服 */
	@ViewInject(R.id.online_service_btn)
	private Button btnOnlineQQ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化客服中心界面！");
		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this);
		initView();
	}

	@OnClick({ R.id.btn_back, R.id.online_service_btn, R.id.service_phone_btn })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.online_service_btn:
			// The button becomes clickable again only in the non-http branch of
			// shouldOverrideUrlLoading.
			wvChat.loadUrl("http://wpa.qq.com/msgrd?v=3&uin=4000000000");
			progress.setVisibility(View.VISIBLE);
			btnOnlineQQ.setClickable(false);
			break;
		case R.id.service_phone_btn:
			Intent intent2 = new Intent(
					"android.intent.action.CALL",Uri.parse("tel:4000000000"));  
			startActivity(intent2);
			break;
		}

	}

	private void initView() {
		btnLeft.setVisibility(View.VISIBLE);
		tv_title.setText("客服中心");
		// 开启JavaScript支持
		wvChat.getSettings().setJavaScriptEnabled(true);
		wvChat.getSettings().setDomStorageEnabled(true);
		wvChat.getSettings().setAllowFileAccess(true);
		wvChat.getSettings().setAppCacheEnabled(true);
		wvChat.getSettings().setSupportMultipleWindows(true);
		wvChat.getSettings().setPluginState(WebSettings.PluginState.ON);
		wvChat.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		wvChat.getSettings().setLoadWithOverviewMode(true);
		wvChat.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The prefix check is case-insensitive and also covers "https", so any URL
				// starting with "http" stays in the WebView.
				if (url != null && !url.toLowerCase().startsWith("http")) {// 处理非http请求
					// Takes the first "uin=" followed by digits. For example, a URL containing
					// "uin=123&v=3" gives "uin=123". With no match, uin stays empty and the URI
					// becomes "...crm&&version=1".
					Pattern p = Pattern.compile("uin=[0-9]+");
					Matcher m = p.matcher(url);
					String uin = "";
					new ArrayList<String>();
					if (m.find()) {
						uin = m.group();
					}

					Uri uri = Uri
							.parse("mqqwpa://im/chat?chat_type=crm&"
									+ uin
									// CRM(用户关系管理)号
									+ "&version=1");

					Context context = wvChat.getContext();

					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					// ActivityNotFoundException means no installed app handles the mqqwpa scheme;
					// it is caught so that the user gets a toast instead of a crash.
					try {
						context.startActivity(intent);

					} catch (ActivityNotFoundException e) {
						SysUtils.ToastShort("请先安装手机QQ");

					}

					progress.setVisibility(View.GONE);
					btnOnlineQQ.setClickable(true);
				} else {
					wvChat.loadUrl(url);
				}
				// Returns true on both branches, so the WebView never loads a URL by itself; the
				// http branch reloads it explicitly through loadUrl.
				return true;
			}
		});
	}
}
