package com.selretix.net;

import android.app.Activity;
import android.content.Context;

import com.selretix.vo.request.ProductParamReq;
import com.selretix.vo.request.ProductSearchReq;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Product search of the supply side (ProductSearchResp) and the store's own products.
 */
public class ProductApi {

	public static void searchProducts(ProductSearchReq req, Context context, ApiCallback callback) {
		ApiClient.request("selretix.app.product.search", ApiClient.toParams(req), context, callback);
	}

	public static void search(ProductSearchReq req, Context context, ApiCallback callback) {
		searchProducts(req, context, callback);
	}

	/** A page of the store's own products (ProductSearchResp): by state, audit state and name. */
	public static void searchProducts(Integer state, Integer auditState, String name, long page, int size,
			Activity activity, ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("state", state == null ? null : String.valueOf(state));
		params.put("audit_state", auditState == null ? null : String.valueOf(auditState));
		params.put("name", name);
		params.put("page_no", String.valueOf(page));
		params.put("page_size", String.valueOf(size));
		ApiClient.request("selretix.smp.product.search", params, activity, callback);
	}

	/** Creates a product (no id) or saves an edited one; lists are sent as JSON. */
	public static void saveProduct(Activity activity, ProductParamReq req, ApiCallback callback) {
		ApiClient.request("selretix.smp.product.save", ApiClient.toParams(req), activity, callback);
	}

	/** Puts products on (50) or off (-10) the shelf, or deletes them (-50). */
	public static void updateProductState(Activity activity, List<Long> ids, Integer state, ApiCallback callback) {
		StringBuilder text = new StringBuilder();
		for (Long id : ids) {
			text.append(text.length() > 0 ? "," : "").append(id);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("ids", text.toString());
		params.put("state", String.valueOf(state));
		ApiClient.request("selretix.smp.product.state.update", params, activity, callback);
	}

	/** Supplier product detail (SupplierProductDetailResp); gameId / activityId only when > 0. */
	public static void getProductDetail(long id, long gameId, long activityId, Context context, ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", String.valueOf(id));
		if (gameId > 0) {
			params.put("game_id", String.valueOf(gameId));
		}
		if (activityId > 0) {
			params.put("activity_id", String.valueOf(activityId));
		}
		ApiClient.request("selretix.app.product.get", params, context, callback);
	}

	/** Product categories (CategoryResp). */
	public static void loadCategories(Context context, ApiCallback callback) {
		ApiClient.request("selretix.app.product.category.list", new HashMap<String, String>(), context, callback);
	}
}
