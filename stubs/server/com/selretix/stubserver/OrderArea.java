// Stands in for the shop's API server: new-family order and after-sale methods (selretix.order.*).
package com.selretix.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class OrderArea implements StubServer.Area {

	@Override
	public JSONObject call(String method, Map<String, String> p) {
		switch (method) {
			default:
				return null;
		}
	}
}
