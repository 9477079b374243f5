/*
 * Fetches and applies one after-sales order's detail. reload sets refreshPending and the detail
 * activity's loading flag, then requests selretix.order.service.get for its orderServiceId with a
 * new ServiceDetailCallback. onSuccess stores the parsed order_service and redraws, and onFinish
 * clears loading again.
 */
package com.selretix.activity.customerservice;

import com.alibaba.fastjson.JSON;
import com.selretix.net.ApiCallback;
import com.selretix.net.ApiClient;
import com.selretix.vo.CustomerServiceModel;

import java.util.TreeMap;

/**
 * 售后单详情：保存后刷新页面与按钮
 */
class ServiceDetailCallback extends ApiCallback {
	final CustomerDetailActivity activity;

	ServiceDetailCallback(CustomerDetailActivity activity) {
		this.activity = activity;
	}

	/** 操作成功后重新加载详情，售后列表下次显示时刷新 */
	static void reload(CustomerDetailActivity activity) {
		CustomerServiceActivity.refreshPending = true;
		activity.loading = true;
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("order_service_id", activity.orderServiceId);
		ApiClient.request("selretix.order.service.get", params, activity, new ServiceDetailCallback(activity));
	}

	@Override
	public void onSuccess(String json) {
		// loading is cleared before showServiceDetail runs, so the redraw sees the activity as
		// idle.
		activity.serviceModel = JSON.parseObject(json).getObject("order_service", CustomerServiceModel.class);
		activity.loading = false;
		activity.showServiceDetail();
	}

	@Override
	public void onFinish() {
		activity.loading = false;
	}
}
