/*
 * Acts on taps on a product row's four action areas, switching on view id. Each tap first builds
 * the product link from the adapter's store-level url and this row's product id. It then opens the
 * link in a web view, copies it to the clipboard, or shows it as a QR code. The distribution area
 * instead opens the adapter's shared menu dialog.
 */
package com.selretix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selretix.R;
import com.selretix.activity.WebViewActivity;
import com.selretix.activity.store.QrCodeActivity;
import com.selretix.utils.ToastUtils;
import com.selretix.utils.UtilsDialog;
import com.selretix.vo.response.ProductSearchResp;

class GoodsManageListingAdapter$ClickListener implements View.OnClickListener {
	final GoodsManageListingAdapter adapter;
	private int position;
	public GoodsManageListingAdapter$ClickListener(GoodsManageListingAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Example: if the adapter url ends in fk_store_id=12 and the product id is 34, purl ends
		// in fk_store_id=12&fk_product_id=34.
		String purl = adapter.url + "&fk_product_id=" + adapter.products.get(position).getProduct_list().getId();
		switch (view.getId()) {
		case R.id.ll_detail:
			ProductSearchResp.ProductBaseInfo.ProductBase currentProduct = adapter.products.get(position).getProduct_list();
			Intent intent = new Intent(adapter.context, WebViewActivity.class);
			Bundle b = new Bundle();
			b.putString("title", currentProduct.getName());
			b.putString("url", purl);
			intent.putExtras(b);
			adapter.context.startActivity(intent);
			break;
		case R.id.ll_copy:
			adapter.clipboardManager.setText(purl);
			ToastUtils.show("复制到粘贴板成功");
			break;
		case R.id.ll_qr:
			Intent intent2 = new Intent(adapter.context, QrCodeActivity.class);
			intent2.putExtra("url", purl);
			intent2.putExtra("name", adapter.products.get(position).getProduct_list().getName());
			adapter.context.startActivity(intent2);
			break;
		case R.id.ll_distribution:
			// Records which product the menu was opened for, because a single menu dialog, built
			// on first use with the adapter's clickListener, serves every row.
			adapter.product = adapter.products.get(position).getProduct_list();
			if (adapter.dialog == null) {
				adapter.dialog = UtilsDialog.showMenuDialog(adapter.context, adapter.clickListener);
			}
			adapter.dialog.show();
			break;
		default:
			break;
		}
	}
}
