// Stands in for the shop's API server: new-family order and after-sale methods (selretix.order.*).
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
import java.util.List;
import java.util.Map;

/**
 * An order here is a record of "trades" (order_id = trade_id, an order line = a package product,
 * order_detail_id = its order_id) and an after-sale is a record of "trade_services", the same records
 * the old family's trade methods read and write. trade_type 1 is a purchase (the store is the buyer),
 * 2 consignment and 3 the store's own sale (the store is the seller and ships).
 */
class OrderArea implements StubServer.Area {

	private static final long DAY = 86400000L;
	private static final String[] REASONS = {"", "买/卖双方协商一致", "买错/多买/不想要", "商品质量问题", "未收到货品", "其他"};

	@Override
	public JSONObject call(String method, Map<String, String> p) {
		switch (method) {
			case "selretix.order.get":
				return obj("order", orderOut(order(p, need(p, "order_id"))));
			case "selretix.order.close": {
				JSONObject t = order(p, need(p, "order_id"));
				check("wait_buyer_pay".equals(t.getString("state_code")), "order_state_error", "只有待付款的订单可以取消");
				state(t, "trade_closed", "交易关闭");
				t.put("close_reason", p.getOrDefault("close_reason", ""));
				t.put("end_time", System.currentTimeMillis());
				if (t.getIntValue("trade_type") == 1) {
					for (JSONObject l : lines(t)) {
						JSONObject x = one("platform_products", "product_id", l.get("platform_product_id"));
						for (JSONObject k : x == null ? new ArrayList<JSONObject>() : x.getJSONArray("skus").toJavaList(JSONObject.class)) {
							if (k.getString("sku_id").equals(l.getString("product_sku_id"))) {
								k.put("leaving_quantity", k.getIntValue("leaving_quantity") + l.getIntValue("buy_count"));
								x.put("leaving_quantity", x.getIntValue("leaving_quantity") + l.getIntValue("buy_count"));
							}
						}
					}
				}
				return success();
			}
			case "selretix.order.sign": {
				JSONObject t = order(p, need(p, "order_id"));
				check(t.getIntValue("trade_type") == 1 && "wait_buyer_confirm_goods".equals(t.getString("state_code")),
						"order_state_error", "该订单当前不能确认收货");
				check(services(t).stream().noneMatch(OrderArea::open), "order_service_dealing", "订单有处理中的售后，暂不能确认收货");
				long now = System.currentTimeMillis();
				state(t, "trade_finished", "交易完成");
				t.put("sign_time", now);
				t.put("end_time", now);
				return success();
			}
			case "selretix.order.amount.edit": {
				JSONObject t = order(p, need(p, "order_id"));
				check(t.getIntValue("trade_type") != 1 && "wait_buyer_pay".equals(t.getString("state_code")),
						"order_state_error", "只有待付款的销售订单可以改价");
				BigDecimal freight = money(t.getString("freight_price"));
				BigDecimal goods = money(t.getString("payment_price")).subtract(freight).subtract(money(need(p, "change_price_amount")));
				check(goods.signum() > 0, "order_price_error", "修改的价格必须大于0");
				check(t.getIntValue("trade_type") != 2 || goods.compareTo(money(t.getString("settle_price"))) >= 0,
						"order_price_error", "修改的商品价格不能低于商品结算价");
				BigDecimal pay = goods.add(freight).setScale(2);
				t.put("payment_price", pay.toString());
				t.put("profit_price", pay.subtract(money(t.getString("settle_price_freight"))).setScale(2).toString());
				return success();
			}
			case "selretix.oms.order.extend": {
				JSONObject t = order(p, need(p, "order_id"));
				check(t.getIntValue("trade_type") == 1 && "wait_buyer_confirm_goods".equals(t.getString("state_code"))
						&& t.get("extend_time") == null, "order_state_error", "该订单不能延长收货");
				long hours = Long.parseLong(need(p, "extend_sing_time"));
				t.put("extend_time", System.currentTimeMillis());
				t.put("extend_sing_time", signDeadline(t) + hours * 3600000L);
				t.put("extend_reason", need(p, "extend_sing_time_reson"));
				return success();
			}
			case "selretix.app.order.deliver":
				return deliver(p);
			case "selretix.app.product.comment.add":
				return comment(p);
			case "selretix.order.service.max.refund.price": {
				JSONObject t = order(p, need(p, "fk_order_id"));
				JSONObject l = p.containsKey("fk_order_detail_id") ? line(t, p.get("fk_order_detail_id")) : null;
				return obj("max_refund_price", maxRefund(t, l).toString(), "max_refund_count", l == null ? count(t) : l.getIntValue("buy_count"));
			}
			case "selretix.order.service.price.check": {
				JSONObject t = order(p, need(p, "fk_order_id"));
				String d = p.get("fk_order_detail_id");
				BigDecimal price = money(need(p, "refund_price"));
				check(price.signum() > 0, "order_service_price_error", "退款金额必须大于0");
				check(price.compareTo(maxRefund(t, d == null ? null : line(t, d))) <= 0, "order_service_price_error", "退款金额不能大于最多可退款金额");
				return success();
			}
			case "selretix.order.service.apply":
				return apply(p);
			case "selretix.order.service.list": {
				JSONObject s = store(member(p));
				String kw = p.get("receiver_info"), st = p.get("state_code"), types = p.get("order_type"), mt = p.getOrDefault("member_type", "0");
				List<JSONObject> out = new ArrayList<>();
				for (JSONObject sv : rows("trade_services", x -> true)) {
					JSONObject t = one("trades", "trade_id", sv.get("trade_id"));
					int type = t.getIntValue("trade_type");
					if (!t.getString("store_id").equals(s.getString("store_id")) || "1".equals(mt) && type != 1 || "2".equals(mt) && type == 1
							|| types != null && !Arrays.asList(types.split(",")).contains(String.valueOf(type))) {
						continue;
					}
					if (kw != null ? (t.getString("receiver_name") + t.getString("receiver_mobile") + t.getString("trade_no")
							+ sv.getString("product_name") + sv.getString("bill_no")).contains(kw) : st == null || st.equals(sv.getString("state_code"))) {
						out.add(sv);
					}
				}
				out.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("apply_time")).reversed());
				JSONObject r = page(p, "order_services", "order_service", out);
				for (Object o : r.getJSONArray("order_services")) {
					JSONObject w = (JSONObject) o;
					w.put("order_service", serviceOut(w.getJSONObject("order_service")));
				}
				return r;
			}
			case "selretix.order.service.get": {
				JSONObject sv;
				if (p.containsKey("order_service_id")) {
					sv = service(p);
				} else {
					String d = need(p, "fk_order_detail_id");
					sv = rows("trade_services", eq("order_id", d)).stream().max(Comparator.comparingLong(x -> x.getLongValue("apply_time")))
							.orElseThrow(() -> new ApiError("order_service_no_existence", "售后单不存在"));
					trade(p, sv);
				}
				return obj("order_service", serviceOut(sv));
			}
			case "selretix.order.service.consult": {
				JSONObject sv = service(p);
				check(buyerSide(sv) && at(sv, "dealing", "wait_buyer_deal") && sv.getString("marked_words").contains("拒绝"),
						"order_service_state_error", "该售后单当前不能申请平台介入");
				move(sv, "dealing", "consulting", "平台介入中", "平台客服已介入，请等待处理");
				record(sv, "buyer", "买家申请平台介入");
				return success();
			}
			case "selretix.order.service.close": {
				JSONObject sv = service(p);
				check(buyerSide(sv) && ("applying".equals(sv.getString("state_code")) || at(sv, "dealing", "wait_buyer_deal")),
						"order_service_state_error", "该售后单当前不能关闭");
				close(sv, "service_closed", "已关闭", "买家已关闭退款申请");
				record(sv, "buyer", "买家关闭退款申请");
				return success();
			}
			case "selretix.order.service.consult.cancel": {
				JSONObject sv = service(p);
				check(buyerSide(sv) && at(sv, "dealing", "consulting"), "order_service_state_error", "该售后单没有平台介入");
				close(sv, "service_closed", "已关闭", "买家撤销平台介入，售后已关闭");
				record(sv, "buyer", "买家撤销平台客服介入");
				return success();
			}
			case "selretix.order.service.agree": {
				JSONObject sv = service(p);
				check(!buyerSide(sv) && "applying".equals(sv.getString("state_code")), "order_service_state_error", "该售后单当前不能处理");
				String address = p.get("return_address");
				if ("return".equals(sv.getString("apply_type"))) {
					check(address != null, "api_router_param_missing", "请填写退货地址");
					sv.put("return_address", address);
					move(sv, "dealing", "wait_buyer_deal", "等待买家退货", "卖家已同意退货，请按退货地址寄回商品");
					record(sv, "seller", "卖家同意退货，退货地址：" + address);
				} else {
					refund(sv);
					record(sv, "seller", "卖家同意退款，退款完成");
				}
				return success();
			}
			case "selretix.order.service.refuse": {
				JSONObject sv = service(p);
				check(!buyerSide(sv) && "applying".equals(sv.getString("state_code")), "order_service_state_error", "该售后单当前不能处理");
				String reason = need(p, "refuse_reason");
				move(sv, "dealing", "wait_buyer_deal", "等待买家处理", "卖家拒绝退款：" + reason);
				record(sv, "seller", "卖家拒绝退款：" + reason);
				return success();
			}
			case "selretix.order.service.receiving.confirm": {
				JSONObject sv = service(p);
				check(!buyerSide(sv) && waitingReceipt(sv), "order_service_state_error", "该售后单当前不能确认收货");
				refund(sv);
				record(sv, "seller", "卖家确认收到退货，退款完成");
				return success();
			}
			case "selretix.order.service.receiving.refuse": {
				JSONObject sv = service(p);
				check(!buyerSide(sv) && waitingReceipt(sv), "order_service_state_error", "该售后单当前不能拒绝收货");
				String reason = need(p, "refuse_reason");
				move(sv, "dealing", "wait_buyer_deal", "等待买家处理", "卖家拒绝确认收货：" + reason);
				record(sv, "seller", "卖家拒绝确认收货：" + reason);
				return success();
			}
			case "selretix.order.service.express.set": {
				JSONObject sv = service(p);
				check(buyerSide(sv) && at(sv, "dealing", "wait_buyer_deal") && sv.getString("marked_words").contains("同意"),
						"order_service_state_error", "该售后单当前不能填写退货物流");
				JSONObject company = one("express_companies", "id", need(p, "express_company_id"));
				check(company != null, "bm_express_company_no_existence", "物流公司不存在");
				String bill = need(p, "express_bill_no");
				sv.putAll(obj("return_express_company_name", company.get("name"), "return_express_bill_no", bill,
						"return_phone", need(p, "phone"), "return_remark", p.get("remark"), "return_express_time", System.currentTimeMillis()));
				move(sv, "dealing", "wait_seller_deal", "等待卖家确认收货", "等待商家确认收货");
				record(sv, "buyer", "买家已退货：" + company.get("name") + " " + bill);
				return success();
			}
			default:
				return null;
		}
	}

	// ---------------------------------------------------------------- orders

	private static JSONObject deliver(Map<String, String> p) {
		JSONObject t = order(p, need(p, "order_id"));
		check(t.getIntValue("trade_type") == 3, "order_deliver_error", "只有自营订单由店铺发货");
		check(Arrays.asList("wait_seller_send_goods", "section_send_goods").contains(t.getString("state_code")),
				"order_state_error", "该订单当前不能发货");
		List<String> ids = new ArrayList<>();
		for (String id : p.getOrDefault("order_detail_ids", "").split(",")) {
			if (!id.isEmpty()) {
				ids.add(id);
			}
		}
		check(!ids.isEmpty(), "order_deliver_error", "还未选择任何商品");
		boolean express = !"2".equals(p.get("deliver_type"));
		JSONObject company = express ? one("express_companies", "id", need(p, "post_id")) : null;
		check(!express || company != null, "bm_express_company_no_existence", "物流公司不存在");
		long now = System.currentTimeMillis();
		JSONObject shipped = obj("express_company_name", express ? company.get("name") : "无需物流", "express_bill_no",
				express ? need(p, "express_no") : null, "express_time", now, "deliver_type", express ? 1 : 2,
				"follows", new JSONArray(new ArrayList<>(Arrays.asList(obj("time", now, "content", "卖家已发货")))));
		JSONArray pkgs = t.getJSONArray("packages");
		int found = 0;
		for (int i = pkgs.size() - 1; i >= 0; i--) {
			JSONObject pk = pkgs.getJSONObject(i);
			if (pk.containsKey("express_time")) {
				continue;
			}
			List<JSONObject> chosen = new ArrayList<>();
			for (JSONObject l : pk.getJSONArray("products").toJavaList(JSONObject.class)) {
				if (ids.contains(l.getString("order_id"))) {
					chosen.add(l);
				}
			}
			found += chosen.size();
			if (chosen.size() == pk.getJSONArray("products").size()) {
				pk.putAll(shipped);
			} else if (!chosen.isEmpty()) {
				pk.getJSONArray("products").removeIf(o -> chosen.contains(o));
				JSONObject part = obj("express_id", nextExpressId(), "name", "包裹" + (pkgs.size() + 1), "warehouse_id", pk.get("warehouse_id"),
						"freight_price", "0.00", "products", new JSONArray(new ArrayList<Object>(chosen)));
				part.putAll(shipped);
				pkgs.add(part);
			}
		}
		check(found == ids.size(), "order_deliver_error", "商品已发货或不属于该订单");
		boolean all = pkgs.toJavaList(JSONObject.class).stream().allMatch(pk -> pk.containsKey("express_time"));
		state(t, all ? "wait_buyer_confirm_goods" : "section_send_goods", all ? "等待买家确认收货" : "部分发货");
		return success();
	}

	private static JSONObject comment(Map<String, String> p) {
		JSONObject m = member(p);
		JSONObject t = null, l = null;
		for (JSONObject x : rows("trades", eq("store_id", store(m).get("store_id")))) {
			for (JSONObject y : lines(x)) {
				if (y.getString("order_id").equals(need(p, "order_detail_id"))) {
					t = x;
					l = y;
				}
			}
		}
		check(l != null, "order_detail_no_existence", "订单商品不存在");
		check(t.getIntValue("trade_type") == 1 && "trade_finished".equals(t.getString("state_code")), "comment_state_error", "交易完成后才能评价");
		check(l.getIntValue("has_comment") == 0, "comment_existence", "该商品已评价");
		String content = need(p, "content");
		check(content.length() >= 10 && content.length() <= 500, "comment_content_error", "评论内容长度在10-500之间");
		int grade = Integer.parseInt(p.getOrDefault("grade_level", "0"));
		check(grade >= 1 && grade <= 5, "comment_grade_error", "请选择评价星级");
		JSONArray pics = new JSONArray();
		for (int i = 0; p.containsKey("pic[" + i + "]"); i++) {
			pics.add(obj("pic_list", obj("comment_pic_rsurl", p.get("pic[" + i + "]"))));
		}
		arr("product_comments").add(obj("id", nextId("product_comments", "id"), "fk_product_id", l.get("platform_product_id"),
				"fk_store_id", 0, "fk_member_id", m.get("member_id"), "phone", m.get("phone"), "grade_level", grade, "state", 1,
				"comment_cont", content, "create_time", System.currentTimeMillis(), "product_name", l.get("product_name"),
				"sku_properties", skuValue(l), "order_detail_id", l.get("order_id"), "pic_lists", pics));
		l.put("has_comment", 1);
		return success();
	}

	/** The new family's view of a trade. */
	static JSONObject orderOut(JSONObject t) {
		long now = System.currentTimeMillis();
		List<JSONObject> svcs = services(t);
		JSONObject last = svcs.stream().max(Comparator.comparingLong(x -> x.getLongValue("apply_time"))).orElse(null);
		JSONArray goods = new JSONArray();
		for (JSONObject pk : t.getJSONArray("packages").toJavaList(JSONObject.class)) {
			for (JSONObject l : pk.getJSONArray("products").toJavaList(JSONObject.class)) {
				JSONObject sv = svcs.stream().filter(eq("order_id", l.get("order_id")))
						.max(Comparator.comparingLong(x -> x.getLongValue("apply_time"))).orElse(null);
				goods.add(obj("good_list", obj("order_detail_id", l.get("order_id"), "product_id", l.get("platform_product_id"),
						"goods_name", l.get("product_name"), "deal_unit_price", l.get("sale_price"), "sale_unit_price", l.get("sale_price"),
						"buy_count", l.get("buy_count"), "sku_property_value", skuValue(l), "sku_barcode", l.getString("product_sku_id"),
						"product_logo_rsurl", l.get("product_logo_rsurl"), "express_state", expressState(t, pk),
						"service_id", sv == null ? null : sv.get("service_id"), "service_state_code", sv == null ? null : sv.get("state_code"),
						"has_comment", l.getIntValue("has_comment"))));
			}
		}
		String store = one("stores", "store_id", t.get("store_id")).getString("store_name");
		int type = t.getIntValue("trade_type");
		Long signed = t.getLong("sign_time") != null ? t.getLong("sign_time") : t.getLong("end_time");
		return obj("order_id", t.get("trade_id"), "order_no", t.getString("trade_no").replaceAll("\\D", ""), "fk_trade_id", t.get("trade_id"),
				"trade_id", t.get("trade_id"), "order_type", type, "state_code", t.get("state_code"), "state_name", t.get("state_name"),
				"service_state", last == null ? null : open(last) ? 1 : 2, "service_id", last == null ? null : last.get("service_id"),
				"has_logistics", t.getJSONArray("packages").toJavaList(JSONObject.class).stream().anyMatch(pk -> pk.get("express_bill_no") != null) ? 1 : 0,
				"good_lists", goods, "goods", goods,
				"pickup_info", obj("pickup_name", t.get("receiver_name"), "pickup_mobile", t.get("receiver_mobile"), "pickup_address",
						t.getString("receiver_province_name") + t.getString("receiver_city_name") + t.getString("receiver_area_name") + t.getString("receiver_address")),
				"extend_time", t.get("extend_time"), "extend_sing_time", t.get("extend_sing_time"),
				"last_sign_time", "trade_finished".equals(t.getString("state_code")) ? signed : null,
				"pay_time", t.get("pay_time"), "start_time", t.get("start_time"), "is_support_sell_service", t.getIntValue("is_can_service"),
				"is_service_flag", signed != null && now - signed <= 2 * DAY ? 1 : 0,
				"buyer_store_name", type == 1 ? store : t.get("receiver_name"), "seller_store_name", type == 1 ? "平台自营" : store,
				"order_goods_total_amount", t.get("total_price"), "payment_amount", money(t.getString("payment_price")),
				"order_payment_amount", t.get("payment_price"), "discount_amount", money(t.getString("discount_price")),
				"order_freight_amount", money(t.getString("freight_price")), "settle_unit_total_price", money(t.getString("settle_price")),
				"buyer_remark", t.get("buyer_remark"));
	}

	/** One of the caller's store's trades. */
	private static JSONObject order(Map<String, String> p, String id) {
		return rows("trades", eq("store_id", store(member(p)).get("store_id")).and(eq("trade_id", id))).stream().findFirst()
				.orElseThrow(() -> new ApiError("order_no_existence", "订单不存在"));
	}

	private static List<JSONObject> lines(JSONObject t) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject pk : t.getJSONArray("packages").toJavaList(JSONObject.class)) {
			out.addAll(pk.getJSONArray("products").toJavaList(JSONObject.class));
		}
		return out;
	}

	private static JSONObject line(JSONObject t, String detailId) {
		return lines(t).stream().filter(eq("order_id", detailId)).findFirst()
				.orElseThrow(() -> new ApiError("order_detail_no_existence", "订单商品不存在"));
	}

	private static int count(JSONObject t) {
		return lines(t).stream().mapToInt(l -> l.getIntValue("buy_count")).sum();
	}

	/** 1 not shipped, 2 shipped, 3 signed for. */
	private static int expressState(JSONObject t, JSONObject pk) {
		return !pk.containsKey("express_time") ? 1 : "trade_finished".equals(t.getString("state_code")) ? 3 : 2;
	}

	/** Receipt is confirmed automatically ten days after the last shipment. */
	private static long signDeadline(JSONObject t) {
		return t.getJSONArray("packages").toJavaList(JSONObject.class).stream().mapToLong(pk -> pk.getLongValue("express_time")).max()
				.orElse(System.currentTimeMillis()) + 10 * DAY;
	}

	private static long nextExpressId() {
		long max = 0;
		for (JSONObject t : rows("trades", x -> true)) {
			for (JSONObject pk : t.getJSONArray("packages").toJavaList(JSONObject.class)) {
				max = Math.max(max, pk.getLongValue("express_id"));
			}
		}
		return max + 1;
	}

	private static String skuValue(JSONObject l) {
		List<String> out = new ArrayList<>();
		for (String part : l.getString("sku_properties_name").split(";")) {
			String[] f = part.split(":");
			out.add(f[f.length - 1]);
		}
		return String.join(" ", out);
	}

	private static void state(JSONObject t, String code, String name) {
		t.put("state_code", code);
		t.put("state_name", name);
	}

	// ---------------------------------------------------------------- after-sales

	private static JSONObject apply(Map<String, String> p) {
		JSONObject m = member(p);
		JSONObject t = order(p, need(p, "fk_order_id"));
		String detail = p.get("fk_order_detail_id"), deal = need(p, "deal_type");
		if (p.containsKey("order_service_id")) {
			JSONObject sv = service(p);
			check(buyerSide(sv) && ("applying".equals(sv.getString("state_code")) || at(sv, "dealing", "wait_buyer_deal")),
					"order_service_state_error", "该售后单当前不能修改");
			if ("close".equals(deal)) {
				close(sv, "service_closed", "已关闭", "买家已关闭退款申请");
				record(sv, "buyer", "买家关闭退款申请");
				return obj("order_service_id", sv.get("service_id"), "is_success", true);
			}
			JSONObject rec = applyFields(p, t, sv.getString("order_id") == null ? null : line(t, sv.getString("order_id")), sv);
			move(sv, "applying", "wait_seller_deal", "等待卖家处理", "买家修改了退款申请，等待卖家处理");
			rec.put("content", "买家修改退款申请");
			records(sv).add(obj("order_service_record", rec));
			return obj("order_service_id", sv.get("service_id"), "is_success", true);
		}
		String st = t.getString("state_code");
		JSONObject l = detail == null ? null : line(t, detail);
		check(l == null ? "wait_seller_send_goods".equals(st)
				: Arrays.asList("wait_buyer_confirm_goods", "section_send_goods", "trade_finished").contains(st),
				"order_service_state_error", "该订单当前不能申请售后");
		check(Arrays.asList("refund", "return").contains(deal), "order_service_type_error", "处理方式错误");
		check(!"return".equals(deal) || l != null && shipped(t, l),
				"order_service_type_error", "未发货的商品不能退货");
		check(services(t).stream().noneMatch(x -> open(x) && (l == null || x.get("order_id") == null
				|| x.getString("order_id").equals(l.getString("order_id")))), "order_service_dealing", "已有处理中的售后申请");
		long id = nextId("trade_services", "service_id"), now = System.currentTimeMillis();
		JSONObject sv = obj("service_id", id, "trade_id", t.get("trade_id"), "order_id", l == null ? null : l.get("order_id"),
				"bill_no", "S" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + String.format("%03d", id % 1000),
				"apply_type", deal, "apply_name", "return".equals(deal) ? "申请退货" : "申请退款", "state_code", "applying", "state_name", "申请中",
				"apply_time", now, "product_name", l == null ? lines(t).get(0).get("product_name") + (lines(t).size() > 1 ? "等" + lines(t).size() + "件商品" : "")
						: l.get("product_name"),
				"product_logo_rsurl", (l == null ? lines(t).get(0) : l).get("product_logo_rsurl"),
				"sku_properties_name", (l == null ? lines(t).get(0) : l).get("sku_properties_name"),
				"platform_product_id", (l == null ? lines(t).get(0) : l).get("platform_product_id"), "records", new JSONArray());
		JSONObject rec = applyFields(p, t, l, sv);
		move(sv, "applying", "wait_seller_deal", "等待卖家处理", "return".equals(deal) ? "买家申请退货退款，等待卖家处理" : "买家申请退款，等待卖家处理");
		rec.put("content", "return".equals(deal) ? "买家申请退货退款" : "买家申请退款");
		records(sv).add(obj("order_service_record", rec));
		arr("trade_services").add(sv);
		if (l == null) {
			t.put("is_freeze", 1);
		}
		return obj("order_service_id", id, "is_success", true);
	}

	/** Writes the application's amount, count, reason, phone and pictures; returns the buyer's record of them. */
	private static JSONObject applyFields(Map<String, String> p, JSONObject t, JSONObject l, JSONObject sv) {
		BigDecimal price = money(need(p, "refund_price"));
		check(price.signum() > 0 && price.compareTo(maxRefund(t, l)) <= 0, "order_service_price_error", "退款金额不能大于最多可退款金额");
		int reason = Integer.parseInt(need(p, "refund_reason_type_id"));
		check(reason >= 1 && reason < REASONS.length, "order_service_reason_error", "请选择退款原因");
		int n = Integer.parseInt(p.getOrDefault("refund_count", "0"));
		int max = l == null ? count(t) : l.getIntValue("buy_count");
		check(n <= max, "order_service_count_error", "退货数量不能大于可退数量");
		String deal = p.get("deal_type");
		JSONArray pics = new JSONArray(), picRecs = new JSONArray();
		for (String u : p.getOrDefault("pic_rsurl", "").split(",")) {
			if (!u.isEmpty()) {
				pics.add(u);
				picRecs.add(obj("order_service_picture", obj("pic_rsurl", u)));
			}
		}
		sv.putAll(obj("apply_type", deal, "apply_name", "return".equals(deal) ? "申请退货" : "申请退款", "apply_count", n > 0 ? n : max,
				"refund_price", price.setScale(2).toString(), "refund_reason_type_id", reason, "apply_reason", p.getOrDefault("apply_remark", ""),
				"question_type_name", REASONS[reason], "apply_phone", need(p, "apply_phone"), "pictures", pics));
		return obj("op_user_type", "buyer", "op_user_name", one("stores", "store_id", t.get("store_id")).get("store_name"),
				"create_time", System.currentTimeMillis(), "deal_type", deal, "deal_type_name", dealName(deal),
				"refund_type_reason_name", REASONS[reason], "refund_count", String.valueOf(n > 0 ? n : max),
				"refund_price", price.setScale(2).toString(), "apply_phone", p.get("apply_phone"),
				"refund_remark", p.getOrDefault("apply_remark", ""), "order_service_pictures", picRecs);
	}

	/** The whole payment, or a line's amount. */
	private static BigDecimal maxRefund(JSONObject t, JSONObject l) {
		BigDecimal max = l == null ? money(t.getString("payment_price"))
				: money(l.getString("sale_price")).multiply(BigDecimal.valueOf(l.getIntValue("buy_count")));
		return max.setScale(2);
	}

	private static boolean shipped(JSONObject t, JSONObject l) {
		for (JSONObject pk : t.getJSONArray("packages").toJavaList(JSONObject.class)) {
			if (pk.containsKey("express_time") && pk.getJSONArray("products").toJavaList(JSONObject.class).stream().anyMatch(eq("order_id", l.get("order_id")))) {
				return true;
			}
		}
		return false;
	}

	/** The new family's view of an after-sale record. */
	private static JSONObject serviceOut(JSONObject sv) {
		JSONObject t = one("trades", "trade_id", sv.get("trade_id"));
		JSONObject l = sv.get("order_id") == null ? null : lines(t).stream().filter(eq("order_id", sv.get("order_id"))).findFirst().orElse(null);
		JSONObject pk = null;
		for (JSONObject x : t.getJSONArray("packages").toJavaList(JSONObject.class)) {
			if (l == null || x.getJSONArray("products").toJavaList(JSONObject.class).stream().anyMatch(eq("order_id", l.get("order_id")))) {
				pk = x;
			}
		}
		return obj("order_service_id", sv.getString("service_id"), "bill_no", sv.get("bill_no"), "state_code", sv.get("state_code"),
				"state_name", sv.get("state_name"), "sub_state_code", sv.getString("sub_state_code") == null ? "" : sv.get("sub_state_code"),
				"sub_state_name", sv.get("sub_state_name") != null ? sv.get("sub_state_name") : sv.get("state_name"),
				"marked_words", sv.get("marked_words") != null ? sv.get("marked_words") : sv.getString("red_tips") == null ? "" : sv.get("red_tips"),
				"deal_type", sv.get("apply_type"), "deal_type_name", dealName(sv.getString("apply_type")), "refund_price", sv.get("refund_price"),
				"refund_count", sv.getString("apply_count"), "product_name", sv.get("product_name"), "sku_property_value", l == null ? "" : skuValue(l),
				"product_price", l == null ? t.get("payment_price") : l.get("sale_price"), "buy_count", String.valueOf(l == null ? count(t) : l.getIntValue("buy_count")),
				"product_logo_rsurl", sv.get("product_logo_rsurl"), "order_detail_id", sv.get("order_id"),
				"product_id", (l == null ? lines(t).get(0) : l).get("platform_product_id"), "order_type", t.get("trade_type"),
				"express_state", pk == null ? 1 : expressState(t, pk), "start_time", sv.get("apply_time"), "order", orderOut(t),
				"order_service_records", records(sv));
	}

	/** The record list of a service; an old-family record gets one made from its application. */
	private static JSONArray records(JSONObject sv) {
		if (sv.getJSONArray("records") == null || sv.getJSONArray("records").isEmpty() && sv.get("sub_state_code") == null) {
			JSONArray pics = new JSONArray();
			for (Object u : sv.getJSONArray("pictures") == null ? new JSONArray() : sv.getJSONArray("pictures")) {
				pics.add(obj("order_service_picture", obj("pic_rsurl", u)));
			}
			sv.put("records", new JSONArray(new ArrayList<>(Arrays.asList(obj("op_user_type", "buyer", "create_time", sv.get("apply_time"),
					"content", sv.get("apply_name"), "deal_type", sv.get("apply_type"), "deal_type_name", dealName(sv.getString("apply_type")),
					"refund_type_reason_name", sv.get("question_type_name"), "refund_count", sv.getString("apply_count"),
					"refund_price", sv.get("refund_price"), "refund_remark", sv.get("apply_reason"), "order_service_pictures", pics)))));
		}
		JSONArray recs = sv.getJSONArray("records");
		for (int i = 0; i < recs.size(); i++) {
			if (!recs.getJSONObject(i).containsKey("order_service_record")) {
				recs.set(i, obj("order_service_record", recs.getJSONObject(i)));
			}
		}
		return recs;
	}

	private static void record(JSONObject sv, String who, String content) {
		JSONObject t = one("trades", "trade_id", sv.get("trade_id"));
		String name = "buyer".equals(who) == (t.getIntValue("trade_type") == 1)
				? one("stores", "store_id", t.get("store_id")).getString("store_name") : "buyer".equals(who) ? t.getString("receiver_name") : "平台";
		records(sv).add(obj("order_service_record", obj("op_user_type", who, "op_user_name", name,
				"create_time", System.currentTimeMillis(), "content", content)));
	}

	/** A service of one of the caller's store's trades. */
	private static JSONObject service(Map<String, String> p) {
		JSONObject sv = one("trade_services", "service_id", need(p, "order_service_id"));
		check(sv != null, "order_service_no_existence", "售后单不存在");
		trade(p, sv);
		return sv;
	}

	private static void trade(Map<String, String> p, JSONObject sv) {
		order(p, sv.getString("trade_id"));
	}

	private static List<JSONObject> services(JSONObject t) {
		return rows("trade_services", eq("trade_id", t.get("trade_id")));
	}

	private static boolean open(JSONObject sv) {
		return "applying".equals(sv.getString("state_code")) || "dealing".equals(sv.getString("state_code"));
	}

	/** The store is the buyer's side in purchase and consignment orders, the seller in its own sales. */
	private static boolean buyerSide(JSONObject sv) {
		return one("trades", "trade_id", sv.get("trade_id")).getIntValue("trade_type") != 3;
	}

	private static boolean at(JSONObject sv, String state, String sub) {
		return state.equals(sv.getString("state_code")) && sub.equals(sv.getString("sub_state_code"));
	}

	private static boolean waitingReceipt(JSONObject sv) {
		return at(sv, "dealing", "wait_seller_deal") && "等待商家确认收货".equals(sv.getString("marked_words"));
	}

	private static void move(JSONObject sv, String state, String sub, String subName, String marked) {
		if (!state.equals(sv.getString("state_code"))) {
			sv.put("state_code", state);
			sv.put("state_name", "dealing".equals(state) ? "处理中" : "申请中");
		}
		sv.putAll(obj("sub_state_code", sub, "sub_state_name", subName, "marked_words", marked, "red_tips", marked));
	}

	private static void close(JSONObject sv, String state, String name, String marked) {
		sv.putAll(obj("state_code", state, "state_name", name, "sub_state_code", "", "sub_state_name", name, "marked_words", marked,
				"red_tips", marked, "finish_time", System.currentTimeMillis()));
		if (sv.get("order_id") == null) {
			one("trades", "trade_id", sv.get("trade_id")).put("is_freeze", 0);
		}
	}

	private static void refund(JSONObject sv) {
		close(sv, "service_finished", "已完成", "退款完成，退款金额" + sv.getString("refund_price") + "元");
		sv.put("refunded_price", sv.get("refund_price"));
	}

	private static String dealName(String type) {
		return "return".equals(type) ? "我要退款，并退货" : "exchange".equals(type) ? "我要换货" : "我要退款，但不退货";
	}

	private static void check(boolean ok, String code, String message) {
		if (!ok) {
			throw new ApiError(code, message);
		}
	}

	private static BigDecimal money(String s) {
		try {
			return new BigDecimal(s.trim());
		} catch (RuntimeException e) {
			throw new ApiError("api_router_param_error", "金额格式错误：" + s);
		}
	}
}
