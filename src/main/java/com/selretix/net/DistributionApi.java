/*
 * Static helpers that build string parameter maps, sometimes embedding lists or objects as JSON
 * text via fastjson. They send these through ApiClient.request with an Activity as the context.
 * The calls share no state. Category editing goes through one request method with two aliases, and
 * category listing goes through getCategoryList with two aliases.
 */
package com.selretix.net;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.selretix.vo.DistributionDetail;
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
		// Alias of getCategoryList with identical arguments.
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
		// A null state or id is kept as a null value in the map rather than turned into text. Such
		// a request differs from one that sends "0".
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
		// The whole list is serialized by fastjson, so the elements' property names decide the
		// JSON keys.
		params.put("product_cate_list", JSON.toJSONString(list));
		ApiClient.request("selretix.smp.product.category.sort", params, activity, callback);
	}

	/** Templates of a type: 1 product display, 2 store (TempListsResp). */
	public static void getTemplateList(Activity activity, Byte type, ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		// type becomes decimal text, so (byte) 2 gives "2".
		params.put("type", String.valueOf(type));
		ApiClient.request("selretix.app.store.template.list", params, activity, callback);
	}

	/** A page of the member's favourites: type "1" goods, "2" stores (CollectGoodsRespModel). */
	public static void getFavoriteList(Activity activity, String memberId, String type, int page, ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("member_id", memberId);
		params.put("favorite_type", type);
		// page is sent as given, so 3 gives page_no=3. The page size is fixed at 10 items.
		params.put("page_no", String.valueOf(page));
		params.put("page_size", "10");
		ApiClient.request("selretix.app.member.favorite.list", params, activity, callback);
	}

	public static void deleteFavorite(Activity activity, String memberId, String id, ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("member_id", memberId);
		// member_id and id are sent exactly as given. Neither is checked for null or format.
		params.put("id", id);
		ApiClient.request("selretix.app.member.favorite.delete", params, activity, callback);
	}

	/** Turns the store's guarantee trade on ("1") or off ("0"). */
	public static void updateGuarantee(Activity activity, String id, String status, String memberId, ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		// status is passed as given, with no check that it is "0" or "1".
		params.put("is_guarantee", status);
		params.put("member_id", memberId);
		ApiClient.request("selretix.app.store.info.isguarantee.edit", params, activity, callback);
	}

	/** Saves a distributed product's categories and per-SKU store prices. */
	public static void saveProduct(Activity activity, String memberId, String storeId, DistributionDetail detail,
			ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("member_id", memberId);
		params.put("store_id", storeId);
		// detail must not be null. Its id goes in as is, and its two lists are each serialized to
		// JSON text.
		params.put("id", detail.id);
		params.put("cate_lists", JSON.toJSONString(detail.cate_lists));
		params.put("sku_lists", JSON.toJSONString(detail.sku_lists));
		ApiClient.request("selretix.app.proxy.product.edit", params, activity, callback);
	}

	/** Sets one store price on every SKU of the store's distributed products (or of one, by id). */
	public static void productSettingTotal(Activity activity, String memberId, String storeId, String price,
			String productId, String skuId, ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("member_id", memberId);
		params.put("store_id", storeId);
		params.put("store_sale_price", price);
		// All values are passed as given, including nulls for productId or skuId.
		params.put("id", productId);
		params.put("sku_id", skuId);
		ApiClient.request("selretix.app.proxy.product.price.set", params, activity, callback);
	}

	/** Adds goods to a promotion: indexed store_goods_id[i] / product_id[i]. */
	public static void addPromotionGoods(Activity activity, String promotionId, String storeId, String[] storeGoodsIds,
			String[] productIds, ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("promotion_id", promotionId);
		params.put("store_id", storeId);
		// Keys are indexed from 0 for each array, so storeGoodsIds {"a","b"} gives
		// store_goods_id[0]=a and store_goods_id[1]=b. The two arrays are walked separately, so
		// nothing checks that their lengths match, and neither may be null.
		for (int i = 0; i < storeGoodsIds.length; i++) {
			params.put("store_goods_id[" + i + "]", storeGoodsIds[i]);
		}
		for (int i = 0; i < productIds.length; i++) {
			params.put("product_id[" + i + "]", productIds[i]);
		}
		ApiClient.request("selretix.app.store.promotion.goods.add", params, activity, callback);
	}
}
