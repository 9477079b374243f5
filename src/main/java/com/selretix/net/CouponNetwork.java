/*
 * Static helpers that turn arguments or request beans into a parameter map and send it through
 * ApiClient.request. Each call is independent of the others. Coupon receiving has one real
 * implementation, and requestById and requestWithDetails only fill in or pass on its arguments.
 */
package com.selretix.net;

import android.content.Context;

import com.selretix.vo.request.CollectionReq;
import com.selretix.vo.request.StoreInfoEditReq;
import com.selretix.vo.request.StoreListReq;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores, their coupons and favourites.
 */
public class CouponNetwork {

	public static void getStoreList(StoreListReq req, Context context, ApiCallback callback) {
		// Request beans go through toParams, so only their non-null properties become parameters.
		ApiClient.request("selretix.app.store.list", ApiClient.toParams(req), context, callback);
	}

	public static void getStoreCoupons(String storeId, Context context, ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("store_id", storeId);
		ApiClient.request("selretix.app.store.coupon.list", params, context, callback);
	}

	public static void addFavorite(CollectionReq req, Context context, ApiCallback callback) {
		ApiClient.request("selretix.app.member.favorite.add", ApiClient.toParams(req), context, callback);
	}

	/** Saves the whole store record (name, pictures, notice, contacts, address). */
	public static void editStoreInfo(StoreInfoEditReq req, Context context, ApiCallback callback) {
		ApiClient.request("selretix.app.store.info.edit", ApiClient.toParams(req), context, callback);
	}

	public static void getCouponList(String storeId, Context context, ApiCallback callback) {
		// Sends the same request as getStoreCoupons.
		getStoreCoupons(storeId, context, callback);
	}

	/** Receives a coupon type for the member (coupon_no for code coupons, supplier store). */
	public static void receiveCoupon(long couponTypeId, String couponNo, long storeId, long memberId, Context context,
			ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("coupon_type_id", String.valueOf(couponTypeId));
		// couponNo may be null, and it is then stored as a null value in the map.
		params.put("coupon_no", couponNo);
		// Store and member ids of 0 or less are left out. For example, storeId 0 with memberId 42
		// sends member_id=42 but no supplier_store_id.
		if (storeId > 0) {
			params.put("supplier_store_id", String.valueOf(storeId));
		}
		if (memberId > 0) {
			params.put("member_id", String.valueOf(memberId));
		}
		ApiClient.request("selretix.app.coupon.receive", params, context, callback);
	}

	/** Whether the member's store distributes the product (share record id). */
	public static void queryMemberGame(long productId, Context context, ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("product_id", String.valueOf(productId));
		ApiClient.request("selretix.app.member.game.get", params, context, callback);
	}

	/** Receives a coupon type by its id alone. */
	public static void requestById(long couponTypeId, Context context, ApiCallback callback) {
		// Passes 0 for both ids, so neither supplier_store_id nor member_id is sent, and coupon_no
		// is null.
		receiveCoupon(couponTypeId, null, 0, 0, context, callback);
	}

	public static void requestWithDetails(long couponTypeId, String couponNo, long storeId, long memberId,
			Context context, ApiCallback callback) {
		// Passes its arguments straight to receiveCoupon.
		receiveCoupon(couponTypeId, couponNo, storeId, memberId, context, callback);
	}

	/** Distributed products ("a,b") into store categories ("x,y"): op 2 mark (stay in the store), 1 share. */
	public static void updateProductCategory(int op, String productIds, String cateIds, Context context,
			ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		// op is sent as decimal text, so 2 becomes "2". The id lists are passed as already-joined
		// strings, with no checks.
		params.put("op_type", String.valueOf(op));
		params.put("proxy_product_ids", productIds);
		params.put("cate_ids", cateIds);
		ApiClient.request("selretix.app.proxy.product.category.edit", params, context, callback);
	}
}
