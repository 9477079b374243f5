/*
 * Lists the store management entries and starts the matching screen when a row is tapped; the row
 * position is the only link between a label and its target. It also asks for the member's store
 * info when created.
 */
package com.selretix.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selretix.ApplicationMain;
import com.selretix.Constants_Selretix.OrderType;
import com.selretix.R;
import com.selretix.activity.BaseActivity;
import com.selretix.activity.customerservice.CustomerServiceActivity;
import com.selretix.activity.order.OrderActivity;
import com.selretix.activity.storyservice.DistributionMsActivity;
import com.selretix.activity.storyservice.PromotionMsActivity;
import com.selretix.net.StoreApi;

/**
 * 管理中心（主标签 4）：店铺管理各功能的入口
 */
public class ManageCenterActivity extends BaseActivity {

	/**
	 * The order must match the cases in open. Index 6 is reached only through default, so a new
	 * entry needs its own case or it will open the invitation screen.
	 */
	private static final String[] ENTRIES = { "商品管理", "店铺订单", "采购订单", "售后服务", "促销管理", "分销管理", "邀请好友" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_center);
		setTitle(R.string.title_manage_center);
		// Hides the back control, since this screen is a main tab and not a pushed page.
		hideBack();
		ListView list = (ListView) findViewById(R.id.manage_center_list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ENTRIES));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				open(position);
			}
		});
		// the store screens read the member's store from ApplicationMain
		StoreApi.getStoreInfo(0, "store", this, new StoreInfoLoadCallback());
	}

	final void open(int position) {
		Intent intent = new Intent();
		switch (position) {
		case 0:
			intent.setClass(this, GoodsManageActivity.class);
			break;
		case 1:
			intent.setClass(this, OrderActivity.class);
			// Both order entries open OrderActivity; the "value" extra picks which orders it
			// shows.
			intent.putExtra("value", OrderType.CONSIGNMENT_AND_SELF.getValue());
			break;
		case 2:
			intent.setClass(this, OrderActivity.class);
			intent.putExtra("value", OrderType.PURCHASE.getValue());
			break;
		case 3:
			intent.setClass(this, CustomerServiceActivity.class);
			break;
		case 4:
			intent.setClass(this, PromotionMsActivity.class);
			break;
		case 5:
			intent.setClass(this, DistributionMsActivity.class);
			break;
		// The storeInfo extra is read from ApplicationMain at tap time, not when the screen was
		// created.
		default:
			intent.setClass(this, InvitationCodeActivity.class);
			intent.putExtra("storeInfo", ApplicationMain.getStoreInfo());
			break;
		}
		startActivity(intent);
	}
}
