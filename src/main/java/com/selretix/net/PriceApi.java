/*
 * Price calculation and order submission send the same parameter map, built by params from one
 * request object, to two different API methods.
 */
package com.selretix.net;

import android.content.Context;

import com.selretix.vo.request.OrderPriceCalculationReq;

import java.util.Map;

/**
 * Order price calculation and submission (receiver, coupon, freight and products[i].* as parameters).
 */
public class PriceApi {

	public static void calculatePrice(OrderPriceCalculationReq req, Context context, ApiCallback callback) {
		ApiClient.request("selretix.app.order.price.calculate", params(req), context, callback);
	}

	public static void submitOrder(OrderPriceCalculationReq req, Context context, ApiCallback callback) {
		ApiClient.request("selretix.app.order.submit", params(req), context, callback);
	}

	private static Map<String, String> params(OrderPriceCalculationReq req) {
		Map<String, String> params = ApiClient.toParams(req);
		// The list fields are removed from the flat map and added back below as indexed keys such
		// as products[0].buy_count.
		params.remove("products");
		params.remove("cart_ids");
		for (int i = 0; i < req.getProducts().size(); i++) {
			OrderPriceCalculationReq.ProductParam p = req.getProducts().get(i);
			params.put("products[" + i + "].product_id", String.valueOf(p.getProduct_id()));
			params.put("products[" + i + "].product_sku_barcode", p.getProduct_sku_barcode());
			params.put("products[" + i + "].buy_count", String.valueOf(p.getBuy_count()));
			// A product_game_id of 0 or less is left out of the request.
			if (p.getProduct_game_id() > 0) {
				params.put("products[" + i + "].product_game_id", String.valueOf(p.getProduct_game_id()));
			}
			// cart_ids is read at the product's index, so a non-null array needs at least as many
			// entries as there are products; a null entry only skips that index.
			if (req.getCart_ids() != null && req.getCart_ids()[i] != null) {
				params.put("cart_ids[" + i + "]", String.valueOf(req.getCart_ids()[i]));
			}
		}
		return params;
	}
}
