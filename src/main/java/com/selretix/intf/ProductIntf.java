/*
 * Builds the parameter maps for mall product, game and category queries and for store goods and
 * promotion management, then hands each one to SelretixClient's asynchronous invoke. invoke adds
 * system parameters and a signature to the map before posting. The methods differ mainly in which
 * arguments they treat as optional: most send every key, getPlatformProductList drops empty
 * strings, and getStoreGoodsList drops both null and empty strings. editStoreGoods flattens a list
 * of SkuVO objects into indexed keys. Every map here is a HashMap, so the body parameters are not
 * ordered by key.
 */
package com.selretix.intf;

import android.content.Context;

import com.selretix.model.SkuVO;
import com.selretix.xutils.XRequestCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城商品相关接口<br>
 * 中台商品相关接口
 */
public class ProductIntf {


	/**
	 * 商城商品分类<br>
	 */
	public static void getCategory(
			Context context, XRequestCallBack xRequestCallBack) {

		// There are no business parameters. The empty map receives the system parameters in
		// SelretixClient.
		Map<String, String> apiparamsMap = new HashMap<String, String>();

		// The request carries only the method name plus the system parameters access_token,
		// method, timestamp, app_key and sign.
		SelretixClient.invoke(
				"selretix.platform.product.category", apiparamsMap,
				context, xRequestCallBack);
	}

	/**
	 * 获取商城游戏列表<br>
	 * 
	 * @param game_id
	 * @param tag
	 */
	public static void getGame(String game_id,String tag,String member_id,
			Context context, XRequestCallBack requestCallBack) {
		// member_id is sent together with game_id and tag even when it is null; none of the three
		// is checked here.
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		apiparamsMap.put(
				"game_id", game_id);
		apiparamsMap.put("tag",
				tag);
		apiparamsMap.put("member_id", member_id);
		SelretixClient.invoke("selretix.platform.game.get",
				apiparamsMap, context, requestCallBack);

	}
	
	/**
	 * 下载商品 <br>
	 * 
	 * @param product_id 商品ID
	 */
	public static void downloadProduct(String product_id,Context context, XRequestCallBack requestCallBack) {

			Map<String, String> apiparamsMap = new HashMap<String, String>();
			apiparamsMap.put("product_id", product_id);
			SelretixClient.invoke(
					"selretix.platform.product.download", apiparamsMap,
					context, requestCallBack);

	}


	/**
	 * 获取商品信息 <br>
	 * 
	 * @param is_get_describe_note
	 *            获取描述
	 * @param is_get_skus
	 *            获取SKU
	 * @param product_id
	 *            商品ID
	 * @param game_id 
	 *            游戏ID         
	 */
	public static void getProduct(String product_id,String member_id,String is_get_describe_note,
			String is_get_skus,String game_id, Context context, XRequestCallBack requestCallBack) {

		Map<String, String> apiparamsMap = new HashMap<String, String>();

		apiparamsMap.put("product_id", product_id);
		apiparamsMap.put("member_id", member_id);
		apiparamsMap.put(
				"is_get_describe_note",
				is_get_describe_note);
		apiparamsMap.put("is_get_skus",
				is_get_skus);
		// All five business keys are always present, whatever their values.
		apiparamsMap.put("game_id", game_id);
		SelretixClient.invoke(
				"selretix.platform.product.get", apiparamsMap,
				context, requestCallBack);
	}

