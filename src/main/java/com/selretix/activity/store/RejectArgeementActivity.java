/*
 * Shows a fixed page bundled in the app's assets in a WebView under a title. The back button
 * closes the screen, and the more button opens StoreQRcodeActivity.
 */
package com.selretix.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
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
 * <h2>七天无理由退货</h2>
 *
 */

@ContentView(R.layout.activity_webview)
public class RejectArgeementActivity extends BaseActivity implements View.OnClickListener {

	private  static String TAG = "RejectArgeementActivity";
	@ViewInject(R.id.wb_detail)
	private WebView wvShow;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.btn_back)
	private Button btnLeft;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("进入七天无理由退货页面");
		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this);
		initViews();

	}

	private void initViews() {

		btnLeft.setVisibility(View.VISIBLE);
		tvTitle.setText("七天无理由退货");
		
		// The page is read from the app's assets folder, so it shows without a network connection.
		wvShow.loadUrl("file:///android_asset/pages/seven_day.html");

	}

	/**
	 * Registered through the annotation for the back and more buttons only; any other id falls
	 * through and does nothing.
	 */
	@Override
	@OnClick({ R.id.btn_back, R.id.btn_more })
	public void onClick(View v) {

		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_more:

			intent.setClass(this, StoreQRcodeActivity.class);
			startActivity(intent);

			break;

		default:
			break;
		}
	}

}
