package com.selretix.net;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.selretix.vo.ProductCateListVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Store categories, templates and favourites.
 */
public class DistributionApi {

	/** The store's goods categories (ShopCategoryResp). */
	public static void getCategoryList(Activity activity, String memberId, String storeId, String name, String type,
			ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("fk_member_id", memberId);
		params.put("fk_store_id", storeId);
		ApiClient.request("selretix.smp.product.category.list", params, activity, callback);
	}

	public static void requestShopCategory(Activity activity, String memberId, String storeId, String name, String type,
			ApiCallback callback) {
		getCategoryList(activity, memberId, storeId, name, type, callback);
	}

	public static void cateList(Activity activity, String memberId, String storeId, String name, String type,
			ApiCallback callback) {
		getCategoryList(activity, memberId, storeId, name, type, callback);
	}

	/** Adds a category (id null), renames one, or deletes it (state -50). */
	public static void request(Activity activity, String memberId, String storeId, String name, Integer state, Long id,
			ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("fk_member_id", memberId);
		params.put("fk_store_id", storeId);
		params.put("name", name);
		params.put("state", state == null ? null : String.valueOf(state));
		params.put("id", id == null ? null : String.valueOf(id));
		ApiClient.request("selretix.smp.product.category.edit", params, activity, callback);
	}

	public static void requestShopCategory(Activity activity, String memberId, String storeId, String name,
			Integer state, Long id, ApiCallback callback) {
		request(activity, memberId, storeId, name, state, id, callback);
	}

	public static void addCategory(Activity activity, String memberId, String storeId, String name, Integer state,
			Long id, ApiCallback callback) {
		request(activity, memberId, storeId, name, state, id, callback);
	}

	/** New order of the categories, as JSON [{id, sort_order}]. */
	public static void saveCategorySort(Activity activity, List<ProductCateListVo> list, ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("product_cate_list", JSON.toJSONString(list));
		ApiClient.request("selretix.smp.product.category.sort", params, activity, callback);
	}

	/** Templates of a type: 1 product display, 2 store (TempListsResp). */
	public static void getTemplateList(Activity activity, Byte type, ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", String.valueOf(type));
		ApiClient.request("selretix.app.store.template.list", params, activity, callback);
	}

	/** A page of the member's favourites: type "1" goods, "2" stores (CollectGoodsRespModel). */
	public static void getFavoriteList(Activity activity, String memberId, String type, int page, ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("member_id", memberId);
		params.put("favorite_type", type);
		params.put("page_no", String.valueOf(page));
		params.put("page_size", "10");
		ApiClient.request("selretix.app.member.favorite.list", params, activity, callback);
	}

	public static void deleteFavorite(Activity activity, String memberId, String id, ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("member_id", memberId);
		params.put("id", id);
		ApiClient.request("selretix.app.member.favorite.delete", params, activity, callback);
	}

	/** Turns the store's guarantee trade on ("1") or off ("0"). */
	public static void updateGuarantee(Activity activity, String id, String status, String memberId, ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		params.put("is_guarantee", status);
		params.put("member_id", memberId);
		ApiClient.request("selretix.app.store.info.isguarantee.edit", params, activity, callback);
	}
}