	/**
	 * 允许搜索商城商品<br>
	 * 
	 * @param keyword
	 *            关键字（商品的游戏或者名称）
	 * @param page_no
	 *            页数
	 * @param page_size
	 *            每页记录数
	 * @param gameId
	 *            游戏id
	 * @param categoryId
	 *            分类id
	 * @param sort_column
	 *            排序字段
	 * @param sort_order
	 *            排序类型(ASC升序,DESC降序)
	 * @param isHotRecommend
	 *           true热销商品,false搜索全部商品
	 */
	public static void getPlatformProductList(String keyword,
			String page_no, String page_size, String gameId,
			String categoryId, String sort_column, String sort_order,
			String isHotRecommend, Context context,
			XRequestCallBack requestCallBack) {

		Map<String, String> apiparamsMap = new HashMap<String, String>();
		apiparamsMap.put("keyword",
				keyword);
		apiparamsMap.put("page_no",
				page_no);
		apiparamsMap.put("page_size",
				page_size);
		// An optional filter is skipped only when it equals "" exactly. Because "".equals(null) is
		// false, a null gameId is still put as a null value. getStoreGoodsList below drops both
		// null and "".
		if (!"".equals(gameId)) {
			apiparamsMap
					.put("game_id", gameId);
		}
		// categoryId is sent under the key selretix_categroy_id, spelled exactly as written here.
		if (!"".equals(categoryId)) {
			apiparamsMap
					.put("selretix_categroy_id",
							categoryId);
		}
		if (!"".equals(sort_column)) {
			apiparamsMap.put(
					"sort_column",
					sort_column);
		}
		if (!"".equals(sort_order)) {
			apiparamsMap.put(
					"sort_order",
					sort_order);
		}
		// A value such as "true" adds is_hot_recommend, while "" leaves the key out of the request
		// entirely.
		if (!"".equals(isHotRecommend)) {
			apiparamsMap
					.put("is_hot_recommend",
							isHotRecommend);
		}
		SelretixClient.invoke(
				"selretix.platform.product.list", apiparamsMap, context,
				requestCallBack);

	}

	/**
	 * 删除店铺商品<br>
	 * 
	 * @param store_goods_id
	 *            店铺商品ID
	 */
	public static void deleteGoods(String store_goods_id,
			Context context, XRequestCallBack requestCallBack) {
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		apiparamsMap.put(
				"store_goods_id",
				store_goods_id);
		SelretixClient.invoke("selretix.store.goods.delete",
				apiparamsMap, context, requestCallBack);
	}

	/**
	 * 获取店铺商品信息<br>
	 * 
	 * @param store_goods_id
	 *            店铺商品ID
	 * @param is_get_describe_note
	 *            获取描述
	 * @param is_get_skus 获取SKU
	 * @param promotion_id 活动id
	 */
	public static void getGoods(String store_goods_id,
			String is_get_describe_note, String is_get_skus,
			String promotion_id,Context context, XRequestCallBack requestCallBack) {
		Map<String, String> apiparamsMap = new HashMap<String, String>();

		apiparamsMap.put("store_goods_id",
				store_goods_id);
		apiparamsMap.put(
				"is_get_describe_note",
				is_get_describe_note);
		apiparamsMap.put("is_get_skus",
				is_get_skus);
		apiparamsMap.put("promotion_id",
				promotion_id);
		SelretixClient.invoke("selretix.store.goods.get",
				apiparamsMap, context, requestCallBack);
	}

	/**
	 * 允许搜索中台商品<br>
	 * 
	 * @param keyword
	 *            关键字
	 * @param page_no
	 *            页数
	 * @param page_size
	 *            每页记录数
	 * @param is_recommend
	 *            是否推荐(true推荐,false不推荐)
	 * @param sort_column
	 *            排序字段
	 * @param sort_order
	 *            排序类型(ASC升序,DESC降序)
	 * @param is_get_delisting
	 *            获取下架(true获取下架,false不获取下架)
	 * @param store_id
	 *            店铺id（未提交）
	 * @param promotion_id 活动id
	 */
	public static void getStoreGoodsList(String keyword,
			String page_no, String page_size, String is_recommend,
			String sort_column, String sort_order, String is_get_delisting,
			String store_id,String promotion_id,Context context, XRequestCallBack requestCallBack) {

		// keyword, page_no, page_size and promotion_id are always put. store_id is accepted as an
		// argument but never added to the map.
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		apiparamsMap.put("keyword", keyword);
		apiparamsMap.put("page_no", page_no);
		apiparamsMap.put("page_size",
				page_size);
		apiparamsMap.put("promotion_id",
				promotion_id);
		// Unlike getPlatformProductList, each optional value is checked for null first, so both
		// null and "" leave the key out. For example, is_recommend "" sends nothing, and "true"
		// sends is_recommend=true.
		if (null != is_recommend && !is_recommend.equals("")) {
			apiparamsMap.put("is_recommend",
					is_recommend);
		}
		if (null != is_get_delisting && !is_get_delisting.equals("")) {
			apiparamsMap.put("is_get_delisting",
					is_get_delisting);
		}
		if (null != sort_column && !sort_column.equals("")) {
			apiparamsMap.put("sort_column",
					sort_column);
		}
		if (null != sort_order && !sort_order.equals("")) {
			apiparamsMap.put("sort_order",
					sort_order);
		}
		SelretixClient.invoke("selretix.store.goods.list",
				apiparamsMap, context, requestCallBack);
	}

