// Stands in for the shop's API server: new-family supply centre and distribution methods.
package com.selretix.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class SupplyArea implements StubServer.Area {

	@Override
	public JSONObject call(String method, Map<String, String> p) {
		switch (method) {
			default:
				return null;
		}
	}
}
