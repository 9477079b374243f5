// Stands in for the shop's API server: new-family shopping, search, seckill and coupon methods.
package com.selretix.stubserver;

import static com.selretix.stubserver.StubServer.*;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ShoppingArea implements StubServer.Area {

	private static final SecureRandom RND = new SecureRandom();

	@Override
	public JSONObject call(String method, Map<String, String> p) {
		switch (method) {
			case "selretix.app.product.get":
				return productDetail(member(p), product(need(p, "id")));
			case "selretix.app.product.category.list": {
				JSONArray cates = new JSONArray();
				for (JSONObject c : rows("platform_categories", x -> true)) {
					cates.add(obj("cate_list", obj("id", c.get("id"), "parent_id", c.get("parent_id"), "name", c.get("name"),
							"icon_rsurl", c.get("icon_rsurl"))));
				}
				return obj("cate_lists", cates);
			}
			case "minimal.purchase.cart.add": {
				// the same purchase cart as the old family's selretix.purchase.cart.add
				Map<String, String> q = new HashMap<>(p);
				q.put("product_sku_id", need(p, "product_sku_id"));
				return new TradeArea().call("selretix.purchase.cart.add", q);
			}
			case "selretix.app.member.favorite.add": {
				JSONObject m = member(p);
				String type = need(p, "favorite_type"), id = need(p, "object_id");
				if (!rows("favorites", eq("member_id", m.get("member_id")).and(eq("favorite_type", type)).and(eq("object_id", id))).isEmpty()) {
					throw new ApiError("member_favorite_existence", "已经收藏过了");
				}
				arr("favorites").add(obj("id", nextId("favorites", "id"), "member_id", m.get("member_id"),
						"favorite_type", Integer.valueOf(type), "object_id", Long.valueOf(id), "object_title", p.get("object_title"),
						"object_url", p.get("object_url"), "object_pic", p.get("object_pic"), "create_time", System.currentTimeMillis()));
				return success();
			}
			case "selretix.app.member.game.get": {
				JSONObject g = myGoods(member(p), need(p, "product_id"));
				return obj("share_record_id2", g == null ? 0 : g.getLongValue("store_goods_id"));
			}
			case "selretix.app.store.coupon.list": {
				JSONObject m = member(p);
				return obj("receive_coupons", couponRows(m, rows("coupon_types", eq("supplier_store_id", need(p, "store_id"))),
						"receive_coupon"));
			}
			case "selretix.app.coupon.type.list": {
				JSONObject m = member(p);
				String store = p.get("supplier_store_id"), type = p.get("coupon_type");
				BigDecimal begin = p.get("begin_amount") == null ? null : new BigDecimal(p.get("begin_amount"));
				BigDecimal end = p.get("end_amount") == null ? null : new BigDecimal(p.get("end_amount"));
				List<JSONObject> list = rows("coupon_types", x -> (store == null || store.equals(x.getString("supplier_store_id")))
						&& (type == null || type.equals(x.getString("coupon_type")))
						&& (begin == null || money(x, "subtractt_amount").compareTo(begin) >= 0)
						&& (end == null || money(x, "subtractt_amount").compareTo(end) <= 0));
				if (p.get("sort") != null) {
					Comparator<JSONObject> c = Comparator.comparing(x -> money(x, "subtractt_amount"));
					list.sort("ASC".equalsIgnoreCase(p.get("sort")) ? c : c.reversed());
				}
				int size = toInt(p.get("page_size"), 10), no = toInt(p.get("page_no"), 1);
				List<JSONObject> pageRows = list.subList(Math.min(list.size(), (no - 1) * size), Math.min(list.size(), no * size));
				List<JSONObject> top = no == 1 ? rows("coupon_types", eq("is_top", 1)) : new ArrayList<>();
				return obj("total_count", list.size(), "page_no", no, "page_size", size,
						"receive_coupons", couponRows(m, pageRows, "receive_coupon"), "top_receive_coupons", couponRows(m, top, "top_receive_coupon"));
			}
			case "selretix.app.coupon.receive": {
				JSONObject m = member(p), t = one("coupon_types", "coupon_type_id", need(p, "coupon_type_id"));
				if (t == null) {
					throw new ApiError("coupon_type_no_existence", "优惠券不存在");
				}
				return obj("store_coupon_id", receive(m, t).get("store_coupon_id"));
			}
			case "selretix.app.store.coupon.use.list": {
				JSONObject s = store(member(p));
				BigDecimal goods = goodsTotal(p, "products[%d].id", "products[%d].product_sku_barcode", "products[%d].buy_num");
				boolean delivery = "1".equals(p.get("receiving_manner"));
				BigDecimal freight = p.get("freight") == null ? BigDecimal.ZERO : new BigDecimal(p.get("freight"));
				List<String> ids = new ArrayList<>();
				for (int i = 0; p.containsKey("products[" + i + "].id"); i++) {
					ids.add(p.get("products[" + i + "].id"));
				}
				List<JSONObject> usable = new ArrayList<>();
				for (JSONObject c : rows("store_coupons", eq("store_id", s.get("store_id")).and(eq("state", 0)))) {
					// a coupon for one product is offered only when the order holds it
					if ((c.get("product_id") == null || ids.contains(c.getString("product_id")))
							&& (c.getIntValue("coupon_type") == 2 ? delivery && freight.signum() > 0
							: goods.compareTo(money(c, "total_amount")) >= 0)) {
						usable.add(c);
					}
				}
				return obj("store_use_coupons", wrap(usable, "store_use_coupon"));
			}
			case "selretix.app.store.coupon.get": {
				JSONObject m = member(p), s = store(m);
				String no = need(p, "coupon_no");
				JSONObject c = rows("store_coupons", eq("store_id", s.get("store_id")).and(eq("coupon_no", no)).and(eq("state", 0)))
						.stream().findFirst().orElse(null);
				if (c == null) {
					JSONObject t = one("coupon_types", "coupon_no", no);
					if (t == null || t.getIntValue("coupon_type") != 5) {
						throw new ApiError("store_coupon_no_existence", "优惠码无效");
					}
					c = receive(m, t);
				}
				BigDecimal goods = goodsTotal(p, "products[%d].id", "products[%d].product_sku_barcode", "products[%d].buy_num");
				if (goods.compareTo(money(c, "total_amount")) < 0) {
					throw new ApiError("store_coupon_unusable", "订单金额未满" + c.getString("total_amount") + "元，不能使用该优惠券");
				}
				return obj("store_use_coupons", wrap(List.of(c), "store_use_coupon"));
			}
			case "selretix.uc.supplier.warehouse.list":
				return obj("supplier_warehouses", wrap(rows("pickup_warehouses", eq("store_id", need(p, "uc_store_id"))),
						"supplier_warehouse"));
			case "selretix.app.order.price.calculate":
				return price(p, store(member(p)));
			case "selretix.app.order.submit":
				return submit(p);
			case "selretix.app.member.verifycode.get": {
				JSONObject m = member(p);
				String phone = need(p, "phone");
				if (!phone.equals(m.getString("phone"))) {
					throw new ApiError("member_phone_error", "手机号与账号不符");
				}
				String code = String.format("%06d", RND.nextInt(1000000));
				codes.put(phone, new String[]{need(p, "biz_type_code"), code});
				System.out.println("stub server: verify code for " + phone + " (" + p.get("biz_type_code") + "): " + code);
				return success();
			}
			case "selretix.app.member.verifycode.consume": {
				member(p);
				checkCode(need(p, "phone"), need(p, "biz_type_code"), need(p, "verify_code"));
				codes.remove(p.get("phone"));
				return success();
			}
			case "selretix.trade.pay": {
				// wallet payment (old family's TradeIntf.payTrade; the new family sends its SMS code first)
				JSONObject s = store(member(p));
				JSONObject t = rows("trades", eq("store_id", s.get("store_id")).and(eq("trade_id", need(p, "Id")))).stream()
						.findFirst().orElseThrow(() -> new ApiError("trade_no_existence", "订单不存在"));
				if (!"wait_buyer_pay".equals(t.getString("state_code"))) {
					throw new ApiError("trade_state_error", "该订单不是待付款状态");
				}
				if (!"wallet".equals(need(p, "pay_channel"))) {
					throw new ApiError("trade_pay_channel_error", "不支持的支付方式");
				}
				JSONObject a = account(s);
				BigDecimal price = money(t, "payment_price"), balance = money(a, "account_balance");
				if (balance.compareTo(price) < 0) {
					throw new ApiError("store_account_balance_lack", "钱包余额不足");
				}
				long now = System.currentTimeMillis();
				a.put("account_balance", balance.subtract(price).setScale(2).toString());
				arr("store_account_flows").add(obj("store_id", s.get("store_id"), "biz_type", 2, "biz_type_record_id", t.get("trade_id"),
						"logo_rsurl", t.get("trade_logo_rsurl"), "title", "订单支付 " + t.getString("trade_no"),
						"trade_amount", price.setScale(2).toString(), "trade_time", now, "remark", "钱包支付", "create_time", now));
				t.put("state_code", "wait_seller_send_goods");
				t.put("state_name", "等待卖家发货");
				t.put("pay_channel", "wallet");
				t.put("pay_time", now);
				return success();
			}
			case "selretix.uc.member.address.list": {
				List<JSONObject> list = rows("member_addresses", eq("member_id", member(p).get("member_id")));
				list.sort(Comparator.comparing((JSONObject a) -> a.getString("is_default")).reversed());
				List<JSONObject> out = new ArrayList<>();
				for (JSONObject a : list) {
					out.add(obj("id", a.get("member_address_id"), "name", a.get("name"), "phone", a.get("phone"),
							"area_code", a.get("area_ccode"), "area_name", a.getString("province_name") + "," + a.getString("city_name")
									+ "," + a.getString("area_name"), "address", a.get("address"), "zip_code", a.get("zip_code"),
							"is_default", "1".equals(a.getString("is_default"))));
				}
				return obj("member_addresses", wrap(out, "member_address"));
			}
			case "selretix.uc.member.address.save": {
				JSONObject m = member(p);
				List<JSONObject> mine = rows("member_addresses", eq("member_id", m.get("member_id")));
				JSONObject a = p.containsKey("id") ? mine.stream().filter(eq("member_address_id", p.get("id"))).findFirst()
						.orElseThrow(() -> new ApiError("member_address_no_existence", "收货地址不存在")) : null;
				if (a == null) {
					a = obj("member_address_id", nextId("member_addresses", "member_address_id"), "member_id", m.get("member_id"),
							"is_default", mine.isEmpty() ? "1" : "0");
					arr("member_addresses").add(a);
				}
				a.put("name", need(p, "name"));
				a.put("phone", need(p, "phone"));
				a.put("address", need(p, "address"));
				a.put("zip_code", p.getOrDefault("zip_code", ""));
				JSONObject area = region(need(p, "area_code")), city = region(area.getString("parent_ccode")),
						province = region(city.getString("parent_ccode"));
				for (Object[] level : new Object[][]{{"province", province}, {"city", city}, {"area", area}}) {
					a.put(level[0] + "_ccode", ((JSONObject) level[1]).get("ccode"));
					a.put(level[0] + "_name", ((JSONObject) level[1]).get("name"));
				}
				if ("1".equals(p.get("is_default"))) {
					mine.forEach(x -> x.put("is_default", "0"));
					a.put("is_default", "1");
				}
				return obj("id", a.get("member_address_id"));
			}
			case "selretix.uc.member.address.del": {
				JSONObject m = member(p);
				JSONObject a = rows("member_addresses", eq("member_id", m.get("member_id")).and(eq("member_address_id", need(p, "id"))))
						.stream().findFirst().orElseThrow(() -> new ApiError("member_address_no_existence", "收货地址不存在"));
				arr("member_addresses").remove(a);
				List<JSONObject> rest = rows("member_addresses", eq("member_id", m.get("member_id")));
				if ("1".equals(a.getString("is_default")) && !rest.isEmpty()) {
					rest.get(0).put("is_default", "1");
				}
				return success();
			}
			case "selretix.bm.system.dictionary.get": {
				List<JSONObject> out = new ArrayList<>();
				for (JSONObject d : rows("dictionaries", eq("code", need(p, "code")))) {
					out.add(obj("item_value", d.get("item_value")));
				}
				return obj("dictionarys", wrap(out, "dictionary"));
			}
			case "selretix.smp.product.brand.list":
				return obj("brand_lists", wrap(rows("brands", x -> true), "brand_list"));
			default:
				return null;
		}
	}

	private static JSONObject product(String id) {
		JSONObject x = one("platform_products", "product_id", id);
		if (x == null) {
			throw new ApiError("platform_product_no_existence", "商品不存在");
		}
		return x;
	}

	/** The supplier store that offers a product (its product_ids), or null. */
	private static JSONObject supplierStore(Object productId) {
		for (JSONObject s : rows("stores", x -> x.containsKey("product_ids"))) {
			if (s.getJSONArray("product_ids").stream().anyMatch(i -> String.valueOf(i).equals(String.valueOf(productId)))) {
				return s;
			}
		}
		return null;
	}

	/** The member's store goods made from a platform product, or null. */
	private static JSONObject myGoods(JSONObject m, Object productId) {
		JSONObject s = one("stores", "member_id", m.get("member_id"));
		return s == null ? null : rows("store_goods", eq("store_id", s.get("store_id")).and(eq("platform_product_id", productId)))
				.stream().findFirst().orElse(null);
	}

	/** A platform product as the supplier product detail shows it; SKU barcodes are the SKU ids. */
	private static JSONObject productDetail(JSONObject m, JSONObject x) {
		JSONObject v = SupplyArea.productView(x), s = supplierStore(x.get("product_id"));
		JSONArray pics = new JSONArray(), skus = new JSONArray(), comments = new JSONArray(), prices = new JSONArray();
		for (Object u : x.getJSONArray("pictures")) {
			pics.add(obj("pic_list", obj("picture_rsurl", u)));
		}
		BigDecimal minRec = null, maxRec = null;
		for (JSONObject k : x.getJSONArray("skus").toJavaList(JSONObject.class)) {
			StringBuilder props = new StringBuilder();
			for (String part : k.getString("sku_properties_name").split(";")) {
				props.append(props.length() > 0 ? " " : "").append(part.substring(part.lastIndexOf(':') + 1));
			}
			skus.add(obj("sku_list", obj("id", k.get("sku_id"), "product_sku_barcode", k.getString("sku_id"),
					"sku_properties", props.toString(), "product_stock", k.get("leaving_quantity"), "settlement_price", k.get("settlement_price"))));
			BigDecimal rec = money(k, "recommend_sell_price");
			minRec = minRec == null || rec.compareTo(minRec) < 0 ? rec : minRec;
			maxRec = maxRec == null || rec.compareTo(maxRec) > 0 ? rec : maxRec;
		}
		for (JSONObject c : rows("product_comments", eq("fk_product_id", x.get("product_id")).and(eq("state", 1)))) {
			comments.add(obj("comment_list", c));
		}
		if (x.get("step_prices") != null) {
			for (JSONObject sp : x.getJSONArray("step_prices").toJavaList(JSONObject.class)) {
				prices.add(obj("price", sp));
			}
		}
		JSONObject mine = myGoods(m, x.get("product_id"));
		JSONObject d = obj("id", x.get("product_id"), "name", x.get("name"), "pic_lists", pics,
				"is_favorite", !rows("favorites", eq("member_id", m.get("member_id")).and(eq("favorite_type", 1))
						.and(eq("object_id", x.get("product_id")))).isEmpty(),
				"min_price", v.get("min_price"), "max_price", v.get("max_price"), "min_recommend_price", minRec, "max_recommend_price", maxRec,
				"price_lists", prices, "product_stock", x.get("leaving_quantity"), "sold_stock", x.get("sale_quantity"),
				"freight_type", 3, "city_name", "广州", "describe_note", x.get("describe_note"), "comment_lists", comments,
				"sku_lists", skus, "recommend_lists", new JSONArray(), "member_game_lists", new JSONArray(),
				"store_goods_id", mine == null ? 0 : mine.get("store_goods_id"));
		if (s != null) {
			d.putAll(obj("store_id", s.get("store_id"), "member_id", s.get("member_id"), "store_name", s.get("store_name"),
					"store_logo", s.get("store_logo_rsurl"), "contact_weixin", s.get("contact_weixin"),
					"is_self_sale", s.getIntValue("is_self_sale"), "is_pay_guarantee", s.getIntValue("is_guarantee"),
					"is_7days", s.getIntValue("is_return"), "is_whole_guarantee", 0,
					"product_game_title", s.get("product_game_title"), "product_game_rule", s.get("product_game_rule"),
					"coupon_title", rows("coupon_types", eq("supplier_store_id", s.get("store_id"))).isEmpty() ? null : "店铺优惠券"));
			JSONArray recommends = new JSONArray();
			for (JSONObject other : SupplyArea.storeProducts(s)) {
				if (other != x) {
					JSONObject ov = SupplyArea.productView(other);
					recommends.add(obj("recommend_list", obj("id", ov.get("id"), "name", ov.get("name"), "logo_rsurl", ov.get("logo_rsurl"),
							"min_price", ov.get("min_price"))));
				}
			}
			d.put("recommend_lists", recommends);
		}
		return d;
	}

	/** Coupon types as the member sees them (is_receive 1 once received). */
	private static JSONArray couponRows(JSONObject m, List<JSONObject> types, String singular) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject t : types) {
			JSONObject c = (JSONObject) t.clone();
			c.remove("receivers");
			JSONObject s = one("stores", "store_id", t.get("supplier_store_id"));
			c.put("store_name", s == null ? "" : s.get("store_name"));
			c.put("is_receive", t.getJSONArray("receivers").contains(m.get("member_id")) ? 1 : 0);
			out.add(c);
		}
		return wrap(out, singular);
	}

	/** The member's store receives one coupon of a type: a new coupon in its store coupons. */
	private static JSONObject receive(JSONObject m, JSONObject t) {
		JSONObject s = store(m);
		if (t.getJSONArray("receivers").contains(m.get("member_id"))) {
			throw new ApiError("coupon_received", "您已领取过该优惠券");
		}
		if (t.getIntValue("leaving_shares") <= 0) {
			throw new ApiError("coupon_no_leaving", "优惠券已领完");
		}
		t.put("leaving_shares", t.getIntValue("leaving_shares") - 1);
		t.getJSONArray("receivers").add(m.get("member_id"));
		JSONObject c = obj("store_coupon_id", nextId("store_coupons", "store_coupon_id"), "platform_coupon_id", t.get("coupon_type_id"),
				"coupon_type_id", t.get("coupon_type_id"), "supplier_store_id", t.get("supplier_store_id"), "store_id", s.get("store_id"),
				"member_id", m.get("member_id"), "state", 0, "coupon_name", t.get("coupon_name"), "coupon_no", t.get("coupon_no"),
				"coupon_type", t.get("coupon_type"), "coupon_amount", t.get("coupon_amount"), "coupon_leaving_amount", t.get("coupon_amount"),
				"is_can_use", 1, "total_amount", t.get("total_amount"), "subtractt_amount", t.get("subtractt_amount"),
				"valid_start_time", t.get("valid_start_time"), "valid_end_time", t.get("valid_end_time"), "use_rule", t.get("use_rule"),
				"receive_time", System.currentTimeMillis());
		arr("store_coupons").add(c);
		return c;
	}

	/** Σ SKU settlement price × count over products[i] (the barcode is the SKU id). */
	private static BigDecimal goodsTotal(Map<String, String> p, String idKey, String skuKey, String countKey) {
		BigDecimal sum = BigDecimal.ZERO;
		for (int i = 0; p.containsKey(String.format(idKey, i)); i++) {
			JSONObject k = sku(product(p.get(String.format(idKey, i))), need(p, String.format(skuKey, i)));
			sum = sum.add(money(k, "settlement_price").multiply(new BigDecimal(need(p, String.format(countKey, i)))));
		}
		return sum;
	}

	private static JSONObject sku(JSONObject product, String skuId) {
		return product.getJSONArray("skus").toJavaList(JSONObject.class).stream().filter(eq("sku_id", skuId)).findFirst()
				.orElseThrow(() -> new ApiError("platform_product_sku_no_existence", "商品规格不存在"));
	}

	/**
	 * Goods, freight (delivery: each warehouse's fee below its free-shipping amount), coupon discount
	 * (a postage card takes off the freight, others their amount once the goods reach its condition).
	 */
	private static JSONObject price(Map<String, String> p, JSONObject s) {
		BigDecimal goods = goodsTotal(p, "products[%d].product_id", "products[%d].product_sku_barcode", "products[%d].buy_count");
		if (goods.signum() == 0) {
			throw new ApiError("order_product_missing", "请选择要购买的商品");
		}
		BigDecimal freight = BigDecimal.ZERO;
		if ("1".equals(p.get("receiver_type"))) {
			Map<String, BigDecimal> byHouse = new LinkedHashMap<>();
			for (int i = 0; p.containsKey("products[" + i + "].product_id"); i++) {
				JSONObject x = product(p.get("products[" + i + "].product_id"));
				JSONObject k = sku(x, p.get("products[" + i + "].product_sku_barcode"));
				byHouse.merge(x.getString("warehouse_id"), money(k, "settlement_price").multiply(new BigDecimal(p.get("products[" + i + "].buy_count"))),
						BigDecimal::add);
			}
			for (Map.Entry<String, BigDecimal> e : byHouse.entrySet()) {
				JSONObject w = one("warehouses", "warehouse_id", e.getKey());
				if (e.getValue().compareTo(money(w, "free_over")) < 0) {
					freight = freight.add(money(w, "freight"));
				}
			}
		}
		BigDecimal discount = BigDecimal.ZERO;
		if (toLong(p.get("coupon_id")) > 0) {
			JSONObject c = rows("store_coupons", eq("store_id", s.get("store_id")).and(eq("store_coupon_id", p.get("coupon_id"))).and(eq("state", 0)))
					.stream().findFirst().orElseThrow(() -> new ApiError("store_coupon_invalid", "优惠券不可用"));
			if (c.getIntValue("coupon_type") == 2) {
				discount = freight;
			} else if (goods.compareTo(money(c, "total_amount")) >= 0) {
				discount = money(c, "subtractt_amount").min(goods);
			} else {
				throw new ApiError("store_coupon_unusable", "订单金额未满" + c.getString("total_amount") + "元，不能使用该优惠券");
			}
		}
		return obj("goods_total_amount", goods, "freight_amount", freight, "discount_total_amount", discount,
				"pay_total_amount", goods.add(freight).subtract(discount), "is_free_shipping", "1".equals(p.get("receiver_type")) && freight.signum() == 0);
	}

	/** Submits the order as an old-family purchase trade (selretix.trade.add): one state for both families. */
	private static JSONObject submit(Map<String, String> p) {
		JSONObject m = member(p), s = store(m);
		JSONObject price = price(p, s);
		boolean pickup = "0".equals(need(p, "receiver_type"));
		JSONObject warehouse = null;
		String area;
		if (pickup) {
			warehouse = rows("pickup_warehouses", eq("id", need(p, "warehouse_id"))).stream().findFirst()
					.orElseThrow(() -> new ApiError("warehouse_no_existence", "自提地址不存在"));
			need(p, "receiver_name");
			need(p, "receiver_mobile");
			area = warehouse.getString("area_ccode");
		} else {
			area = need(p, "receiver_area_ccode");
		}
		Map<String, String> q = new HashMap<>();
		for (String k : new String[]{"access_token", "receiver_name", "receiver_mobile", "receiver_zip_code", "buyer_remark", "come_from", "coupon_id"}) {
			if (p.containsKey(k) && !(k.equals("coupon_id") && toLong(p.get(k)) == 0)) {
				q.put(k, p.get(k));
			}
		}
		q.put("receiver_address", pickup ? warehouse.getString("address") : p.getOrDefault("receiver_address", ""));
		JSONObject r = region(area), city = region(r.getString("parent_ccode"));
		q.put("receiver_area_ccode", area);
		q.put("receiver_city_ccode", city.getString("ccode"));
		q.put("receiver_province_ccode", city.getString("parent_ccode"));
		for (int i = 0; p.containsKey("products[" + i + "].product_id"); i++) {
			q.put("products[" + i + "].platform_product_id", p.get("products[" + i + "].product_id"));
			q.put("products[" + i + "].product_sku_id", p.get("products[" + i + "].product_sku_barcode"));
			q.put("products[" + i + "].buy_count", p.get("products[" + i + "].buy_count"));
		}
		q.put("trade_type", "1");
		q.put("total_price", price.getBigDecimal("goods_total_amount").setScale(2).toString());
		q.put("freight_price", price.getBigDecimal("freight_amount").setScale(2).toString());
		q.put("discount_price", price.getBigDecimal("discount_total_amount").setScale(2).toString());
		q.put("payment_price", price.getBigDecimal("pay_total_amount").setScale(2).toString());
		JSONObject added = new TradeArea().call("selretix.trade.add", q);
		JSONObject t = one("trades", "trade_id", added.get("trade_id"));
		t.put("receiver_type", pickup ? 0 : 1);
		t.put("seller_store_id", p.get("seller_store_id"));
		if (pickup) {
			t.put("warehouse_id", warehouse.get("id"));
			t.getJSONArray("packages").toJavaList(JSONObject.class).forEach(x -> x.put("freight_price", "0.00"));
		}
		BigDecimal discount = price.getBigDecimal("discount_total_amount");
		return obj("trade_id", t.get("trade_id"), "trade_no", t.get("trade_no"), "order_id", t.get("trade_id"),
				"order_no", Long.parseLong(t.getString("trade_no").substring(1)), "payment_price", t.get("payment_price"),
				"economize", discount.signum() > 0 ? "已优惠" + discount.setScale(2) + "元" : "");
	}

	private static JSONObject region(String code) {
		JSONObject r = one("regions", "ccode", code);
		if (r == null) {
			throw new ApiError("bm_region_no_existence", "地区不存在：" + code);
		}
		return r;
	}

	private static BigDecimal money(JSONObject o, String key) {
		String v = o.getString(key);
		return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
	}
}
