/*
 * Shows the withdrawal account screen and routes its three actions to the withdraw, card change
 * and records screens. The layout is set up once in onCreate, but the store data is fetched again
 * on every onResume. The click listener picks the target screen by view id.
 */
package com.selretix.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.net.StoreApi;

/** 提现账户: balance and bank card, with withdraw, card change and withdrawal records. */
public class DrawingAccountActivity extends DetailActivity {
	TextView balanceText, bankText;
	String partBank, bankCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drawing_account);
		setTitleText("提现账户");
		balanceText = (TextView) findViewById(R.id.tv_balance);
		bankText = (TextView) findViewById(R.id.tv_bank_name);
		findViewById(R.id.drawing_money).setOnClickListener(clickListener);
		findViewById(R.id.drawing_update).setOnClickListener(clickListener);
		findViewById(R.id.drawing_particulars).setOnClickListener(clickListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each return to this screen, so the data is fetched again after the withdraw or
		// card change screen closes.
		StoreApi.getStoreInfo(0, "store", this, new AccountInfoCallback(this));
	}

	/**
	 * Built when the activity is constructed, so it already exists when onCreate registers it.
	 * partBank and bankCode are only read here and go to the card change screen as they stand at
	 * tap time; any id other than the first two opens the records.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.drawing_money:
				intent.setClass(DrawingAccountActivity.this, DrawingMoneyActivity.class);
				break;
			case R.id.drawing_update:
				intent.setClass(DrawingAccountActivity.this, DrawingUpdateActivity.class);
				intent.putExtra("part_bank", partBank);
				intent.putExtra("bank_code", bankCode);
				break;
			default:
				intent.setClass(DrawingAccountActivity.this, DrawingParticularsActivity.class);
				break;
			}
			startActivity(intent);
		}
	};
}
