package com.selretix.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.selretix.Constants_Selretix;
import com.selretix.activity.shopping.PayResultActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat Pay: started by PaymentMethodActivity with the order's extras (the payment is sent to
 * WeChat), then started again by WeChat with its answer (errCode 0 paid).
 */
public class WXPayEntryActivity extends PayResultActivity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, Constants_Selretix.wechatAppId);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == 5) {
			if (resp.errCode == 0) {
				showSuccess();
			} else {
				showFailure();
			}
		}
	}
}
