// Stands in for the shop's API server: old-family store goods, promotion, customer and game methods.
package com.selretix.stubserver;

import static com.selretix.stubserver.StubServer.*;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Handles the old-family store, promotion, customer, trade and game method names by matching the
 * name exactly; any other name gets null.
 */
class OldStoreArea implements StubServer.Area {

	@Override
	public JSONObject call(String method, Map<String, String> p) {
		switch (method) {
			case "selretix.store.goods.list": {
				JSONObject s = store(member(p));
				String kw = p.get("keyword"), delisted = p.get("is_get_delisting"), rec = p.get("is_recommend");
				// with a promotion: the goods that can still be added to it
				JSONObject promo = p.containsKey("promotion_id") ? promotion(s, p.get("promotion_id")) : null;
				// keyword is a substring of store_goods_name, while is_get_delisting and
				// is_recommend must match exactly. With a promotion, goods already in its
				// goods_ids are left out.
				List<JSONObject> list = rows("store_goods", eq("store_id", s.get("store_id"))
						.and(g -> kw == null || g.getString("store_goods_name").contains(kw))
						.and(g -> delisted == null || delisted.equals(g.getString("is_delisting")))
						.and(g -> rec == null || rec.equals(g.getString("is_recommend")))
						.and(g -> promo == null || !ids(promo).contains(g.getString("store_goods_id"))));
				// "sale" sorts by store_sale_quantity and "leaving_quantity" by itself. Any other
				// value, or none, sorts by last_for_sale_time.
				String col = "sale".equals(p.get("sort_column")) ? "store_sale_quantity"
						: "leaving_quantity".equals(p.get("sort_column")) ? "leaving_quantity" : "last_for_sale_time";
				// getDoubleValue reads numeric strings as numbers, so "10" sorts above "9".
				Comparator<JSONObject> c = Comparator.comparingDouble(g -> g.getDoubleValue(col));
				// sort_order "1" sorts ascending. Anything else, including no value, sorts
				// descending.
				list.sort("1".equals(p.get("sort_order")) ? c : c.reversed());
				return page(p, "store_goods_results", "store_goods_result", list);
			}
			case "selretix.store.goods.get": {
				JSONObject g = goods(store(member(p)), need(p, "store_goods_id"));
				JSONObject d = obj("store_goods_id", g.get("store_goods_id"), "store_id", g.get("store_id"),
						"name", g.get("store_goods_name"), "is_recommend", g.get("is_recommend"), "store_tags", g.get("store_tags"),
						"store_price", g.get("store_price"), "recommend_sell_price", g.get("recommend_sell_price"),
						"leaving_quantity", g.get("leaving_quantity"), "store_sale_quantity", g.get("store_sale_quantity"),
						"pictures", wrap(g.getJSONArray("pictures").toJavaList(JSONObject.class), "picture"));
				// SKUs are added to the detail only when is_get_skus is "1".
				if ("1".equals(p.get("is_get_skus"))) {
					d.put("store_goods_skus", wrap(g.getJSONArray("skus").toJavaList(JSONObject.class), "store_goods_sku"));
				}
				return obj("store_goods_detail", d);
			}
			case "selretix.store.goods.edit": {
				JSONObject g = goods(store(member(p)), need(p, "store_goods_id"));
				List<JSONObject> skus = g.getJSONArray("skus").toJavaList(JSONObject.class);
				List<Object[]> prices = new ArrayList<>();
				// SKU parameters are read by index from 0 upward until the first missing index. If
				// [0] and [2] are sent, only [0] is read.
				for (int i = 0; p.containsKey("store_goods_sku_params[" + i + "].sku_id"); i++) {
					String skuId = p.get("store_goods_sku_params[" + i + "].sku_id");
					// The sku_id must belong to this goods' own skus list.
					JSONObject sku = skus.stream().filter(eq("sku_id", skuId)).findFirst()
							.orElseThrow(() -> new ApiError("store_goods_sku_no_existence", "商品规格不存在：" + skuId));
					BigDecimal price = money(need(p, "store_goods_sku_params[" + i + "].store_sale_price"));
					BigDecimal min = money(sku.getString("store_sell_min_price")), max = money(sku.getString("store_sell_max_price"));
					// The price may not go below settlement_price and must lie between the minimum
					// and the maximum, where a missing maximum means no upper bound. With
					// settlement 10, min 12 and max 20, a price of 11 fails the range and 25
					// exceeds the maximum.
					if (price.compareTo(money(sku.getString("settlement_price"))) < 0) {
						throw new ApiError("store_goods_price_error", "本店售价不能低于结算价");
					}
					if (price.compareTo(min) < 0 || max != null && price.compareTo(max) > 0) {
						throw new ApiError("store_goods_price_error", "本店销售价必须介于" + min + "至" + (max == null ? "不限" : max));
					}
					// Prices are only collected here and written after every SKU has passed, so
					// one invalid SKU leaves all of them unchanged.
					prices.add(new Object[]{sku, price});
				}
				BigDecimal lowest = null;
				for (Object[] sp : prices) {
					((JSONObject) sp[0]).put("store_price", sp[1].toString());
				}
				// The goods' store_price becomes the lowest over all SKUs, including unedited
				// ones. With SKUs at 15 and 18, changing 18 to 13 gives 13.
				for (JSONObject sku : skus) {
					BigDecimal v = money(sku.getString("store_price"));
					lowest = lowest == null || v.compareTo(lowest) < 0 ? v : lowest;
				}
				g.put("store_price", lowest.toString());
				// Tags and the recommend flag change only when their keys are sent.
				if (p.containsKey("store_tags")) {
					g.put("store_tags", p.get("store_tags"));
				}
				if (p.containsKey("is_recommend")) {
					g.put("is_recommend", p.get("is_recommend"));
				}
				if (p.containsKey("picture_ids_sort")) {
					List<String> order = Arrays.asList(p.get("picture_ids_sort").split(","));
					List<JSONObject> pics = g.getJSONArray("pictures").toJavaList(JSONObject.class);
					// Pictures follow their position in picture_ids_sort, and unlisted ones go
					// last (MAX_VALUE). Because List.sort is stable, "p3,p1" applied to p1,p2,p3
					// yields p3,p1,p2.
					pics.sort(Comparator.comparingInt(x -> order.indexOf(x.getString("picture_id")) < 0
							? Integer.MAX_VALUE : order.indexOf(x.getString("picture_id"))));
					g.put("pictures", new JSONArray(new ArrayList<>(pics)));
					// The goods' cover picture_rsurl becomes the first picture after sorting.
					g.put("picture_rsurl", pics.get(0).getString("picture_rsurl"));
				}
				return success();
			}
			case "selretix.store.goods.delete": {
				JSONObject s = store(member(p));
				JSONObject g = goods(s, need(p, "store_goods_id"));
				arr("store_goods").remove(g);
				// The deleted goods' id is also removed from every promotion of this store.
				for (JSONObject pr : rows("store_promotions", eq("store_id", s.get("store_id")))) {
					pr.getJSONArray("goods_ids").remove(g.getString("store_goods_id"));
				}
				// goods_count is recounted as a string, counting remaining goods whose
				// is_delisting is "0".
				s.put("goods_count", String.valueOf(rows("store_goods",
						eq("store_id", s.get("store_id")).and(eq("is_delisting", "0"))).size()));
				return success();
			}
			case "selretix.store.edit": {
				JSONObject s = store(member(p));
				String name = p.get("store_name"), type = p.get("contact_type");
				// store_name must be non-blank and is stored trimmed.
				if (name == null || name.trim().isEmpty()) {
					throw new ApiError("store_name_empty", "店铺名称不能为空");
				}
				// contact_type must be "1", "2" or "3" when sent. When omitted, the current type
				// is kept.
				if (type != null && !Arrays.asList("1", "2", "3").contains(type)) {
					throw new ApiError("store_contact_type_error", "联系方式类型错误");
				}
				s.put("store_name", name.trim());
				s.put("contact_type", type == null ? s.get("contact_type") : type);
				// contact_no and store_notice fall back to "" when omitted. The logo and banner
				// below are instead kept when omitted.
				s.put("contact_no", p.getOrDefault("contact_no", ""));
				s.put("store_notice", p.getOrDefault("store_notice", ""));
				for (String k : new String[]{"store_logo_rsurl", "store_banner_rsurl"}) {
					if (p.containsKey(k)) {
						s.put(k, p.get(k));
					}
				}
				return obj("store", s);
			}
			case "selretix.store.info.share": {
				JSONObject m = member(p);
				JSONObject s = store(m);
				String type = need(p, "share_type"), id = need(p, "share_record_id");
				// share_type "1" shares a promotion's access_url and "2" a goods url. "3" shares
				// the store_url and only if the id is this store's own store_id; other values fail
				// below.
				String url = "1".equals(type) ? promotion(s, id).getString("access_url")
						: "2".equals(type) ? goods(s, id).getString("url")
						: "3".equals(type) && id.equals(s.getString("store_id")) ? s.getString("store_url") : null;
				if (url == null) {
					throw new ApiError("store_share_record_error", "分享的内容不存在");
				}
				long shareId = nextId("store_shares", "share_id");
				// share_id is added with ? or & depending on whether the url already has a query:
				// "x?promotion_id=4" becomes "x?promotion_id=4&share_id=7".
				url += (url.contains("?") ? "&" : "?") + "share_id=" + shareId;
				arr("store_shares").add(obj("share_id", shareId, "member_id", m.get("member_id"), "share_type", type,
						"share_record_id", id, "share_destination", p.get("share_destination"), "share_url", url,
						"is_confirmed", false, "create_time", System.currentTimeMillis()));
				return obj("share_info", obj("share_id", String.valueOf(shareId), "share_url", url));
			}
			case "selretix.store.info.share.confirm": {
				JSONObject m = member(p);
				JSONObject sh = one("store_shares", "share_id", need(p, "share_id"));
				// An unknown share and another member's share raise the same error. Only the owner
				// can set is_confirmed.
				if (sh == null || !sh.getString("member_id").equals(m.getString("member_id"))) {
					throw new ApiError("store_share_no_existence", "分享记录不存在");
				}
				sh.put("is_confirmed", true);
				return success();
			}
			case "selretix.store.promotion.list": {
				JSONObject s = store(member(p));
				List<JSONObject> list = new ArrayList<>();
				for (JSONObject pr : rows("store_promotions", eq("store_id", s.get("store_id")))) {
					list.add(promotionRow(s, pr));
				}
				// Promotions are listed newest id first.
				list.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("promotion_id")).reversed());
				return page(p, "promotions", "promotion", list);
			}
			case "selretix.store.promotion.edit": {
				JSONObject s = store(member(p));
				long start = toLong(need(p, "effect_start_time")), end = toLong(need(p, "effect_end_time"));
				String type = need(p, "discount_type"), goodsType = need(p, "discount_goods_type");
				BigDecimal content = money(need(p, "discount_content"));
				// Both times must be positive and start may not exceed end; equal times are
				// accepted.
				if (start <= 0 || end <= 0 || start > end) {
					throw new ApiError("store_promotion_time_error", "生效日期不能大于结束日期");
				}
				// For discount_type "1" the content must lie strictly between 0 and 100, so 85
				// passes and 100 fails. For "2" it must be above 0, and any other type is
				// rejected.
				if ("1".equals(type) ? content.signum() <= 0 || content.compareTo(new BigDecimal(100)) >= 0
						: !"2".equals(type) || content.signum() <= 0) {
					throw new ApiError("store_promotion_discount_error", "折扣内容不正确");
				}
				if (!"1".equals(goodsType) && !"2".equals(goodsType)) {
					throw new ApiError("store_promotion_goods_type_error", "折扣商品类型不正确");
				}
				JSONObject pr;
				// With promotion_id an existing promotion of this store is updated. Without it a
				// new one is added, with code "P" plus its id and an access_url built from
				// store_url.
				if (p.containsKey("promotion_id")) {
					pr = promotion(s, p.get("promotion_id"));
				} else {
					long id = nextId("store_promotions", "promotion_id");
					pr = obj("promotion_id", id, "store_id", s.get("store_id"), "promotion_code", "P" + id, "state", 1,
							"access_url", s.getString("store_url") + "?promotion_id=" + id,
							"create_time", System.currentTimeMillis(), "goods_ids", new JSONArray());
					arr("store_promotions").add(pr);
				}
				pr.put("effect_start_time", start);
				pr.put("effect_end_time", end);
				pr.put("discount_type", Integer.valueOf(type));
				// discount_content is stored with two decimals: "8.5" becomes "8.50" and "8.555"
				// becomes "8.56".
				pr.put("discount_content", content.setScale(2, RoundingMode.HALF_UP).toString());
				pr.put("description", p.getOrDefault("description", ""));
				pr.put("discount_goods_type", Integer.valueOf(goodsType));
				return obj("promotion_id", pr.get("promotion_id"));
			}
			case "selretix.store.promotion.delete":
				// promotion throws when the id is not this store's, so removal only ever targets
				// an existing row.
				arr("store_promotions").remove(promotion(store(member(p)), need(p, "promotion_id")));
				return success();
			case "selretix.store.promotion.get": {
				JSONObject s = store(member(p));
				// The promotion is found by promotion_id when that key is sent. Otherwise
				// promotion_code is required and matched within this store.
				JSONObject pr = p.containsKey("promotion_id") ? promotion(s, p.get("promotion_id"))
						: rows("store_promotions", eq("store_id", s.get("store_id")).and(eq("promotion_code", need(p, "promotion_code"))))
						.stream().findFirst().orElseThrow(() -> new ApiError("store_promotion_no_existence", "折扣不存在"));
				// The clone has its own key map, so removing goods_ids from the answer leaves the
				// stored promotion intact.
				JSONObject out = (JSONObject) pr.clone();
				out.remove("goods_ids");
				out.put("store_id", s.getString("store_id"));
				return obj("stroe_promotion", out);
			}
			case "selretix.store.promotion.goods.edit": {
				JSONObject s = store(member(p));
				JSONObject pr = promotion(s, need(p, "promotion_id"));
				// Ids are comma-separated. Each must be a goods of this store, and ids already in
				// the promotion are not added twice.
				for (String id : need(p, "store_goods_id").split(",")) {
					goods(s, id);
					if (!ids(pr).contains(id)) {
						pr.getJSONArray("goods_ids").add(id);
					}
				}
				return success();
			}
			case "selretix.store.promotion.goods.list": {
				JSONObject s = store(member(p));
				List<String> ids = ids(promotion(s, need(p, "promotion_id")));
				// The goods keep their store_goods order, not the order of goods_ids.
				return page(p, "store_goods_results", "store_goods_result",
						rows("store_goods", eq("store_id", s.get("store_id")).and(g -> ids.contains(g.getString("store_goods_id")))));
			}
			case "selretix.store.promotion.goods.delete": {
				JSONObject pr = promotion(store(member(p)), need(p, "promotion_id"));
				// remove returns false for an id that is not in the list, and that case raises the
				// error.
				if (!pr.getJSONArray("goods_ids").remove(need(p, "store_goods_id"))) {
					throw new ApiError("store_promotion_goods_no_existence", "该商品不在折扣中");
				}
				return success();
			}
			case "selretix.store.customer.list": {
				JSONObject s = store(member(p));
				String kw = p.get("keyword");
				List<JSONObject> list = new ArrayList<>();
				// The keyword matches a substring of the customer's name, phone or weixin_no. Each
				// match is enriched with its trade totals.
				for (JSONObject c : rows("store_customers", eq("store_id", s.get("store_id")).and(c -> kw == null
						|| c.getString("customer_name").contains(kw) || c.getString("customer_phone").contains(kw)
						|| c.getString("weixin_no").contains(kw)))) {
					list.add(customer(s, c));
				}
				return page(p, "store_customers", "store_customer", list);
			}
			case "selretix.store.customer.get": {
				JSONObject s = store(member(p));
				JSONObject c = rows("store_customers", eq("store_id", s.get("store_id")).and(eq("customer_id", need(p, "customer_id"))))
						.stream().findFirst().orElseThrow(() -> new ApiError("store_customer_no_existence", "客户不存在"));
				return obj("store_customer", customer(s, c));
			}
			case "selretix.trade.store.list": {
				// the store's orders, with their packages' products in one list; trade_type 2 are its sales
				JSONObject s = store(member(p));
				// state_code and trade_type both accept comma lists, such as "1,2". member_id here
				// filters by buyer.
				List<String> states = p.containsKey("state_code") ? Arrays.asList(p.get("state_code").split(",")) : null;
				String buyer = p.get("member_id"), type = p.get("trade_type"), kw = p.get("keyword");
				List<JSONObject> list = new ArrayList<>();
				for (JSONObject t : rows("trades", eq("store_id", s.get("store_id"))
						.and(t -> states == null || states.contains(t.getString("state_code")))
						.and(t -> buyer == null || buyer.equals(t.getString("buyer_member_id")))
						.and(t -> type == null || Arrays.asList(type.split(",")).contains(t.getString("trade_type"))))) {
					// A clone gets the flattened products in place of packages, so the stored
					// trade keeps its packages.
					JSONObject row = (JSONObject) t.clone();
					JSONArray prods = new JSONArray();
					for (JSONObject pk : pick(t.getJSONArray("packages"), x -> true)) {
						prods.addAll(pk.getJSONArray("products"));
					}
					row.remove("packages");
					row.put("products", prods);
					// The keyword is tested after flattening, against trade_no, the receiver's
					// name or mobile, or any product name.
					if (kw == null || t.getString("trade_no").contains(kw) || t.getString("receiver_name").contains(kw)
							|| t.getString("receiver_mobile").contains(kw)
							|| pick(prods, x -> x.getString("product_name").contains(kw)).size() > 0) {
						list.add(row);
					}
				}
				// Trades are sorted newest start_time first.
				list.sort(Comparator.comparingLong((JSONObject t) -> t.getLongValue("start_time")).reversed());
				return page(p, "trade_results", "trade_result", list);
			}
			case "selretix.platform.game.get": {
				optionalMember(p);
				JSONObject g = one("games", "game_id", need(p, "game_id"));
				if (g == null) {
					throw new ApiError("platform_game_no_existence", "活动不存在");
				}
				String tag = p.get("tag");
				// Only the clone's game_products is replaced by the tag-filtered, wrapped list, so
				// the stored game is unchanged.
				JSONObject out = (JSONObject) g.clone();
				out.put("game_products", wrap(pick(g.getJSONArray("game_products"), x -> tag == null
						|| Arrays.asList(x.getString("tags").split(",")).contains(tag)), "game_product"));
				return obj("game", out);
			}
			default:
				return null;
		}
	}

	private static JSONObject goods(JSONObject store, String id) {
		// The lookup is scoped to the store, so another store's goods id answers
		// store_goods_no_existence.
		return rows("store_goods", eq("store_id", store.get("store_id")).and(eq("store_goods_id", id))).stream().findFirst()
				.orElseThrow(() -> new ApiError("store_goods_no_existence", "商品不存在"));
	}

	private static JSONObject promotion(JSONObject store, String id) {
		// The lookup is scoped to the store in the same way as goods.
		return rows("store_promotions", eq("store_id", store.get("store_id")).and(eq("promotion_id", id))).stream().findFirst()
				.orElseThrow(() -> new ApiError("store_promotion_no_existence", "折扣不存在"));
	}

	private static List<String> ids(JSONObject promotion) {
		return promotion.getJSONArray("goods_ids").toJavaList(String.class);
	}

	/** A promotion as listed: its state and the pictures of its goods (all goods or the chosen ones). */
	private static JSONObject promotionRow(JSONObject store, JSONObject pr) {
		// The row is a clone, so dropping goods_ids does not touch the stored promotion.
		JSONObject row = (JSONObject) pr.clone();
		List<String> ids = ids(pr);
		JSONArray pics = new JSONArray();
		// Up to 5 pictures are taken from goods that are not delisted. discount_goods_type 1 takes
		// any such goods, while other types take only the goods in goods_ids.
		for (JSONObject g : rows("store_goods", eq("store_id", store.get("store_id")).and(eq("is_delisting", "0")))) {
			if (pics.size() < 5 && (pr.getIntValue("discount_goods_type") == 1 || ids.contains(g.getString("store_goods_id")))) {
				pics.add(g.getString("picture_rsurl"));
			}
		}
		row.remove("goods_ids");
		// goodsPictures is sent as JSON text, not as an array.
		row.put("goodsPictures", pics.toJSONString());
		// A promotion counts as timed out once effect_end_time, in milliseconds, is before now.
		row.put("is_time_out", pr.getLongValue("effect_end_time") < System.currentTimeMillis() ? 1 : 0);
		return row;
	}

	/** A customer with the count and total of their finished orders in this store. */
	private static JSONObject customer(JSONObject store, JSONObject c) {
		JSONObject out = (JSONObject) c.clone();
		BigDecimal total = BigDecimal.ZERO;
		// Only finished trades with trade_type 2 in this store, bought by this customer, are
		// counted.
		List<JSONObject> done = rows("trades", eq("store_id", store.get("store_id")).and(eq("trade_type", 2))
				.and(eq("buyer_member_id", c.get("customer_id"))).and(eq("state_code", "trade_finished")));
		for (JSONObject t : done) {
			total = total.add(money(t.getString("payment_price")));
		}
		out.put("trade_count", done.size());
		// The total is given with two decimals: 12.5 plus 3 gives "15.50".
		out.put("trade_total_money", total.setScale(2).toString());
		return out;
	}

	/**
	 * Returns the stored objects themselves rather than copies, in array order.
	 */
	private static List<JSONObject> pick(JSONArray a, Predicate<JSONObject> filter) {
		List<JSONObject> out = new ArrayList<>();
		for (int i = 0; i < a.size(); i++) {
			if (filter.test(a.getJSONObject(i))) {
				out.add(a.getJSONObject(i));
			}
		}
		return out;
	}

	/** A price, or null when empty; a malformed one is the caller's error. */
	private static BigDecimal money(String s) {
		// Surrounding spaces are trimmed. A value that does not parse becomes an
		// api_router_param_error.
		if (s == null || s.isEmpty()) {
			return null;
		}
		try {
			return new BigDecimal(s.trim());
		} catch (NumberFormatException e) {
			throw new ApiError("api_router_param_error", "金额格式错误：" + s);
		}
	}
}
