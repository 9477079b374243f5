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
			default:
				return null;
		}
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
