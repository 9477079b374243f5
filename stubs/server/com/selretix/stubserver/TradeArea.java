// Stands in for the shop's API server: old-family trade methods: platform goods, purchase cart, addresses, trades, payment, after-sales.
package com.selretix.stubserver;

import static com.selretix.stubserver.StubServer.*;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class TradeArea implements StubServer.Area {

	private static final long DAY = 24L * 60 * 60 * 1000;

	@Override
	public JSONObject call(String method, Map<String, String> p) {
		switch (method) {
			case "selretix.platform.product.category": {
				JSONObject m = member(p);
				JSONArray historys = new JSONArray();
				List<JSONObject> seen = rows("platform_category_historys", eq("member_id", m.get("member_id")));
				seen.sort(Comparator.comparingLong((JSONObject h) -> h.getLongValue("time")).reversed());
				for (JSONObject h : seen) {
					historys.add(obj("history", one("platform_categories", "id", h.get("category_id"))));
				}
				return obj("categorys", wrap(rows("platform_categories", x -> true), "category"), "historys", historys);
			}
			case "selretix.platform.product.list": {
				JSONObject m = member(p);
				String kw = p.get("keyword"), cat = p.get("selretix_categroy_id"), game = p.get("game_id"), col = p.get("sort_column");
				boolean hot = "1".equals(p.get("is_hot_recommend"));
				if (cat != null) {
					arr("platform_category_historys").removeAll(rows("platform_category_historys",
							eq("member_id", m.get("member_id")).and(eq("category_id", cat))));
					arr("platform_category_historys").add(obj("member_id", m.get("member_id"), "category_id", cat,
							"time", System.currentTimeMillis()));
				}
				List<JSONObject> list = rows("platform_products", x -> (kw == null || x.getString("name").contains(kw)
						|| x.getString("tags").contains(kw)) && (cat == null || cat.equals(x.getString("category_id")))
						&& (!hot || x.getIntValue("is_hot_recommend") == 1) && (game == null || inGame(game, x)));
				if (col != null) {
					String f = "sale".equals(col) ? "sale_quantity" : "date".equals(col) ? "create_time" : "settlement_price";
					Comparator<JSONObject> c = Comparator.comparingDouble(x -> x.getDoubleValue(f));
					list.sort("1".equals(p.get("sort_order")) ? c : c.reversed());
				}
				List<JSONObject> out = new ArrayList<>();
				for (JSONObject x : list) {
					out.add(obj("id", x.get("product_id"), "name", x.get("name"), "picture_rsurl", x.getJSONArray("pictures").get(0),
							"settlement_price", x.get("settlement_price"), "listed_price", x.get("listed_price"),
							"recommend_sell_price", x.get("recommend_sell_price"), "tags", x.get("tags"), "product_games", new JSONArray()));
				}
				return page(p, "product_results", "product_result", out);
			}
			case "selretix.platform.product.get": {
				JSONObject m = member(p), x = product(need(p, "product_id"));
				JSONObject out = (JSONObject) x.clone();
				JSONArray pics = new JSONArray();
				for (int i = 0; i < x.getJSONArray("pictures").size(); i++) {
					pics.add(obj("picture", obj("picture_id", i + 1, "picture_rsurl", x.getJSONArray("pictures").get(i))));
				}
				JSONArray schemas = new JSONArray();
				for (JSONObject s : x.getJSONArray("sku_schemas").toJavaList(JSONObject.class)) {
					JSONObject sc = (JSONObject) s.clone();
					sc.put("propertyValues", wrap(s.getJSONArray("values").toJavaList(JSONObject.class), "property_value"));
					schemas.add(obj("sku_schema", sc));
				}
				out.put("picture", pics);
				out.put("skuSchemas", schemas);
				out.put("product_skus", wrap(x.getJSONArray("skus").toJavaList(JSONObject.class), "product_sku"));
				out.put("category_name", one("platform_categories", "id", x.get("category_id")).get("name"));
				out.put("is_member_dowmload", inStore(m, x) ? "1" : "0");
				out.put("is_download_button_hidden", false);
				String game = p.get("game_id");
				if (game != null && inGame(game, x)) {
					out.put("member_game", obj("member_id", m.get("member_id"), "game_id", game, "is_can_buy", true, "is_direct_order", false));
				}
				return obj("product", out);
			}
			case "selretix.platform.product.download": {
				JSONObject m = member(p), s = store(m), x = product(need(p, "product_id"));
				if (x.getIntValue("leaving_quantity") <= 0) {
					throw new ApiError("platform_product_no_stock", "该商品库存为0，不能上架");
				}
				if (inStore(m, x)) {
					throw new ApiError("store_goods_existence", "该商品已在您的店铺中");
				}
				long id = nextId("store_goods", "store_goods_id");
				JSONArray skus = new JSONArray(), pics = new JSONArray();
				for (JSONObject k : x.getJSONArray("skus").toJavaList(JSONObject.class)) {
					skus.add(obj("sku_id", k.getString("sku_id"), "sku_properties_name", k.get("sku_properties_name"),
							"settlement_price", k.get("settlement_price"), "store_sell_min_price", k.get("settlement_price"),
							"store_sell_max_price", k.get("listed_price"), "store_price", k.get("recommend_sell_price"),
							"recommend_sell_price", k.get("recommend_sell_price"), "leaving_quantity", k.getString("leaving_quantity")));
				}
				for (Object u : x.getJSONArray("pictures")) {
					pics.add(obj("picture_id", String.valueOf(id * 10 + pics.size()), "picture_rsurl", u));
				}
				arr("store_goods").add(obj("store_goods_id", String.valueOf(id), "store_id", s.get("store_id"),
						"platform_product_id", x.get("product_id"), "store_goods_name", x.get("name"), "picture_rsurl", pics.getJSONObject(0).get("picture_rsurl"),
						"url", baseUrl() + "/files/store.html?goods=" + id, "leaving_quantity", x.getString("leaving_quantity"),
						"store_sale_quantity", "0", "last_for_sale_time", String.valueOf(System.currentTimeMillis() / 1000),
						"store_price", x.get("recommend_sell_price"), "recommend_sell_price", x.get("recommend_sell_price"),
						"settlement_price", x.get("settlement_price"), "is_recommend", "0", "store_tags", "", "is_delisting", "0",
						"pictures", pics, "skus", skus));
				return success();
			}
			case "selretix.purchase.cart.add": {
				JSONObject m = member(p), x = product(need(p, "product_id")), k = sku(x, need(p, "product_sku_id"));
				int n = count(need(p, "buy_count"));
				JSONObject c = rows("purchase_carts", eq("buyer_member_id", m.get("member_id")).and(eq("product_sku_id", k.get("sku_id"))))
						.stream().findFirst().orElse(null);
				int total = n + (c == null ? 0 : c.getIntValue("buy_count"));
				if (total > k.getIntValue("leaving_quantity")) {
					throw new ApiError("purchase_cart_stock_lack", "库存不足");
				}
				if (c == null) {
					c = obj("purchase_id", nextId("purchase_carts", "purchase_id"), "buyer_member_id", m.get("member_id"),
							"platform_product_id", x.get("product_id"), "product_name", x.get("name"),
							"product_logo_rsurl", x.getJSONArray("pictures").get(0), "product_sku_id", k.get("sku_id"),
							"sku_properties_name", k.get("sku_properties_name"), "product_unit_price", k.get("settlement_price"),
							"warehouse_id", x.get("warehouse_id"), "create_time", System.currentTimeMillis());
					arr("purchase_carts").add(c);
				}
				c.put("buy_count", total);
				return obj("purchase_id", c.get("purchase_id"));
			}
			case "selretix.purchase.cart.list": {
				List<JSONObject> list = new ArrayList<>();
				for (JSONObject c : rows("purchase_carts", eq("buyer_member_id", member(p).get("member_id")))) {
					JSONObject row = (JSONObject) c.clone();
					row.put("total_price", money(c.getString("product_unit_price")).multiply(BigDecimal.valueOf(c.getIntValue("buy_count"))).toString());
					list.add(row);
				}
				return obj("total_count", list.size(), "purchases", wrap(list, "purchase"));
			}
			case "selretix.purchase.cart.update": {
				JSONObject c = cart(p, need(p, "purchase_id"));
				int n = c.getIntValue("buy_count") + Integer.parseInt(need(p, "update_count"));
				if (n < 1) {
					throw new ApiError("purchase_cart_count_error", "采购数量不能小于1");
				}
				if (n > sku(product(c.getString("platform_product_id")), c.getString("product_sku_id")).getIntValue("leaving_quantity")) {
					throw new ApiError("purchase_cart_stock_lack", "库存不足");
				}
				c.put("buy_count", n);
				return success();
			}
			case "selretix.purchase.cart.delete": {
				for (String id : need(p, "purchase_ids").split(",")) {
					arr("purchase_carts").remove(cart(p, id));
				}
				return success();
			}
			case "selretix.member.address.list": {
				List<JSONObject> list = rows("member_addresses", eq("member_id", member(p).get("member_id")));
				list.sort(Comparator.comparing((JSONObject a) -> a.getString("is_default")).reversed());
				return obj("total_count", list.size(), "member_addresss", wrap(list, "member_address"));
			}
			case "selretix.member.address.set": {
				JSONObject m = member(p);
				JSONObject a = p.containsKey("member_address_id") ? address(m, p.get("member_address_id")) : null;
				if (a == null) {
					a = obj("member_address_id", nextId("member_addresses", "member_address_id"), "member_id", m.get("member_id"),
							"is_default", rows("member_addresses", eq("member_id", m.get("member_id"))).isEmpty() ? "1" : "0");
					arr("member_addresses").add(a);
				}
				a.put("name", need(p, "name"));
				a.put("phone", p.getOrDefault("phone", ""));
				a.put("address", need(p, "address"));
				a.put("zip_code", p.getOrDefault("zip_code", ""));
				for (String level : new String[]{"province", "city", "area"}) {
					String code = need(p, level + "_ccode");
					a.put(level + "_ccode", code);
					a.put(level + "_name", region(code).get("name"));
				}
				return success();
			}
			case "selretix.member.address.update": {
				JSONObject m = member(p), a = address(m, need(p, "member_address_id"));
				rows("member_addresses", eq("member_id", m.get("member_id"))).forEach(x -> x.put("is_default", "0"));
				a.put("is_default", "1");
				return success();
			}
			case "selretix.member.address.delete": {
				JSONObject m = member(p), a = address(m, need(p, "member_address_id"));
				arr("member_addresses").remove(a);
				List<JSONObject> rest = rows("member_addresses", eq("member_id", m.get("member_id")));
				if ("1".equals(a.getString("is_default")) && !rest.isEmpty()) {
					rest.get(0).put("is_default", "1");
				}
				return success();
			}
			case "selretix.bm.region.sublist":
				return obj("regions", wrap(rows("regions", eq("parent_ccode", p.getOrDefault("parent_ccode", ""))), "region"));
			case "selretix.trade.express.compute": {
				member(p);
				region(need(p, "city_ccode"));
				Map<String, BigDecimal> byHouse = new LinkedHashMap<>();
				for (int i = 0; p.containsKey("compute_products[" + i + "].platform_product_id"); i++) {
					JSONObject x = product(p.get("compute_products[" + i + "].platform_product_id"));
					BigDecimal v = money(x.getString("settlement_price")).multiply(new BigDecimal(need(p, "compute_products[" + i + "].buy_count")));
					byHouse.merge(x.getString("warehouse_id"), v, BigDecimal::add);
				}
				JSONArray out = new JSONArray();
				byHouse.forEach((h, v) -> out.add(obj("warehouse_express_amount", obj("warehouse_id", h, "express_amount", freight(h, v)))));
				return obj("warehouse_express_amounts", out);
			}
			case "selretix.trade.add":
				return addTrade(p);
			case "selretix.trade.get": {
				JSONObject t = trade(p, need(p, "trade_id"));
				JSONObject out = (JSONObject) t.clone();
				JSONArray pkgs = new JSONArray();
				for (JSONObject pk : t.getJSONArray("packages").toJavaList(JSONObject.class)) {
					pkgs.add(obj("package", packageOut(pk)));
				}
				out.put("packages", pkgs);
				out.put("services", wrap(rows("trade_services", eq("trade_id", t.get("trade_id"))), "service"));
				return obj("trade", out);
			}
			case "selretix.trade.close": {
				JSONObject t = trade(p, need(p, "trade_id"));
				if (!"wait_buyer_pay".equals(t.getString("state_code"))) {
					throw new ApiError("trade_state_error", "只有待付款的订单可以取消");
				}
				t.put("state_code", "trade_closed");
				t.put("state_name", "交易关闭");
				t.put("close_reason", p.getOrDefault("close_reason", ""));
				t.put("end_time", System.currentTimeMillis());
				if (t.getIntValue("trade_type") == 1) {
					for (JSONObject l : lines(t)) {
						stock(l.getString("platform_product_id"), l.getString("product_sku_id"), l.getIntValue("buy_count"));
					}
				}
				return success();
			}
			case "selretix.trade.price.update": {
				JSONObject t = trade(p, need(p, "trade_id"));
				if (t.getIntValue("trade_type") != 2 || !"wait_buyer_pay".equals(t.getString("state_code"))) {
					throw new ApiError("trade_state_error", "只有待付款的销售订单可以修改金额");
				}
				BigDecimal v = money(need(p, "payment_price")), low = money(t.getString("settle_price_freight"));
				if (v.compareTo(low) < 0 || v.compareTo(money(t.getString("total_price_freight"))) > 0) {
					throw new ApiError("trade_price_error", "实收金额必须介于结算金额与订单金额之间");
				}
				t.put("payment_price", v.setScale(2).toString());
				t.put("profit_price", v.subtract(low).setScale(2).toString());
				return success();
			}
			case "selretix.trade.express.get": {
				String id = need(p, "express_id");
				for (JSONObject t : rows("trades", eq("store_id", store(member(p)).get("store_id")))) {
					for (JSONObject pk : t.getJSONArray("packages").toJavaList(JSONObject.class)) {
						if (id.equals(pk.getString("express_id"))) {
							JSONObject out = packageOut(pk);
							out.put("product_count", pk.getJSONArray("products").toJavaList(JSONObject.class).stream()
									.mapToInt(l -> l.getIntValue("buy_count")).sum());
							out.put("follows", wrap(pk.containsKey("follows") ? pk.getJSONArray("follows").toJavaList(JSONObject.class)
									: new ArrayList<>(), "follow"));
							return obj("packages", out);
						}
					}
				}
				throw new ApiError("trade_express_no_existence", "包裹不存在");
			}
			case "selretix.trade.pay.app": {
				JSONObject t = trade(p, need(p, "oid"));
				if (!"wait_buyer_pay".equals(t.getString("state_code"))) {
					throw new ApiError("trade_state_error", "该订单不是待付款状态");
				}
				String channel = need(p, "channel"), no = t.getString("trade_no"), price = t.getString("payment_price"), data;
				if ("alipay".equals(channel)) {
					// This Alipay order string holds only the trade number, subject and amount,
					// with no partner, seller or signature fields, whereas Alipay's app payment
					// expects a signed order string, so a real Alipay client cannot pay with it.
					data = "out_trade_no=\"" + no + "\"&subject=\"采购订单" + no + "\"&total_fee=\"" + price + "\"";
				} else if ("wechatpay".equals(channel)) {
					// These WeChat Pay parameters carry a fixed app id and partner id, a prepay id
					// made from the trade number, and a sign taken from Java's String hashCode.
					// WeChat Pay's app payment instead needs a prepay id issued by its own order
					// call and a sign computed with the merchant key.
					data = obj("appid", "wx0000000000000000", "partnerid", "1900000109", "prepayid", "wx" + no, "noncestr", no,
							"timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay",
							"sign", Integer.toHexString((no + price).hashCode())).toJSONString();
				} else if ("chinapay".equals(channel)) {
					// The transaction number is built locally from the trade number rather than
					// issued by the payment service, and the trade's state is left at
					// wait_buyer_pay here.
					data = "tn" + no.substring(1);
				} else {
					throw new ApiError("trade_pay_channel_error", "不支持的支付方式");
				}
				t.put("pay_channel", channel);
				return obj("is_success", true, "data", data);
			}
			case "selretix.trade.service.question.type":
				return obj("question_types", wrap(rows("trade_service_question_types", x -> true), "question_type"));
			case "selretix.bm.express.company":
				return obj("companys", wrap(rows("express_companies", x -> true), "company"));
			case "selretix.trade.service.apply":
				return applyService(p);
			case "selretix.trade.service.list": {
				JSONObject s = store(member(p));
				String state = p.get("state_code"), type = p.get("apply_type"), name = p.get("product_name");
				List<JSONObject> list = rows("trade_services", x -> one("trades", "trade_id", x.get("trade_id")).get("store_id").equals(s.get("store_id"))
						&& (state == null || state.equals(x.getString("state_code"))) && (type == null || type.equals(x.getString("apply_type")))
						&& (name == null || x.getString("product_name").contains(name)));
				list.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("apply_time")).reversed());
				return page(p, "trade_service_results", "trade_service_result", list);
			}
			case "selretix.trade.service.get": {
				JSONObject sv = service(p), t = one("trades", "trade_id", sv.get("trade_id"));
				JSONObject out = (JSONObject) sv.clone();
				JSONObject pk = t.getJSONArray("packages").getJSONObject(0);
				int bought = 0;
				for (JSONObject l : lines(t)) {
					if (sv.get("order_id") == null || l.getString("order_id").equals(sv.getString("order_id"))) {
						bought += l.getIntValue("buy_count");
					}
				}
				out.putAll(obj("trade_no", t.get("trade_no"), "trade_start_time", t.get("start_time"), "trade_pay_time", t.get("pay_time"),
						"trade_sign_time", t.get("sign_time"), "trade_express_time", pk.get("express_time"), "trade_product_buy_count", bought));
				return obj("trade_service", out);
			}
			case "selretix.trade.service.shoper.agree": {
				JSONObject sv = service(p);
				String agree = need(p, "is_agree");
				if (!"return".equals(sv.getString("apply_type")) || !"dealing".equals(sv.getString("state_code"))
						|| sv.getIntValue("feedback_result") != 1 || sv.get("shoper_agree_result") != null || !agree.matches("1|-1")) {
					throw new ApiError("trade_service_state_error", "该售后单当前不能确认退款金额");
				}
				sv.put("shoper_agree_result", Integer.parseInt(agree));
				sv.put("shoper_agree_time", System.currentTimeMillis());
				sv.put("red_tips", "1".equals(agree) ? "请填写退货物流信息" : "您不接受退款金额，等待平台处理");
				return success();
			}
			case "selretix.trade.service.express.set": {
				JSONObject sv = service(p);
				boolean can = "dealing".equals(sv.getString("state_code")) && sv.get("shoper_express_bill_no") == null
						&& ("return".equals(sv.getString("apply_type")) ? sv.getIntValue("shoper_agree_result") == 1
						: "exchange".equals(sv.getString("apply_type")) && sv.getIntValue("feedback_result") == 1);
				JSONObject company = one("express_companies", "id", need(p, "express_company_id"));
				if (!can || company == null) {
					throw new ApiError(can ? "bm_express_company_no_existence" : "trade_service_state_error",
							can ? "物流公司不存在" : "该售后单当前不能填写物流");
				}
				sv.put("shoper_express_company_name", company.get("name"));
				sv.put("shoper_express_bill_no", need(p, "express_bill_no"));
				sv.put("shoper_express_time", System.currentTimeMillis());
				sv.put("red_tips", "退回商品已寄出，等待平台收货");
				return obj("is_success", true);
			}
			default:
				return null;
		}
	}

	private static JSONObject addTrade(Map<String, String> p) {
		JSONObject m = member(p), s = store(m);
		long id = nextId("trades", "trade_id"), now = System.currentTimeMillis();
		Map<String, JSONObject> pkgs = new LinkedHashMap<>();
		List<String> coupons = new ArrayList<>();
		if (p.containsKey("coupon_id")) {
			coupons.add(p.get("coupon_id"));
		}
		for (int i = 0; p.containsKey("products[" + i + "].buy_count"); i++) {
			String at = "products[" + i + "].";
			JSONObject x = product(need(p, at + "platform_product_id")), k = sku(x, need(p, at + "product_sku_id"));
			int n = count(p.get(at + "buy_count"));
			if (n > k.getIntValue("leaving_quantity")) {
				throw new ApiError("trade_stock_lack", x.getString("name") + " 库存不足");
			}
			if (p.containsKey(at + "coupon_id")) {
				coupons.add(p.get(at + "coupon_id"));
			}
			JSONObject pk = pkgs.computeIfAbsent(x.getString("warehouse_id"), h -> obj("express_id", id * 10 + pkgs.size() + 1,
					"name", "包裹" + (pkgs.size() + 1), "warehouse_id", x.get("warehouse_id"), "products", new JSONArray()));
			pk.getJSONArray("products").add(obj("order_id", id * 100 + i + 1, "platform_product_id", x.get("product_id"),
					"product_sku_id", k.get("sku_id"), "product_name", x.get("name"), "product_logo_rsurl", x.getJSONArray("pictures").get(0),
					"sku_properties_name", k.get("sku_properties_name"), "sale_price", k.get("settlement_price"), "buy_count", n,
					"can_service_product_count", n));
		}
		if (pkgs.isEmpty()) {
			throw new ApiError("trade_product_missing", "请选择要购买的商品");
		}
		for (String c : coupons) {
			JSONObject coupon = rows("store_coupons", eq("store_coupon_id", c).and(eq("store_id", s.get("store_id"))).and(eq("state", 0)))
					.stream().findFirst().orElseThrow(() -> new ApiError("store_coupon_invalid", "优惠券不可用"));
			coupon.put("state", 1);
			coupon.put("use_time", now);
		}
		for (JSONObject pk : pkgs.values()) {
			BigDecimal sum = BigDecimal.ZERO;
			for (JSONObject l : pk.getJSONArray("products").toJavaList(JSONObject.class)) {
				sum = sum.add(money(l.getString("sale_price")).multiply(BigDecimal.valueOf(l.getIntValue("buy_count"))));
				stock(l.getString("platform_product_id"), l.getString("product_sku_id"), -l.getIntValue("buy_count"));
				if (p.containsKey("products[0].purchase_cart_id")) {
					arr("purchase_carts").removeAll(rows("purchase_carts", eq("buyer_member_id", m.get("member_id"))
							.and(eq("product_sku_id", l.get("product_sku_id")))));
				}
			}
			pk.put("freight_price", freight(pk.getString("warehouse_id"), sum));
		}
		String no = "T" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + String.format("%03d", id % 1000);
		JSONObject t = obj("trade_id", id, "trade_no", no, "trade_type", toInt(p.get("trade_type"), 1), "store_id", s.get("store_id"),
				"buyer_member_id", m.get("member_id"), "state_code", "wait_buyer_pay", "state_name", "等待付款");
		for (String f : new String[]{"name", "mobile", "address", "zip_code"}) {
			t.put("receiver_" + f, p.getOrDefault("receiver_" + f, ""));
		}
		for (String level : new String[]{"province", "city", "area"}) {
			String code = need(p, "receiver_" + level + "_ccode");
			t.put("receiver_" + level + "_ccode", code);
			t.put("receiver_" + level + "_name", region(code).get("name"));
		}
		String pay = p.getOrDefault("payment_price", "0.00");
		t.putAll(obj("buyer_remark", p.getOrDefault("buyer_remark", ""), "seller_remark", "", "invoice_info", p.get("invoice_info"),
				"total_price", p.get("total_price"), "freight_price", p.get("freight_price"), "discount_price", p.get("discount_price"),
				"discount_intro", coupons.isEmpty() ? "" : "优惠券", "payment_price", pay, "profit_price", "0.00",
				"settle_price", p.get("total_price"), "settle_price_freight", pay, "total_price_freight", pay, "coupon_id", p.get("coupon_id"),
				"game_id", p.get("game_id"), "come_from", p.get("come_from"), "start_time", now, "is_freeze", 0, "is_can_service", 1,
				"packages", new JSONArray(new ArrayList<>(pkgs.values()))));
		arr("trades").add(t);
		return obj("trade_id", id, "trade_no", no);
	}

	private static JSONObject applyService(Map<String, String> p) {
		JSONObject t = trade(p, need(p, "trade_id"));
		String type = need(p, "apply_type");
		long now = System.currentTimeMillis();
		List<JSONObject> all = lines(t);
		JSONObject line = all.get(0);
		int n;
		String refund = null;
		if ("refund".equals(type)) {
			if (!"wait_seller_send_goods".equals(t.getString("state_code")) || t.getIntValue("is_can_service") != 1) {
				throw new ApiError("trade_service_state_error", "该订单当前不能申请退款");
			}
			n = all.stream().mapToInt(l -> l.getIntValue("buy_count")).sum();
			refund = t.getString("payment_price");
			t.put("is_freeze", 1);
			t.put("is_can_service", 0);
		} else if ("return".equals(type) || "exchange".equals(type)) {
			if (!"trade_finished".equals(t.getString("state_code")) || t.getIntValue("is_can_service") != 1
					|| now - t.getLongValue("end_time") > 2 * DAY) {
				throw new ApiError("trade_service_overtime", "该订单已超过售后申请期限");
			}
			String order = need(p, "order_id");
			line = all.stream().filter(eq("order_id", order)).findFirst()
					.orElseThrow(() -> new ApiError("trade_order_no_existence", "订单商品不存在"));
			n = count(need(p, "apply_count"));
			if (n > line.getIntValue("can_service_product_count")) {
				throw new ApiError("trade_service_count_error", "申请数量超过可售后数量");
			}
			line.put("can_service_product_count", line.getIntValue("can_service_product_count") - n);
			if ("return".equals(type)) {
				refund = money(line.getString("sale_price")).multiply(BigDecimal.valueOf(n)).toString();
			}
		} else {
			throw new ApiError("trade_service_type_error", "售后类型错误");
		}
		JSONObject q = p.containsKey("question_type_id") ? one("trade_service_question_types", "question_type_id", p.get("question_type_id")) : null;
		JSONArray pics = new JSONArray();
		for (String u : p.getOrDefault("pic_rsurl", "").split(",")) {
			if (!u.isEmpty() && !"null".equals(u)) {
				pics.add(u);
			}
		}
		long id = nextId("trade_services", "service_id");
		String name = "refund".equals(type) ? "申请退款" : "return".equals(type) ? "申请退货" : "申请换货";
		arr("trade_services").add(obj("service_id", id, "trade_id", t.get("trade_id"), "order_id", p.get("order_id"),
				"bill_no", "S" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + String.format("%03d", id % 1000),
				"apply_type", type, "apply_name", name, "state_code", "applying", "state_name", "申请中", "apply_time", now,
				"apply_count", n, "apply_reason", p.getOrDefault("apply_reason", ""),
				"question_type_id", q == null ? null : q.get("question_type_id"), "question_type_name", q == null ? null : q.get("question_type_name"),
				"product_name", line.get("product_name") + (all.size() > 1 && "refund".equals(type) ? "等" + all.size() + "件商品" : ""),
				"product_logo_rsurl", line.get("product_logo_rsurl"), "sku_properties_name", line.get("sku_properties_name"),
				"platform_product_id", line.get("platform_product_id"), "refund_price", refund, "pictures", pics,
				"store_receive_name", p.get("store_receive_name"), "store_receive_phone", p.get("store_receive_phone"),
				"store_receive_address", p.get("store_receive_address"), "red_tips", "等待平台审核"));
		return obj("service_id", id, "is_success", true);
	}

	// ---------------------------------------------------------------- helpers

	private static JSONObject product(String id) {
		JSONObject x = one("platform_products", "product_id", id);
		if (x == null) {
			throw new ApiError("platform_product_no_existence", "商品不存在");
		}
		return x;
	}

	private static JSONObject sku(JSONObject product, String skuId) {
		return product.getJSONArray("skus").toJavaList(JSONObject.class).stream().filter(eq("sku_id", skuId)).findFirst()
				.orElseThrow(() -> new ApiError("platform_product_sku_no_existence", "商品规格不存在"));
	}

	/** Adds n (or takes it back when negative) to the stock of a SKU and of its product. */
	private static void stock(String productId, String skuId, int n) {
		JSONObject x = product(productId), k = sku(x, skuId);
		k.put("leaving_quantity", k.getIntValue("leaving_quantity") + n);
		x.put("leaving_quantity", x.getIntValue("leaving_quantity") + n);
	}

	private static boolean inGame(String game, JSONObject product) {
		JSONObject g = one("games", "game_id", game);
		return g != null && g.getJSONArray("game_products").toJavaList(JSONObject.class).stream()
				.anyMatch(eq("product_id", product.get("product_id")));
	}

	private static boolean inStore(JSONObject member, JSONObject product) {
		JSONObject s = one("stores", "member_id", member.get("member_id"));
		return s != null && !rows("store_goods", eq("store_id", s.get("store_id"))
				.and(eq("platform_product_id", product.get("product_id")))).isEmpty();
	}

	private static JSONObject cart(Map<String, String> p, String id) {
		return rows("purchase_carts", eq("buyer_member_id", member(p).get("member_id")).and(eq("purchase_id", id))).stream()
				.findFirst().orElseThrow(() -> new ApiError("purchase_cart_no_existence", "采购车中没有该商品"));
	}

	private static JSONObject address(JSONObject m, String id) {
		return rows("member_addresses", eq("member_id", m.get("member_id")).and(eq("member_address_id", id))).stream()
				.findFirst().orElseThrow(() -> new ApiError("member_address_no_existence", "收货地址不存在"));
	}

	private static JSONObject region(String code) {
		JSONObject r = one("regions", "ccode", code);
		if (r == null) {
			throw new ApiError("bm_region_no_existence", "地区不存在：" + code);
		}
		return r;
	}

	/** Freight of one warehouse's package: its fee, or nothing from its free-shipping amount on. */
	private static String freight(String warehouse, BigDecimal subtotal) {
		JSONObject w = one("warehouses", "warehouse_id", warehouse);
		return subtotal.compareTo(money(w.getString("free_over"))) >= 0 ? "0.00" : w.getString("freight");
	}

	/** One of the caller's store's trades. */
	private static JSONObject trade(Map<String, String> p, String id) {
		return rows("trades", eq("store_id", store(member(p)).get("store_id")).and(eq("trade_id", id))).stream().findFirst()
				.orElseThrow(() -> new ApiError("trade_no_existence", "订单不存在"));
	}

	private static List<JSONObject> lines(JSONObject trade) {
		List<JSONObject> out = new ArrayList<>();
		JSONArray pkgs = trade.getJSONArray("packages");
		for (int i = 0; i < pkgs.size(); i++) {
			JSONArray ls = pkgs.getJSONObject(i).getJSONArray("products");
			for (int j = 0; j < ls.size(); j++) {
				out.add(ls.getJSONObject(j));
			}
		}
		return out;
	}

	private static JSONObject packageOut(JSONObject pk) {
		JSONObject out = (JSONObject) pk.clone();
		out.put("products", wrap(pk.getJSONArray("products").toJavaList(JSONObject.class), "product"));
		out.remove("follows");
		return out;
	}

	private static JSONObject service(Map<String, String> p) {
		JSONObject sv = one("trade_services", "service_id", need(p, "service_id"));
		if (sv == null) {
			throw new ApiError("trade_service_no_existence", "售后单不存在");
		}
		trade(p, sv.getString("trade_id"));
		return sv;
	}

	private static int count(String s) {
		int n;
		try {
			n = Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			n = 0;
		}
		if (n < 1) {
			throw new ApiError("api_router_param_error", "数量必须大于0");
		}
		return n;
	}

	private static BigDecimal money(String s) {
		try {
			return new BigDecimal(s.trim());
		} catch (RuntimeException e) {
			throw new ApiError("api_router_param_error", "金额格式错误：" + s);
		}
	}
}
