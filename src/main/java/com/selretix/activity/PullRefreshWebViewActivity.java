/*
 * Shows a web page from the launching Intent's "url" extra inside a pull-to-refresh WebView, with
 * a title bar, a back button, a progress bar and a loading/error overlay. onCreate reads the
 * extras before building the views, because initViews uses title and url at once. The
 * WebViewClient callbacks and reload() share the error flag: an error shows the overlay and error
 * icon, and only a later link navigation or reload clears the flag so that a finished page can
 * hide the overlay again. Pulling down, tapping the error icon and a script call through
 * "javaObject" all reload the page.
 */
package com.selretix.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshWebView;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.base.BaseActivity;
import com.selretix.intf.MemberIntf;
import com.selretix.utils.SysUtils;

public class PullRefreshWebViewActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<WebView> {
    private TextView tvTitle;
    private PullToRefreshWebView wvShow;
    private LinearLayout layoutLoading;
    private ProgressBar webviewProgress;
    private Button btnLeft;
    private ImageView ivError;
    private String title;
    private String url;
    /**
     * Set by onReceivedError and cleared by link navigation and reload(); while it is true,
     * onPageFinished leaves the loading overlay visible so the error icon stays on screen.
     */
    private boolean error = false;
    /**
     * Created along with the activity on the main thread, so Runnables posted to it from the
     * JavaScript bridge run on the UI thread, where WebView calls belong.
     */
    private HtmlHandler htmlHandler = new HtmlHandler();

    public class HtmlHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("进入浏览器页面");
        getParams_2();
        initViews();
    }

    private void getParams_2() {
        Intent intent = this.getIntent();
        Bundle params = intent.getExtras();
        if (params != null) {
            if (params.containsKey("title")) {
                // The value is cast, so a title extra that is not a String throws
                // ClassCastException here; a missing key leaves title null.
                title = (String) params.get("title");
            }
            if (params.containsKey("url")) {
                url = params.getString("url");
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        this.setContentView(R.layout.activity_pull_refresh_webview);
        btnLeft = (Button) this.findViewById(R.id.btn_back);
        tvTitle = (TextView) this.findViewById(R.id.tv_title);
        layoutLoading = (LinearLayout) this.findViewById(R.id.layout_loading);
        webviewProgress = (ProgressBar) this.findViewById(R.id.webview_progress);
        ivError = (ImageView) this.findViewById(R.id.iv_error);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setOnClickListener(this);
        ivError.setVisibility(View.GONE);
        ivError.setClickable(true);
        ivError.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                reload();
            }
        });
        tvTitle.setText(title);
        wvShow = (PullToRefreshWebView) this.findViewById(R.id.wb_detail);
        wvShow.getRefreshableView().getSettings()
                .setRenderPriority(WebSettings.RenderPriority.HIGH);
        wvShow.setOnRefreshListener(this);
        wvShow.setPullToRefreshOverScrollEnabled(false);
        wvShow.getRefreshableView().getSettings().setJavaScriptEnabled(true);
        LogUtils.d("url:" + url);
        wvShow.getRefreshableView().loadUrl(url);

        // Replaces the bar title with the page's own title once it is known; a null or empty page
        // title keeps the title from the extras.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogUtils.d("webview title=" + title);
                if (title == null || "".equals(title))
                    return;
                tvTitle.setText(title);
            }
        };
        // Passes each load progress value straight into the progress bar, and also records and
        // shows the page title when one arrives.
        wvShow.setmIProgressChange(new com.selretix.pullrefresh.ProgressChangeListener() {
            public void progressChangeCallBack(WebView webView, int progress) {
                webviewProgress.setProgress(progress);
            }

            @SuppressWarnings("unused")
            public void receivedTitle(WebView webView, String title) {
                PullRefreshWebViewActivity.this.title = title;
                LogUtils.d("webview title=" + title);
                if (title != null && !"".equals(title))
                    tvTitle.setText(title);
            }
        });
        wvShow.getRefreshableView().setWebChromeClient(wvcc);
        wvShow.getRefreshableView().setWebViewClient(new WebViewClient() {

            // Loads every link inside this same WebView rather than handing it to another app, and
            // clears the error flag so the new page can hide the overlay when it finishes.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webviewProgress.setVisibility(View.VISIBLE);
                error = false;
                view.loadUrl(url);

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webviewProgress.setVisibility(View.GONE);
                if (!error)
                    layoutLoading.setVisibility(View.GONE);
            }

            // Stops the failed load, blanks the view and shows the overlay with the error icon;
            // tapping that icon calls reload().
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                LogUtils.d("errorCode:" + errorCode + ",description:"
                        + description);
                view.stopLoading();
                view.clearView();
                layoutLoading.setVisibility(View.VISIBLE);
                ivError.setVisibility(View.VISIBLE);
                error = true;
            }

        });
        // 加入java回调接口
        wvShow.getRefreshableView().addJavascriptInterface(new Object() {

            // js对应的方法：刷新token后重新加载页面
            @SuppressWarnings("unused")
            @JavascriptInterface
            public void reload() {
                // Builds a new URL from the activity's url field with a fresh token from
                // MemberIntf.refresh(), then loads it; posting to htmlHandler moves this work off
                // the script's calling thread.
                htmlHandler.post(new Runnable() {
                    public void run() {
                        String token = MemberIntf.refresh();
                        String url = PullRefreshWebViewActivity.this.url;
                        int tokenIndex = url.indexOf("token");
                        if (tokenIndex > 0) {
                            url = url.substring(0, tokenIndex - 1);
                        }
                        if (SysUtils.isAppPage(url)) {
                            url += (url.indexOf('?') >= 0 ? "&" : "?") + "token=" + token;
                            // Logs only the part before "token=", so the token value is not
                            // written to the log.
                            LogUtils.d("url:" + url.substring(0, url.lastIndexOf("token=") - 1));
                        }
                        wvShow.getRefreshableView().loadUrl(url);
                    }
                });
            }
        }, "javaObject");
    }

    /**
     * Handles the back button wired in initViews; finishing closes this page.
     */
    @OnClick({R.id.btn_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:// 返回按钮
                finish();
                break;

            default:
                break;
        }
    }


    /**
     * Pull-down takes the same path as tapping the error icon.
     */
    public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
        reload();
    }
    public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {}

    /**
     * Reloads whatever page the WebView shows now, which after link navigation may differ from the
     * url extra; the URL read here is only logged.
     */
    public void reload() {
        String urlStr = wvShow.getRefreshableView().getUrl();
        Log.d("Result", "urlstr:" + urlStr);
        error = false;

        wvShow.getRefreshableView().reload();
        webviewProgress.setVisibility(View.VISIBLE);
    }

}
