/*
 * Sets up the call-center screen, where the chat and call buttons share one click listener. A
 * WebView is configured with JavaScript, DOM storage, app cache, multiple windows and plugins on
 * and file access off, and its page handling goes through a WebViewClientImpl built on this
 * activity.
 */
package com.selretix.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;

public class CallCenterActivity extends DetailActivity
{
  private View.OnClickListener clickListener = new CallCenterActivity$ContactClickListener(this);
  WebView webView;
  
  @Override
  protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_call_center);
    setTitleText("客服中心");
    findViewById(R.id.chat_service).setOnClickListener(clickListener);
    findViewById(R.id.call_service).setOnClickListener(clickListener);
    webView = (WebView)findViewById(R.id.webview);
    WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setAllowFileAccess(false);
		settings.setAppCacheEnabled(true);
		settings.setSupportMultipleWindows(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		// Scripts may open windows without a user gesture; this goes with the multiple-window
		// support enabled above.
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setLoadWithOverviewMode(true);
		webView.setWebViewClient(new WebViewClientImpl(this));
  }
}
