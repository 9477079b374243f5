// Stands in for the shop's API server: old-family trade methods: platform goods, purchase cart, trades, payment, after-sales.
package com.selretix.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class TradeArea implements StubServer.Area {

	@Override
	public JSONObject call(String method, Map<String, String> p) {
		switch (method) {
			default:
				return null;
		}
	}
}
