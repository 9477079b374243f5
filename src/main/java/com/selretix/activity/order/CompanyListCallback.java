/*
 * Fills the courier company picker: each company object and its name go into two lists kept in the
 * same order.
 */
package com.selretix.activity.order;

import com.alibaba.fastjson.JSON;
import com.selretix.net.ApiCallback;
import com.selretix.vo.response.CompanysResp;

/**
 * 物流公司列表
 */
class CompanyListCallback extends ApiCallback {
	final SelectCompanyActivity activity;

	CompanyListCallback(SelectCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		CompanysResp resp = JSON.parseObject(json, CompanysResp.class);
		// Both lists are cleared first, so a repeated load replaces entries instead of adding
		// duplicates; adapter entry i names companies.get(i).
		activity.companies.clear();
		activity.adapter.clear();
		// A response without companys leaves both lists empty.
		if (resp.companys != null) {
			for (CompanysResp.Companys c : resp.companys) {
				activity.companies.add(c.company);
				activity.adapter.add(c.company.getName());
			}
		}
	}
}
