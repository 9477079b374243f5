/*
 * Shows a link as a QR code. The url and name come from the intent extras and go into two text
 * views, and the url is rendered into an image through QrCodeUtils.
 */
package com.selretix.activity.store;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.utils.QrCodeUtils;
import com.selretix.utils.ToastUtils;

/** The QR code of a link (extras "url", "name"). */
public class QrCodeActivity extends DetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_code);
		setTitleText("二维码");
		String url = getIntent().getStringExtra("url");
		((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("name"));
		((TextView) findViewById(R.id.tv_url)).setText(url);
		// If encoding throws WriterException, the image stays empty and a toast reports the
		// failure. The name and url text set above still show.
		try {
			((ImageView) findViewById(R.id.iv_qrcode)).setImageBitmap(QrCodeUtils.createQrCode(url));
		} catch (WriterException e) {
			ToastUtils.show("生成二维码失败！");
		}
	}
}
