/*
 * Shows the product detail layout and wires its hand-back button to GoodsDetailsClickListener. The
 * dialog field holds whichever prompt is open, so the listener can dismiss it or replace it with
 * the next one.
 */
package com.selretix.activity.store;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.selretix.R;
import com.selretix.activity.DetailActivity;

public class GoodsDetailsActivity extends DetailActivity {
	View.OnClickListener clickListener = new GoodsDetailsClickListener(this);
	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_goods_detail);
		setTitleText("商品详情");
		
		View apply = findViewById(R.id.shop_contact_hand_back);
		apply.setOnClickListener(clickListener);
		
	}
}