	/**
	 * 编辑促销活动<br>
	 * 
	 * @param promotion_id
	 *            促销id
	 * @param effect_start_time
	 *            生效开始时间
	 * @param effect_end_time
	 *            生效结束时间
	 * @param discount_type
	 *            优惠类型
	 * @param discount_content
	 *            优惠内容
	 * @param description
	 *            促销描述
	 * @param discount_goods_type
	 *            商品类型
	 */
	public static void editPromotion(String promotion_id,
			String effect_start_time, String effect_end_time,
			String discount_type, String discount_content, String description,
			String discount_goods_type,Context context, XRequestCallBack requestCallBack) {
		// All seven promotion keys are always sent, nulls included. The start and end times are
		// passed through in whatever format the caller supplies.
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		apiparamsMap.put("promotion_id",
				promotion_id);
		apiparamsMap.put(
				"effect_start_time",
				effect_start_time);
		apiparamsMap.put(
				"effect_end_time",
				effect_end_time);
		apiparamsMap.put("discount_type",
				discount_type);
		apiparamsMap.put(
				"discount_content",
				discount_content);
		apiparamsMap.put("description",
				description);
		apiparamsMap.put(
				"discount_goods_type",
				discount_goods_type);
		SelretixClient.invoke(
				"selretix.store.promotion.edit", apiparamsMap, context, requestCallBack);
	}

	/**
	 * 删除促销活动<br>
	 * 
	 * @param promotion_id
	 *            促销id
	 */
	public static void deletePromotion(String promotion_id,
			Context context, XRequestCallBack requestCallBack) {
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		apiparamsMap.put(
				"promotion_id",
				promotion_id);
		SelretixClient.invoke(
				"selretix.store.promotion.delete", apiparamsMap, context, requestCallBack);
	}

	/**
	 * 获取促销活动信息<br>
	 * 
	 * @param promotion_code
	 *            促销Code 选填
	 * @param promotion_id
	 *            促销id 选填
	 */
	public static void getPromotion(String promotion_code,
			String promotion_id, Context context, XRequestCallBack requestCallBack) {
		// Both identifiers are put without a check, so if one is null it is still sent as an entry
		// with a null value.
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		apiparamsMap.put("promotion_code",
				promotion_code);
		apiparamsMap.put("promotion_id",
				promotion_id);
		SelretixClient.invoke("selretix.store.promotion.get",
				apiparamsMap, context, requestCallBack);
	}

	/**
	 * 编辑促销商品<br>
	 * 
	 * @param promotion_id
	 *            促销id
	 * @param store_goods_id
	 *            商品列表 (,连接[逗号])
	 */
	public static void editPromotionGoods(String promotion_id,
			String store_goods_id, Context context, XRequestCallBack requestCallBack) {
		// store_goods_id is a single string, so the caller must already have joined several ids
		// with commas.
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		apiparamsMap.put(
				"store_goods_id",
				store_goods_id);
		apiparamsMap.put(
				"promotion_id",
				promotion_id);
		SelretixClient.invoke(
				"selretix.store.promotion.goods.edit", apiparamsMap,
				context, requestCallBack);
	}

