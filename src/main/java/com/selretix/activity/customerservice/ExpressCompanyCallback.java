/*
 * Appends the parsed companies to ExpressListActivity.companies, after entries already there such
 * as the hint row, and refreshes the adapter. A response without companys leaves both the list and
 * the view unchanged.
 */
package com.selretix.activity.customerservice;

import com.alibaba.fastjson.JSON;
import com.selretix.net.ApiCallback;
import com.selretix.vo.ExpressRespModel;

/**
 * 物流公司列表，接在提示项之后
 */
class ExpressCompanyCallback extends ApiCallback {
	final ExpressListActivity activity;

	ExpressCompanyCallback(ExpressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ExpressRespModel resp = JSON.parseObject(json, ExpressRespModel.class);
		if (resp.companys != null) {
			activity.companies.addAll(resp.companys);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
