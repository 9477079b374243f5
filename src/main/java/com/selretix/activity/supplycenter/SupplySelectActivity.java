/*
 * Lets a member choose between a brand application and a seller application, while the member's
 * supplier status is requested in the background. onCreate sets the bar flags, wires the two
 * choice rows to their listeners, and sends the verify request, whose result goes to
 * SupplierCallBack. The dialog, applied, queryFinished and supplierInfo fields have package
 * visibility so that the helper classes can read and change them.
 */
package com.selretix.activity.supplycenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.selretix.R;
import com.selretix.net.ApiClient;
import com.selretix.utils.PrefsUtils;
import com.selretix.vo.response.SupplierInfoResp;

import java.util.HashMap;

public class SupplySelectActivity extends SupplyCenterBaseActivity {

	private RelativeLayout brandLayout;
	private RelativeLayout sellerLayout;
	String isStore;
	private boolean fromSupplyCenter;
	Dialog dialog;
	// 为 true 时允许提交入驻申请
	boolean applied = false;
	boolean queryFinished = false;
	private final int requestCode = 100;
	SupplierInfoResp supplierInfo;
	/**
	 * This reference gives the helper listeners access to the activity, for example as an Intent
	 * context.
	 */
	final SupplySelectActivity activity = this;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// These flags are set before super.onCreate so they are already in place while the base
		// activity is created.
		setTitleBarEnabled(true);
		fromSupplyCenter = getIntent().getBooleanExtra("fromSupplyCenter", false);
		// The bottom bar is hidden unless the screen was opened from the supply center. In that
		// case a back button is shown instead.
		if(!fromSupplyCenter){
			setBottomBarEnabled(false);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_supply_select);
		setTitle(R.string.activity_title_supply_select);
		if(fromSupplyCenter){
			showBackButton();
		}
		// Falls back to "0" when no value is stored.
		isStore = PrefsUtils.getString("IS_STORE", "0");
		brandLayout = (RelativeLayout) findViewById(R.id.brand_layout);
		sellerLayout = (RelativeLayout) findViewById(R.id.seller_layout);
		
		brandLayout.setOnClickListener(new SupplySelectActivity$BrandApplyClickListener(this));
		sellerLayout.setOnClickListener(new SupplySelectActivity$SellerApplyClickListener(this));
		
		SupplierCallBack callBack = new SupplierCallBack(this);
		// The verify request is sent with an empty parameter map.
		ApiClient.request("selretix.member.supplier.verify", new HashMap<String, String>(), this, callBack);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// This matches the requestCode field value of 100.
		case 100:
			// Only a result whose "submit" extra equals "submit" resets applied. A null intent or
			// any other value leaves it unchanged.
			if(data != null && "submit".equals(data.getStringExtra("submit"))){
				applied = false;
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
