/*
 * Holds a menu screen whose one wired control, the cancel button, closes it. onCreate registers
 * the activity with the application and injects the layout and button, which must happen before
 * the click binding can take effect.
 */
package com.selretix.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.base.BaseActivity;
import com.selretix.library.AndroidApplication;

@ContentView(R.layout.activity_goods_qrcode_menu)
public class GoodsQRcodeMenuActivity extends BaseActivity {

	@ViewInject(R.id.btn_cancel)
	private Button btnCancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this);
	}

	@OnClick({ R.id.btn_cancel })
	public void onClick(View v) {
		// The intent is created on each click, but the only handled id just finishes the activity.
		Intent intent = new Intent();

		switch (v.getId()) {
		case R.id.btn_cancel:
			finish();
			break;
		default:
			break;
		}
	}

}
