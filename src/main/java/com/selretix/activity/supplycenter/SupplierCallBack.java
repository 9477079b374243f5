package com.selretix.activity.supplycenter;

import com.alibaba.fastjson.JSON;
import com.selretix.net.ApiCallback;
import com.selretix.vo.response.SupplierInfoResp;

/**
 * Application status: the records already submitted, and whether a new application may be sent.
 */
class SupplierCallBack extends ApiCallback {
	final SupplySelectActivity activity;

	SupplierCallBack(SupplySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		activity.supplierInfo = JSON.parseObject(json, SupplierInfoResp.class);
		activity.applied = activity.supplierInfo.isIs_success();
	}

	@Override
	public void onFinish() {
		activity.queryFinished = true;
	}
}
