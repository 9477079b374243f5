// Stands in for the shop's API server: new-family supply centre and distribution methods.
package com.selretix.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.selretix.stubserver.StubServer.*;

class SupplyArea implements StubServer.Area {
	private static final List<String> SYSTEM = Arrays.asList("method", "access_token", "timestamp", "app_key", "sign");

	@Override
	public JSONObject call(String method, Map<String, String> p) {
		switch (method) {
			case "selretix.member.supplier.verify": {
				JSONObject m = member(p);
				JSONObject r = obj("is_success", true);
				for (JSONObject s : rows("suppliers", eq("member_id", m.get("member_id")))) {
					r.put("brand".equals(s.getString("type")) ? "supplier_brand" : "supplier", s);
					if (!"2".equals(s.getString("state"))) {
						r.put("is_success", false);
					}
				}
				return r;
			}
			case "selretix.member.supplier.brand.apply":
				return apply(p, "brand", "brand_name", "supplier_name", "link_man", "link_pone", "supplier_address", "file1_rsurl");
			case "selretix.member.supplier.seller.apply":
				return apply(p, "seller", "file1_rsurl", "file2_rsurl", "is_brand", "is_brand_auth");
			case "selretix.app.advert.list": {
				JSONObject r = obj();
				for (String code : need(p, "group_codes").split(",")) {
					JSONArray positions = new JSONArray();
					for (JSONObject a : rows("adverts", eq("group_code", code))) {
						JSONArray contents = new JSONArray();
						for (int i = 0; i < a.getJSONArray("contents").size(); i++) {
							contents.add(obj("content", a.getJSONArray("contents").get(i)));
						}
						positions.add(obj("position", obj("position_code", a.get("position_code"), "contents", contents)));
					}
					r.put(code, obj("positions", positions));
				}
				return r;
			}
			case "selretix.app.product.search": {
				List<JSONObject> list = new ArrayList<>();
				for (JSONObject pp : rows("platform_products", x -> true)) {
					JSONObject v = productView(pp);
					if (matches(p, pp, v)) {
						list.add(v);
					}
				}
				String sort = p.get("sort");
				if (sort != null) {
					Comparator<JSONObject> c = Comparator.comparing(x -> new BigDecimal(x.getString(sort)));
					list.sort("asc".equals(p.get("order")) ? c : c.reversed());
				}
				return paged(p, "product_lists", "product_list", list);
			}
			case "selretix.app.store.list": {
				List<JSONObject> list = new ArrayList<>();
				for (JSONObject s : rows("stores", x -> x.containsKey("store_type"))) {
					String kw = p.get("key_word");
					if ((p.get("store_type") == null || p.get("store_type").equals(s.getString("store_type")))
							&& (kw == null || s.getString("store_name").contains(kw))) {
						JSONArray products = new JSONArray();
						for (JSONObject pp : storeProducts(s)) {
							products.add(obj("product_list", obj("id", pp.get("product_id"), "product_name", pp.get("name"),
									"product_picture_url", pp.getJSONArray("pictures").get(0))));
						}
						JSONObject v = storeView(s);
						v.put("product_lists", products);
						list.add(v);
					}
				}
				return paged(p, "store_lists", "store_list", list);
			}
			case "selretix.app.store.info.get": {
				JSONObject s = one("stores", "store_id", need(p, "fk_store_id"));
				if (s == null) {
					throw new ApiError("store_no_existence", "店铺不存在");
				}
				JSONObject m = optionalMember(p);
				JSONObject v = storeView(s);
				v.put("is_favorite", m != null && !rows("favorites", eq("member_id", m.get("member_id")).and(eq("favorite_type", 2))
						.and(eq("object_id", s.get("store_id")))).isEmpty() ? "1" : "0");
				JSONArray goods = new JSONArray();
				for (JSONObject pp : storeProducts(s)) {
					goods.add(obj("product_list", goodsView(pp)));
				}
				v.put("product_lists", goods);
				return obj("store_info", v);
			}
			case "selretix.smp.product.category.list": {
				// another store's categories: the platform categories of its products
				JSONObject s = one("stores", "store_id", need(p, "fk_store_id"));
				List<JSONObject> list = new ArrayList<>();
				for (JSONObject c : rows("platform_categories", x -> true)) {
					int n = (int) storeProducts(s).stream().filter(pp -> inCategory(pp, c.getString("id"))).count();
					if (n > 0) {
						list.add(obj("id", c.get("id"), "name", c.get("name"), "product_count", n));
					}
				}
				return obj("product_cate_lists", wrap(list, "product_cate_list"));
			}
			case "selretix.app.supplier.product.list": {
				JSONObject s = one("stores", "store_id", need(p, "fk_store_id"));
				String cat = p.get("fk_gds_category_id"), name = p.get("name");
				List<JSONObject> list = new ArrayList<>();
				for (JSONObject pp : storeProducts(s)) {
					if ((cat == null || inCategory(pp, cat)) && (name == null || pp.getString("name").contains(name))) {
						list.add(goodsView(pp));
					}
				}
				if (p.get("sort") != null) {
					String key = "sold_stock".equals(p.get("sort")) ? "sold_stock" : "min_price";
					Comparator<JSONObject> c = Comparator.comparing(x -> new BigDecimal(x.getString(key)));
					list.sort("asc".equals(p.get("order")) ? c : c.reversed());
				}
				return paged(p, "product_lists", "product_list", list);
			}
			case "selretix.app.proxy.shop": {
				JSONObject m = member(p), own = store(m);
				String supplier = need(p, "fk_proxy_member_id"), supStore = need(p, "fk_proxy_store_id");
				List<JSONObject> rel = rows("proxy_shops", eq("store_id", own.get("store_id")).and(eq("fk_sup_store_id", supStore)));
				if ("0".equals(need(p, "op_type"))) {
					if (rel.isEmpty()) {
						throw new ApiError("proxy_shop_no_existence", "没有与该供应商合作");
					}
					arr("proxy_shops").removeAll(rel);
					arr("proxy_products").removeIf(x -> eq("store_id", own.get("store_id")).and(eq("fk_sup_store_id", supStore)).test((JSONObject) x));
					return success();
				}
				if (m.getString("id_card") == null || m.getString("id_card").isEmpty()) {
					throw new ApiError("member_info_incomplete", "为确保您的权益，请先完善个人及店铺信息");
				}
				JSONObject sup = one("stores", "store_id", supStore);
				if (sup == null || !sup.getString("member_id").equals(supplier)) {
					throw new ApiError("store_no_existence", "店铺不存在");
				}
				if (rel.isEmpty()) {
					arr("proxy_shops").add(obj("store_id", own.get("store_id"), "member_id", m.get("member_id"), "fk_supplier_id", supplier,
							"fk_sup_store_id", supStore, "create_time", System.currentTimeMillis()));
				}
				for (JSONObject pp : storeProducts(sup)) {
					if (rows("proxy_products", eq("store_id", own.get("store_id")).and(eq("fk_product_id", pp.get("product_id")))).isEmpty()) {
						arr("proxy_products").add(obj("id", nextId("proxy_products", "id"), "store_id", own.get("store_id"),
								"fk_product_id", pp.get("product_id"), "fk_sup_store_id", supStore, "create_time", System.currentTimeMillis()));
					}
				}
				return success();
			}
			case "selretix.app.proxy.shop.list": {
				JSONObject own = store(member(p));
				List<JSONObject> list = new ArrayList<>();
				for (JSONObject r : rows("proxy_shops", eq("store_id", own.get("store_id")))) {
					JSONObject sup = one("stores", "store_id", r.get("fk_sup_store_id"));
					list.add(obj("fk_supplier_id", r.getString("fk_supplier_id"), "fk_sup_store_id", r.getString("fk_sup_store_id"),
							"store_name", sup.get("store_name"), "store_logo", sup.get("store_logo_rsurl"), "create_time", r.get("create_time")));
				}
				return obj("total_count", list.size(), "proxy_store_lists", wrap(list, "proxy_store_list"));
			}
			case "selretix.app.store.info.isreturn.edit":
			case "selretix.app.store.info.isguarantee.edit": {
				JSONObject own = store(member(p));
				if (!need(p, "id").equals(own.getString("store_id"))) {
					throw new ApiError("store_no_permission", "无权操作该店铺");
				}
				if (method.endsWith("isreturn.edit")) {
					own.put("is_return", need(p, "is_return"));
					if ("1".equals(p.get("is_return"))) {
						own.put("is_guarantee", "1"); // 7-day return needs guarantee trade
					}
				} else {
					if ("0".equals(need(p, "is_guarantee")) && "1".equals(own.getString("is_return"))) {
						throw new ApiError("store_is_return", "只有取消了7天退货保障，再可以关闭担保哟");
					}
					own.put("is_guarantee", p.get("is_guarantee"));
				}
				return success();
			}
			case "selretix.app.member.get": {
				JSONObject m = member(p);
				JSONObject acc = one("store_accounts", "store_id", store(m).get("store_id"));
				return obj("member_id", m.get("member_id"), "real_name", m.get("name"), "id_card", m.get("id_card"),
						"part_bank", acc == null ? null : acc.get("part_bank"), "bank_code", acc == null ? null : acc.get("bank"));
			}
			case "selretix.app.store.category.list": {
				List<JSONObject> list = rows("store_categories", eq("store_id", store(member(p)).get("store_id")));
				list.sort(Comparator.comparingInt((JSONObject x) -> x.getIntValue("sort_order")).reversed());
				return page(p, "cate_lists", "cate_list", list);
			}
			case "selretix.app.proxy.product.list": {
				List<JSONObject> list = new ArrayList<>();
				for (JSONObject r : rows("proxy_products", eq("store_id", store(member(p)).get("store_id")))) {
					JSONObject pp = one("platform_products", "product_id", r.get("fk_product_id"));
					list.add(obj("id", r.getString("id"), "fk_product_id", r.getString("fk_product_id"), "name", pp.get("name"),
							"store_price", skuPrice(r, pp.getJSONArray("skus").getJSONObject(0))));
				}
				return page(p, "proxy_product_lists", "proxy_product_list", list);
			}
			case "selretix.app.proxy.product": {
				JSONObject own = store(member(p));
				if (!"0".equals(need(p, "op_type"))) {
					throw new ApiError("proxy_product_op_error", "操作类型不正确");
				}
				List<JSONObject> rel = rows("proxy_products", eq("store_id", own.get("store_id")).and(eq("fk_product_id", need(p, "fk_proxy_product_id"))));
				if (rel.isEmpty()) {
					throw new ApiError("proxy_product_no_existence", "该商品未分销");
				}
				arr("proxy_products").removeAll(rel);
				return success();
			}
			case "selretix.app.proxy.product.detail": {
				JSONObject r = proxyProduct(store(member(p)), need(p, "fk_store_goods_id"));
				JSONObject pp = one("platform_products", "product_id", r.get("fk_product_id"));
				List<JSONObject> cates = new ArrayList<>(), skus = new ArrayList<>();
				for (JSONObject c : rows("store_categories", eq("store_id", r.get("store_id")))) {
					if (r.getJSONArray("cate_ids") != null && r.getJSONArray("cate_ids").contains(c.getString("id"))) {
						cates.add(obj("id", c.getString("id"), "name", c.get("name")));
					}
				}
				for (Object o : pp.getJSONArray("skus")) {
					JSONObject s = (JSONObject) o;
					StringBuilder props = new StringBuilder();
					for (String part : s.getString("sku_properties_name").split(";")) {
						String[] f = part.split(":");
						props.append(props.length() == 0 ? "" : " ").append(f[2]).append(':').append(f[3]);
					}
					skus.add(obj("sku_id", s.getString("sku_id"), "sku_properties", props.toString(), "settlement_price", s.get("settlement_price"),
							"recommend_price", s.get("recommend_sell_price"), "store_sale_price", skuPrice(r, s),
							"sell_min_price", s.get("settlement_price"), "sell_max_price", s.get("listed_price")));
				}
				return obj("id", r.getString("id"), "name", pp.get("name"), "pic_lists", pp.get("pictures"),
						"cate_lists", wrap(cates, "cate_list"), "sku_lists", wrap(skus, "sku_list"));
			}
			case "selretix.app.proxy.product.edit": {
				JSONObject r = proxyProduct(store(member(p)), need(p, "id"));
				JSONArray cates = new JSONArray();
				for (Object o : JSONArray.parseArray(need(p, "cate_lists"))) {
					cates.add(((JSONObject) o).getJSONObject("cate_list").getString("id"));
				}
				JSONObject prices = new JSONObject();
				for (Object o : JSONArray.parseArray(need(p, "sku_lists"))) {
					JSONObject s = ((JSONObject) o).getJSONObject("sku_list");
					prices.put(s.getString("sku_id"), checkPrice(r, s.getString("sku_id"), s.getString("store_sale_price")));
				}
				r.put("cate_ids", cates);
				r.put("sku_prices", prices);
				return success();
			}
			case "selretix.app.proxy.product.price.set": {
				JSONObject own = store(member(p));
				String price = need(p, "store_sale_price");
				List<JSONObject> list = p.get("id") == null ? rows("proxy_products", eq("store_id", own.get("store_id")))
						: Arrays.asList(proxyProduct(own, p.get("id")));
				// every price is checked before any is kept
				List<JSONObject> priced = new ArrayList<>();
				for (JSONObject r : list) {
					JSONObject prices = r.getJSONObject("sku_prices") == null ? new JSONObject() : (JSONObject) r.getJSONObject("sku_prices").clone();
					for (Object o : one("platform_products", "product_id", r.get("fk_product_id")).getJSONArray("skus")) {
						String sku = ((JSONObject) o).getString("sku_id");
						if (p.get("sku_id") == null || p.get("sku_id").equals(sku)) {
							prices.put(sku, checkPrice(r, sku, price));
						}
					}
					priced.add(prices);
				}
				for (int i = 0; i < list.size(); i++) {
					list.get(i).put("sku_prices", priced.get(i));
				}
				return success();
			}
			case "selretix.app.proxy.product.category.edit": {
				JSONObject own = store(member(p));
				String key = "2".equals(need(p, "op_type")) ? "cate_ids" : "share_cate_ids";
				List<String> cates = Arrays.asList(need(p, "cate_ids").split(","));
				for (String id : need(p, "proxy_product_ids").split(",")) {
					JSONObject r = proxyProduct(own, id);
					JSONArray a = r.getJSONArray(key) == null ? new JSONArray() : r.getJSONArray(key);
					for (String c : cates) {
						if (!a.contains(c)) {
							a.add(c);
						}
					}
					r.put(key, a);
				}
				return success();
			}
			case "selretix.app.store.promotion.list": {
				JSONObject s = store(member(p));
				long now = System.currentTimeMillis();
				List<JSONObject> list = new ArrayList<>();
				for (JSONObject pr : rows("store_promotions", eq("store_id", s.get("store_id")))) {
					boolean out = pr.getLongValue("effect_end_time") < now;
					if (!out || !"1".equals(p.get("is_not_expired"))) {
						list.add(promotionView(pr, out));
					}
				}
				list.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("promotion_id")).reversed());
				return page(p, "promotions", "promotion", list);
			}
			case "selretix.app.store.promotion.delete":
				return OLD.call("selretix.store.promotion.delete", p);
			case "selretix.app.store.promotion.edit": {
				// the old family keeps a percent discount as 85 for 8.5
				Map<String, String> q = new java.util.HashMap<>(p);
				if ("1".equals(p.get("discount_type")) && p.get("discount_content") != null) {
					q.put("discount_content", new BigDecimal(p.get("discount_content")).multiply(BigDecimal.TEN).toPlainString());
				}
				JSONObject res = OLD.call("selretix.store.promotion.edit", q);
				one("store_promotions", "promotion_id", res.get("promotion_id")).put("title", need(p, "title"));
				return obj("promotion_id", String.valueOf(res.get("promotion_id")));
			}
			case "selretix.app.store.promotion.goods.list":
			case "selretix.app.store.promotion.goods.choose.list": {
				JSONObject s = store(member(p));
				JSONObject pr = rows("store_promotions", eq("store_id", s.get("store_id")).and(eq("promotion_id", need(p, "promotion_id"))))
						.stream().findFirst().orElseThrow(() -> new ApiError("store_promotion_no_existence", "折扣不存在"));
				boolean in = method.endsWith("goods.list");
				List<JSONObject> list = new ArrayList<>();
				for (JSONObject g : rows("store_goods", eq("store_id", s.get("store_id")).and(eq("is_delisting", "0")))) {
					boolean chosen = pr.getIntValue("discount_goods_type") == 1 || pr.getJSONArray("goods_ids").contains(g.getString("store_goods_id"));
					if (chosen == in) {
						list.add(obj("store_goods_id", g.getString("store_goods_id"), "product_id", g.getString("platform_product_id"),
								"name", g.get("store_goods_name"), "store_price", g.get("store_price")));
					}
				}
				return page(p, "store_goods_results", "store_goods_result", list);
			}
			case "selretix.app.store.promotion.goods.add":
			case "selretix.app.store.promotion.goods.delete": {
				JSONObject s = store(member(p));
				JSONObject pr = rows("store_promotions", eq("store_id", s.get("store_id")).and(eq("promotion_id", need(p, "promotion_id"))))
						.stream().findFirst().orElseThrow(() -> new ApiError("store_promotion_no_existence", "折扣不存在"));
				JSONArray ids = pr.getJSONArray("goods_ids");
				for (int i = 0; p.containsKey("store_goods_id[" + i + "]"); i++) {
					String id = p.get("store_goods_id[" + i + "]");
					if (method.endsWith("add") && !id.isEmpty() && !ids.contains(id)
							&& !rows("store_goods", eq("store_id", s.get("store_id")).and(eq("store_goods_id", id))).isEmpty()) {
						ids.add(id);
					} else if (method.endsWith("delete")) {
						ids.remove(id);
					}
				}
				return success();
			}
			default:
				return null;
		}
	}

	private static final OldStoreArea OLD = new OldStoreArea();

	private static JSONObject proxyProduct(JSONObject store, String id) {
		return rows("proxy_products", eq("store_id", store.get("store_id")).and(eq("id", id))).stream().findFirst()
				.orElseThrow(() -> new ApiError("proxy_product_no_existence", "分销商品不存在"));
	}

	/** The store's price of a SKU of a distributed product; the recommended price until set. */
	private static String skuPrice(JSONObject proxy, JSONObject sku) {
		JSONObject prices = proxy.getJSONObject("sku_prices");
		String v = prices == null ? null : prices.getString(sku.getString("sku_id"));
		return v != null ? v : sku.getString("recommend_sell_price");
	}

	/** A store price must lie between the settlement and the listed price of the SKU. */
	private static String checkPrice(JSONObject proxy, String skuId, String price) {
		for (Object o : one("platform_products", "product_id", proxy.get("fk_product_id")).getJSONArray("skus")) {
			JSONObject s = (JSONObject) o;
			if (s.getString("sku_id").equals(skuId)) {
				BigDecimal v = new BigDecimal(price);
				if (v.compareTo(new BigDecimal(s.getString("settlement_price"))) < 0 || v.compareTo(new BigDecimal(s.getString("listed_price"))) > 0) {
					throw new ApiError("proxy_product_price_error", "销售价格超出范围");
				}
				return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
			}
		}
		throw new ApiError("sku_no_existence", "规格不存在");
	}

	/** A promotion as the new family lists it (percent as 8.5, not 85). */
	private static JSONObject promotionView(JSONObject pr, boolean timeOut) {
		String content = pr.getString("discount_content");
		if (pr.getIntValue("discount_type") == 1) {
			content = new BigDecimal(content).divide(BigDecimal.TEN).stripTrailingZeros().toPlainString();
		}
		String title = pr.getString("title");
		return obj("promotion_id", pr.getString("promotion_id"), "title", title != null ? title : pr.getString("promotion_code"),
				"effect_start_time", pr.get("effect_start_time"), "effect_end_time", pr.get("effect_end_time"),
				"discount_type", pr.get("discount_type"), "discount_content", content,
				"discount_goods_type", pr.get("discount_goods_type"), "is_time_out", timeOut ? 1 : 0);
	}

	private static boolean inCategory(JSONObject pp, String cat) {
		JSONObject c = one("platform_categories", "id", pp.get("category_id"));
		return cat.equals(pp.getString("category_id")) || c != null && cat.equals(c.getString("parent_id"));
	}

	/** A platform product as a shop's goods (product_list). */
	private static JSONObject goodsView(JSONObject pp) {
		JSONObject v = productView(pp);
		BigDecimal rmin = null, rmax = null;
		for (int i = 0; i < pp.getJSONArray("skus").size(); i++) {
			BigDecimal r = new BigDecimal(pp.getJSONArray("skus").getJSONObject(i).getString("recommend_sell_price"));
			rmin = rmin == null || r.compareTo(rmin) < 0 ? r : rmin;
			rmax = rmax == null || r.compareTo(rmax) > 0 ? r : rmax;
		}
		return obj("id", v.get("id"), "product_name", v.get("name"), "product_picture_url", v.get("logo_rsurl"),
				"min_price", v.get("min_price"), "max_price", v.get("max_price"), "min_recommend_price", rmin.toPlainString(),
				"max_recommend_price", rmax.toPlainString(), "sold_stock", v.get("sold_stock"));
	}

	/** A brand hall or seller application: new, or a rejected one sent again (id). */
	private static JSONObject apply(Map<String, String> p, String type, String... required) {
		JSONObject m = member(p);
		for (String k : required) {
			need(p, k);
		}
		JSONObject rec = p.get("id") == null ? null : one("suppliers", "id", p.get("id"));
		if (rec == null || !type.equals(rec.getString("type"))) {
			for (JSONObject s : rows("suppliers", eq("member_id", m.get("member_id")))) {
				if (!"2".equals(s.getString("state"))) {
					throw new ApiError("member_supplier_applied", "您已提交过申请，不可重复提交");
				}
			}
			rec = obj("id", nextId("suppliers", "id"), "member_id", m.get("member_id"), "type", type);
			arr("suppliers").add(rec);
		} else if (!"2".equals(rec.getString("state")) || !rec.getString("member_id").equals(m.getString("member_id"))) {
			throw new ApiError("member_supplier_applied", "您已提交过申请，不可重复提交");
		}
		for (Map.Entry<String, String> e : p.entrySet()) {
			if (!e.getKey().equals("id") && !SYSTEM.contains(e.getKey())) {
				rec.put(e.getKey(), e.getValue());
			}
		}
		rec.put("member_id", m.get("member_id"));
		rec.put("state", "0");
		rec.put("create_time", System.currentTimeMillis());
		return obj("is_success", true, "id", rec.get("id"));
	}

	/** A platform product as the new family lists it (prices over its SKUs). */
	static JSONObject productView(JSONObject pp) {
		BigDecimal min = null, max = null;
		for (int i = 0; i < pp.getJSONArray("skus").size(); i++) {
			BigDecimal price = new BigDecimal(pp.getJSONArray("skus").getJSONObject(i).getString("settlement_price"));
			min = min == null || price.compareTo(min) < 0 ? price : min;
			max = max == null || price.compareTo(max) > 0 ? price : max;
		}
		return obj("id", pp.get("product_id"), "name", pp.get("name"), "logo_rsurl", pp.getJSONArray("pictures").get(0),
				"min_price", min.toPlainString(), "max_price", max.toPlainString(), "sold_stock", pp.get("sale_quantity"),
				"product_stock", pp.get("leaving_quantity"), "create_time", pp.get("create_time"), "state", 1);
	}

	private static boolean matches(Map<String, String> p, JSONObject pp, JSONObject v) {
		String name = p.get("name"), tags = p.get("tags"), cat = p.get("fk_bm_category_id");
		if (name != null && !pp.getString("name").contains(name) || tags != null && !String.valueOf(pp.get("tags")).contains(tags)) {
			return false;
		}
		if (cat != null) {
			JSONObject c = one("platform_categories", "id", pp.get("category_id"));
			if (!cat.equals(pp.getString("category_id")) && (c == null || !cat.equals(c.getString("parent_id")))) {
				return false;
			}
		}
		if (p.get("min_price") != null && new BigDecimal(v.getString("max_price")).compareTo(new BigDecimal(p.get("min_price"))) < 0
				|| p.get("max_price") != null && new BigDecimal(v.getString("min_price")).compareTo(new BigDecimal(p.get("max_price"))) > 0) {
			return false;
		}
		String city = p.get("city_ccode");
		if (city != null && rows("stores", x -> storeProducts(x).contains(pp)).stream().noneMatch(s -> !rows("pickup_warehouses",
				eq("store_id", s.get("store_id")).and(w -> w.getString("area_ccode").startsWith(city.substring(0, 4)))).isEmpty())) {
			return false; // a city: goods of stores with a warehouse there
		}
		if (p.get("store_type") != null) {
			for (JSONObject s : rows("stores", eq("store_type", p.get("store_type")))) {
				if (storeProducts(s).contains(pp)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	static List<JSONObject> storeProducts(JSONObject store) {
		List<JSONObject> list = new ArrayList<>();
		JSONArray ids = store.getJSONArray("product_ids");
		for (int i = 0; ids != null && i < ids.size(); i++) {
			JSONObject pp = one("platform_products", "product_id", ids.get(i));
			if (pp != null) {
				list.add(pp);
			}
		}
		return list;
	}

	/** A store as the new family shows it (store_info / store_list). */
	static JSONObject storeView(JSONObject s) {
		return obj("id", s.get("store_id"), "fk_member_id", s.get("member_id"), "store_name", s.get("store_name"),
				"store_logo", s.get("store_logo_rsurl"), "store_banner_rsurl", s.get("store_banner_rsurl"),
				"store_type", s.get("store_type"), "contact_weixin", s.get("contact_weixin"), "contact_qq", s.get("contact_qq"),
				"contact_phone", s.get("contact_phone"), "store_notice", s.get("store_notice"),
				"is_guarantee", s.getString("is_guarantee") == null ? "0" : s.get("is_guarantee"),
				"is_return", s.getString("is_return") == null ? "0" : s.get("is_return"),
				"is_self_sale", s.getIntValue("is_self_sale"), "goods_count", storeProducts(s).size(),
				"product_game_title", s.get("product_game_title"), "product_game_rule", s.get("product_game_rule"));
	}

	/** A page with the new family's paging fields. */
	static JSONObject paged(Map<String, String> p, String plural, String singular, List<JSONObject> list) {
		JSONObject r = page(p, plural, singular, list);
		int size = toInt(p.get("page_size"), 10), no = toInt(p.get("page_no"), 1);
		int pages = (list.size() + size - 1) / size;
		r.put("page_no", no);
		r.put("page_size", size);
		r.put("total_page", pages);
		r.put("has_next", no < pages);
		r.put("next_page", Math.min(no + 1, Math.max(pages, 1)));
		return r;
	}
}
