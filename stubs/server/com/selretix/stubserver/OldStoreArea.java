// Stands in for the shop's API server: old-family store goods, promotion, customer and game methods.
package com.selretix.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class OldStoreArea implements StubServer.Area {

	@Override
	public JSONObject call(String method, Map<String, String> p) {
		switch (method) {
			default:
				return null;
		}
	}
}
