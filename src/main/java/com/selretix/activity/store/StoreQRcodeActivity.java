/*
 * Shows a store's name, logo and URL, together with a QR code generated from that URL. The Store
 * comes from the optional "store" extra. If there is no bundle or no store, or a field is null or
 * empty, the matching view keeps its layout default. The back button only finishes the screen.
 */
package com.selretix.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.base.BaseActivity;
import com.selretix.library.AndroidApplication;
import com.selretix.model.store.Store;
import com.selretix.utils.BitmapUtil;
import com.selretix.utils.DisplayUtil;
import com.selretix.xutils.BitmapHelp;

@ContentView(R.layout.activity_store_qrcode)
public class StoreQRcodeActivity extends BaseActivity {

	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;

	@ViewInject(R.id.tv_store_name)
	private TextView tvStoreName;
	@ViewInject(R.id.iv_store_logo)
	private ImageView ivStoreLogo;
	@ViewInject(R.id.tv_store_url)
	private TextView tvStoreUrl;
	@ViewInject(R.id.iv_store_qrcode)
	private ImageView ivStoreQRcode;

	private BitmapUtils bitmapUtils;
	private Store store;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LogUtils.d("进入店铺二维码页面");
		// 加入界面栈
		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this);
		initViews();

	}

	private void initViews() {
		btnLeft.setVisibility(View.VISIBLE);
		tvTitle.setText("店铺二维码");
		// The logo is loaded from its URL through xUtils BitmapUtils, which fetches it
		// asynchronously and sets it on the view.
		bitmapUtils = BitmapHelp.getBitmapUtils(this);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			if (bundle.containsKey("store")) {
				store = (Store) bundle.getSerializable("store");
			}
			// store stays null when the bundle lacks the key, and then none of the views are
			// filled.
			if (store != null) {
				String storeName = store.getStore_name();
				if (storeName != null && !"".equals(storeName)) {
					tvStoreName.setText(storeName);
				}

				String storeLogoUrl = store.getStore_logo_rsurl();
				if (storeLogoUrl != null && !"".equals(storeLogoUrl)) {
					bitmapUtils.display(ivStoreLogo, storeLogoUrl);
				}
				String storeUrl = store.getStore_url();
				if (storeUrl != null && !"".equals(storeUrl)) {
					// The QR code encodes the same URL that is shown as text. It is drawn as a
					// 200dp square, converted to pixels for this screen's density.
					tvStoreUrl.setText(storeUrl);
					// 设置二维码图片
					BitmapUtil.createImage(storeUrl,
							DisplayUtil.dipTopx(200.0F, this),
							DisplayUtil.dipTopx(200.0F, this), ivStoreQRcode);
				}
			}
		}
	}

	@OnClick({ R.id.btn_back })
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}

	}
}