	/**
	 * 获取促销商品列表<br>
	 * 
	 * @param promotion_id
	 *            促销id
	 */
	public static void getpromotionGoodsList(String promotion_id,
			String page_no, String page_size, Context context, XRequestCallBack requestCallBack) {
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		apiparamsMap.put(
				"page_no", page_no);
		apiparamsMap.put(
				"page_size",
				page_size);
		apiparamsMap.put(
				"promotion_id",
				promotion_id);
		// Paging values go out as given; no defaults are filled in for null or empty strings.
		SelretixClient.invoke("selretix.store.promotion.goods.list",
				apiparamsMap, context, requestCallBack);
	}

	/**
	 * 删除促销商品<br>
	 * 
	 * @param promotion_id
	 *            促销id
	 * @param store_goods_id
	 *            商品列表
	 */
	public static void deletePromotionGoodsL(String promotion_id,
			String store_goods_id, Context context, XRequestCallBack requestCallBack) {
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		apiparamsMap.put(
				"promotion_id",
				promotion_id);
		apiparamsMap
				.put("store_goods_id",
						store_goods_id);
		SelretixClient.invoke("selretix.store.promotion.goods.delete",
				apiparamsMap, context, requestCallBack);
	}

	/**
	 * 获取促销活动列表<br>
	 * 
	 * @param page_no
	 * @param page_size
	 */
	public static void getPromotionList(String page_no, String page_size, Context context, XRequestCallBack requestCallBack) {
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		apiparamsMap.put("page_no",
				page_no);
		apiparamsMap.put("page_size", page_size);
		SelretixClient.invoke("selretix.store.promotion.list",
				apiparamsMap,context,requestCallBack);
	}

	
	/**
	 * 编辑店铺商品<br>
	 * 
	 * @param store_goods_id
	 *            店铺商品ID
	 * @param store_price
	 *            本店价格
	 * @param store_tags
	 *            商品标签
	 * @param is_recommend
	 *            是否推荐
	 * @param popularity
	 *            人气值
	 * @param pictureIdsSort
	 *            图片排序
	 * @param skuList
	 *            店铺对应销售属性的销售价列表
	 *            sku_id	规格ID
	 *            store_sale_price	规格售价
	 */
	public static void editStoreGoods(String store_goods_id,
			String store_price, String store_tags, String is_recommend,
			String popularity,String pictureIdsSort, List<SkuVO> skuList, Context context, XRequestCallBack requestCallBack) {
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		apiparamsMap.put(
				"store_goods_id",
				store_goods_id);
		apiparamsMap.put("store_price",
				store_price);
		apiparamsMap.put("store_tags",
				store_tags);
		apiparamsMap.put("is_recommend",
				is_recommend);
		apiparamsMap.put("popularity",
				popularity);
		apiparamsMap.put("picture_ids_sort",
				pictureIdsSort);
		// Each SkuVO becomes two indexed keys. With two SKUs the map gains
		// store_goods_sku_params[0].sku_id, store_goods_sku_params[0].store_sale_price,
		// store_goods_sku_params[1].sku_id and store_goods_sku_params[1].store_sale_price. An
		// empty list adds no keys, and skuList must not be null because size() is called on it.
		for(int i=0;i<skuList.size();i++){
		SkuVO sv =	skuList.get(i);
		apiparamsMap.put("store_goods_sku_params["+i+"].sku_id", sv.getSkuId());
		apiparamsMap.put("store_goods_sku_params["+i+"].store_sale_price", sv.getSalePrice());
		}
		
		// The indexed SKU keys are sent as ordinary flat body parameters, alongside the scalar
		// store goods fields.
		SelretixClient.invoke("selretix.store.goods.edit",
				apiparamsMap, context, requestCallBack);
	}



}
