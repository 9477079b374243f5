/*
 * Displays one store item from the optional serialized "goods" extra: its name, its picture loaded
 * through xUtils BitmapUtils, its url as text, and a QR code of that url drawn into an ImageView.
 * Each field is shown only when it is non-null and non-empty, and the back button closes the
 * screen.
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
import com.selretix.model.product.StoreGoodsResult;
import com.selretix.utils.BitmapUtil;
import com.selretix.utils.DisplayUtil;
import com.selretix.xutils.BitmapHelp;

@ContentView(R.layout.activity_goods_qrcode)
public class GoodsQRcodeActivity extends BaseActivity {

	@ViewInject(R.id.btn_back)
	private Button btnLeft;

	@ViewInject(R.id.tv_title)
	private TextView tvTitle;

	@ViewInject(R.id.iv_goods_img)
	private ImageView ivGoodsImg;
	@ViewInject(R.id.tv_goods_name)
	private TextView tvGoodsName;
	@ViewInject(R.id.iv_goods_qrcode)
	private ImageView ivGoodsQRcode;
	@ViewInject(R.id.tv_goods_url)
	private TextView tvGoodsUrl;

	private BitmapUtils bitmapUtils;

	private StoreGoodsResult goods;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LogUtils.d("进入商品二维码页面");

		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {
		btnLeft.setVisibility(View.VISIBLE);
		tvTitle.setText("商品二维码");

		// Must be assigned before the picture is loaded below, because display is called on this
		// instance.
		bitmapUtils = BitmapHelp.getBitmapUtils(this);

		Intent intent = getIntent();
		Bundle data = intent.getExtras();

		// Without the "goods" key, goods stays null and the title is the only content filled in.
		if (data.containsKey("goods")) {
			goods = (StoreGoodsResult) data.getSerializable("goods");
		}

		if (goods != null) {

			String goodsName = goods.store_goods_name;
			if ((goodsName != null) && !"".equals(goodsName)) {
				tvGoodsName.setText(goodsName);
			}

			String goodsPicUrl = goods.picture_rsurl;
			if ((goodsPicUrl != null) && !"".equals(goodsPicUrl)) {
				bitmapUtils.display(ivGoodsImg, goodsPicUrl);
			}

			String goodsUrl = goods.url;
			if ((goodsUrl != null) && !"".equals(goodsUrl)) {
				tvGoodsUrl.setText(goodsUrl);

				// The QR code encodes goods.url at 200 dp on each side, converted to pixels for
				// the current screen density.
				BitmapUtil.createImage(goodsUrl,
						DisplayUtil.dipTopx(200.0f, this),
						DisplayUtil.dipTopx(200.0f, this), ivGoodsQRcode);
			}
		}
	}

	@OnClick({ R.id.btn_back })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}
}
