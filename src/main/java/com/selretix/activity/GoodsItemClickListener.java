/*
 * Starts CommodtyDetailActivity for the tapped goods, passing the product id and activity id of
 * its game product as extras.
 */
package com.selretix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selretix.activity.shopping.CommodtyDetailActivity;
import com.selretix.vo.response.ProductGameResultResp.ProductGame.ProductVO;

/** Opens the tapped sale goods. */
class GoodsItemClickListener implements AdapterView.OnItemClickListener {
	final SpecialSellingActivity activity;

	GoodsItemClickListener(SpecialSellingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read through the view's own adapter, not from activity.goodsItems, so the
		// adapter the view holds resolves the position.
		ProductVO.Product product = ((ProductVO) parent.getItemAtPosition(position)).getGame_product();
		Intent intent = new Intent(activity, CommodtyDetailActivity.class);
		intent.putExtra("product_id", product.getProduct_id());
		intent.putExtra("activity_id", product.getActivity_id());
		activity.startActivity(intent);
	}
}
