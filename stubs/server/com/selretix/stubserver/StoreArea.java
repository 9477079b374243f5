// Stands in for the shop's API server: new-family store methods (goods and categories, store
// info and templates, favourites, shopkeepers, withdrawals, banks, colleges, scores, comments).
package com.selretix.stubserver;

import static com.selretix.stubserver.StubServer.*;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class StoreArea implements StubServer.Area {

	private static final String UNSORTED = "未分类";

	@Override
	public JSONObject call(String method, Map<String, String> p) {
		switch (method) {
			// ------------------------------------------------ goods categories
			case "selretix.smp.product.category.list": {
				// the caller's own store; another store's page is answered by SupplyArea
				JSONObject s = store(member(p));
				if (p.get("fk_store_id") != null && !p.get("fk_store_id").equals(s.getString("store_id"))) {
					return null;
				}
				unsorted(s);
				List<JSONObject> list = new ArrayList<>();
				for (JSONObject c : rows("store_categories", eq("store_id", s.get("store_id")))) {
					JSONObject row = (JSONObject) c.clone();
					row.put("product_count", rows("store_goods", eq("store_id", s.get("store_id"))
							.and(g -> categories(s, g).contains(c.getLong("id")))).size());
					list.add(row);
				}
				list.sort(Comparator.comparingInt((JSONObject x) -> x.getIntValue("sort_order")).reversed());
				return obj("product_cate_lists", wrap(list, "product_cate_list"));
			}
			case "selretix.smp.product.category.edit": {
				JSONObject s = ownStore(p, "fk_store_id");
				String id = p.get("id"), name = p.get("name") == null ? null : p.get("name").trim();
				if (id == null) {
					checkName(s, name, null);
					long max = rows("store_categories", eq("store_id", s.get("store_id"))).stream()
							.mapToLong(x -> x.getLongValue("sort_order")).max().orElse(0);
					JSONObject c = obj("id", nextId("store_categories", "id"), "store_id", s.get("store_id"), "name", name,
							"sort_order", max + 1);
					arr("store_categories").add(c);
					return obj("product_cate_list", c);
				}
				JSONObject c = category(s, id);
				if (UNSORTED.equals(c.getString("name"))) {
					throw new ApiError("store_category_fixed", "“未分类”不能修改或删除");
				}
				if ("-50".equals(p.get("state"))) {
					long unsorted = unsorted(s).getLongValue("id");
					for (JSONObject g : rows("store_goods", eq("store_id", s.get("store_id")))) {
						List<Long> ids = categories(s, g);
						if (ids.remove(c.getLong("id"))) {
							g.put("category_ids", ids.isEmpty() ? new JSONArray(List.of(unsorted)) : new JSONArray(new ArrayList<>(ids)));
						}
					}
					arr("store_categories").remove(c);
					return success();
				}
				checkName(s, name, c);
				c.put("name", name);
				return obj("product_cate_list", c);
			}
			case "selretix.smp.product.category.sort": {
				JSONObject s = ownStore(p, null);
				for (JSONObject x : JSON.parseArray(need(p, "product_cate_list")).toJavaList(JSONObject.class)) {
					category(s, x.getString("id")).put("sort_order", x.getIntValue("sort_order"));
				}
				return success();
			}
			// ------------------------------------------------ the store's goods (one record with the old family's store_goods)
			case "selretix.smp.product.search": {
				JSONObject s = ownStore(p, null);
				String state = p.get("state"), name = p.get("name");
				List<JSONObject> list = new ArrayList<>();
				for (JSONObject g : rows("store_goods", eq("store_id", s.get("store_id")))) {
					JSONObject row = productRow(g);
					if ((state == null || state.equals(row.getString("state")))
							&& (name == null || g.getString("store_goods_name").contains(name))
							&& (p.get("audit_state") == null || p.get("audit_state").equals(row.getString("audit_state")))) {
						list.add(row);
					}
				}
				list.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("create_time")).reversed());
				return paged(p, "product_lists", "product_list", list);
			}
			case "selretix.smp.product.get": {
				JSONObject s = ownStore(p, null);
				JSONObject g = goods(s, need(p, "id"));
				JSONObject info = productRow(g);
				info.put("express_price", g.getDoubleValue("express_price"));
				info.put("describe_note", g.getString("describe_note"));
				JSONArray pics = new JSONArray(), skus = new JSONArray();
				JSONArray gp = g.getJSONArray("pictures");
				for (int i = 0; i < gp.size(); i++) {
					pics.add(obj("picture_list", obj("id", gp.getJSONObject(i).get("picture_id"),
							"picture_rsurl", gp.getJSONObject(i).get("picture_rsurl"), "sort_order", i)));
				}
				for (JSONObject k : g.getJSONArray("skus").toJavaList(JSONObject.class)) {
					skus.add(obj("sku_list", obj("id", k.get("sku_id"), "sku_properties", skuName(k),
							"settlement_price", k.getDoubleValue("store_price"), "product_stock", k.getIntValue("leaving_quantity"))));
				}
				info.put("picture_lists", pics);
				info.put("sku_lists", skus);
				info.put("fk_gds_category_id", categories(s, g));
				return obj("product_info", info);
			}
			case "selretix.smp.product.save":
				return obj("product_info", productRow(save(ownStore(p, null), p)));
			case "selretix.smp.product.state.update": {
				JSONObject s = ownStore(p, null);
				String state = need(p, "state");
				if (!state.equals("50") && !state.equals("-10") && !state.equals("-50")) {
					throw new ApiError("product_state_error", "商品状态错误");
				}
				for (String id : need(p, "ids").split(",")) {
					JSONObject g = goods(s, id);
					if (state.equals("-50")) {
						arr("store_goods").remove(g);
						for (JSONObject pr : rows("store_promotions", eq("store_id", s.get("store_id")))) {
							pr.getJSONArray("goods_ids").remove(g.getString("store_goods_id"));
						}
					} else {
						g.put("is_delisting", state.equals("50") ? "0" : "1");
					}
				}
				goodsCount(s);
				return success();
			}
			// ------------------------------------------------ store info, templates
			case "selretix.app.store.info.get": {
				if (p.get("query_type") == null) {
					return null; // another store's page (supply area)
				}
				JSONObject s = ownStore(p, "fk_store_id");
				return obj("store_info", storeInfo(s), "store_account", account(s));
			}
			case "selretix.app.store.info.edit": {
				JSONObject s = ownStore(p, "store_id");
				String name = p.get("store_name"), phone = p.get("contact_phone");
				if (name == null || name.trim().isEmpty()) {
					throw new ApiError("store_name_empty", "店铺名称不能为空");
				}
				if (phone != null && !phone.matches("[0-9-]{7,20}")) {
					throw new ApiError("store_contact_phone_error", "客服电话格式不正确");
				}
				s.put("store_name", name.trim());
				for (String k : new String[]{"store_logo_rsurl", "store_banner_rsurl", "store_notice", "contact_weixin",
						"contact_phone", "province_ccode", "province_name", "city_ccode", "city_name", "area_ccode", "area_name",
						"street_ccode", "street_name", "address"}) {
					s.put(k, p.get(k));
				}
				s.put("contact_qq", p.get("contact_QQ"));
				if ("3".equals(s.getString("contact_type")) && phone != null) {
					s.put("contact_no", phone); // the old family's contact number
				}
				return obj("store_info", storeInfo(s));
			}
			case "selretix.app.store.template.list":
				return obj("temp_lists", wrap(rows("store_templates", eq("block_type", need(p, "type"))), "temp_list"));
			case "selretix.app.store.info.product.templete.edit":
				return template(p, "1", "product_templete_name");
			case "selretix.app.store.info.store.templete.edit":
				return template(p, "2", "store_templete_name");
			// ------------------------------------------------ favourites
			case "selretix.app.member.favorite.list": {
				JSONObject m = member(p);
				List<JSONObject> list = rows("favorites", eq("member_id", m.get("member_id"))
						.and(eq("favorite_type", need(p, "favorite_type"))));
				list.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("create_time")).reversed());
				return paged(p, "favorite_lists", "favorite_list", list);
			}
			case "selretix.app.member.favorite.delete": {
				JSONObject m = member(p);
				JSONObject f = one("favorites", "id", need(p, "id"));
				if (f == null || !f.getString("member_id").equals(m.getString("member_id"))) {
					throw new ApiError("member_favorite_no_existence", "收藏不存在");
				}
				arr("favorites").remove(f);
				return success();
			}
			// ------------------------------------------------ invite code, shopkeepers, shares
			case "selretix.app.member.invitecode.get": {
				JSONObject m = member(p);
				if (m.getString("invite_code") == null) {
					m.put("invite_code", String.format("SX%06d", m.getLongValue("member_id") * 37 % 1000000));
				}
				return obj("invite_code", m.getString("invite_code"));
			}
			case "selretix.app.rematch.list":
				return shopkeepers(p, true);
			case "selretix.app.rematch.aduit.list":
				return shopkeepers(p, false);
			case "selretix.app.rematch.aduit": {
				JSONObject r = rematch(p);
				String state = need(p, "state");
				if (r.getIntValue("state") != 0) {
					throw new ApiError("rematch_audited", "该掌柜已审核");
				}
				if (!state.equals("50") && !state.equals("-1")) {
					throw new ApiError("rematch_state_error", "审核状态错误");
				}
				r.put("state", Integer.parseInt(state));
				r.put("audit_time", System.currentTimeMillis());
				return success();
			}
			case "selretix.app.rematch.sendSMS": {
				JSONObject r = rematch(p);
				arr("sms_messages").add(obj("phone", r.get("phone"), "content", member(p).getString("name") + "提醒您尽快完成开店",
						"create_time", System.currentTimeMillis()));
				return success();
			}
			case "selretix.app.store.info.share": {
				JSONObject m = member(p);
				String type = need(p, "share_type");
				long shareId = nextId("store_shares", "share_id");
				String url = baseUrl() + "/files/store.html?share_type=" + type + "&member_id=" + m.get("member_id")
						+ (p.get("share_record_id") == null ? "" : "&id=" + p.get("share_record_id")) + "&share_id=" + shareId;
				arr("store_shares").add(obj("share_id", shareId, "member_id", m.get("member_id"), "share_type", type,
						"share_record_id", p.get("share_record_id"), "share_record_id2", p.get("share_record_id2"),
						"share_destination", p.get("share_destination"), "share_url", url, "is_confirmed", false,
						"create_time", System.currentTimeMillis()));
				return obj("share_info", obj("share_id", shareId, "title", m.getString("name") + "邀请您开店",
						"desc", "一起来开店吧", "share_url", url, "picture_rsurl", baseUrl() + "/files/store_logo.png"));
			}
			// ------------------------------------------------ withdrawals (the old family's finance bills and account)
			case "selretix.member.drawing.add": {
				JSONObject m = member(p);
				JSONObject s = store(m), acc = account(s);
				BigDecimal amount = amount(need(p, "amount"));
				BigDecimal balance = new BigDecimal(acc.getString("account_balance"));
				if (amount.signum() <= 0) {
					throw new ApiError("member_drawing_amount_error", "提现金额必须大于0");
				}
				if (amount.compareTo(balance) > 0) {
					throw new ApiError("member_drawing_amount_over", "提现金额不能大于可提现金额");
				}
				if (acc.getString("bank") == null || acc.getString("bank").isEmpty()) {
					throw new ApiError("member_drawing_no_bank", "请先绑定银行卡");
				}
				long now = System.currentTimeMillis(), id = nextId("finance_bills", "finance_bill_id");
				acc.put("account_balance", balance.subtract(amount).setScale(2).toString());
				acc.put("extracting_amount", new BigDecimal(acc.getString("extracting_amount")).add(amount).setScale(2).toString());
				arr("finance_bills").add(obj("finance_bill_id", id, "store_id", s.get("store_id"), "member_id", m.get("member_id"),
						"state", 0, "amount", amount.setScale(2).toString(), "alipay_account", acc.getString("bank"),
						"bank", acc.getString("bank"), "part_bank", acc.getString("part_bank"), "create_time", now,
						"trade_info", obj("trade_no", "", "payment_price", "0.00", "settle_price", "0.00", "profit_price", "0.00",
								"start_time", now, "end_time", now), "trade_service_info", new JSONObject(),
						"finance_bill_records", new JSONArray(List.of(obj("finance_bill_record", obj("op_time", now, "op_content", "提交提现申请"))))));
				arr("store_account_flows").add(obj("store_id", s.get("store_id"), "biz_type", 3, "biz_type_record_id", id,
						"logo_rsurl", baseUrl() + "/files/store_logo.png", "title", "提现 " + acc.getString("part_bank"),
						"trade_amount", amount.setScale(2).toString(), "trade_time", now, "remark", "待审核", "create_time", now));
				return success();
			}
			case "selretix.member.drawing.update": {
				JSONObject acc = account(store(member(p)));
				String card = need(p, "bank"), phone = need(p, "bank_phone");
				if (!card.matches("\\d{14,19}")) {
					throw new ApiError("member_drawing_bank_error", "储蓄卡号不正确");
				}
				if (!phone.matches("1\\d{10}")) {
					throw new ApiError("member_drawing_phone_error", "预留手机号不正确");
				}
				JSONObject bank = one("banks", "code", need(p, "bank_code"));
				if (bank == null) {
					throw new ApiError("member_drawing_bank_no_existence", "不支持该银行");
				}
				acc.put("bank_code", bank.getString("code"));
				acc.put("part_bank", bank.getString("full_name"));
				acc.put("bank", card);
				acc.put("part_bank_name", need(p, "part_bank_name"));
				acc.put("bank_phone", phone);
				return success();
			}
			case "selretix.member.drawing.list": {
				JSONObject s = store(member(p));
				String state = p.get("state");
				List<JSONObject> list = new ArrayList<>();
				for (JSONObject b : rows("finance_bills", eq("store_id", s.get("store_id")))) {
					JSONObject d = obj("id", b.get("finance_bill_id"), "amount", b.get("amount"), "state", drawingState(b.getIntValue("state")),
							"create_time", b.containsKey("create_time") ? b.getLong("create_time")
									: b.getJSONArray("finance_bill_records").getJSONObject(0).getJSONObject("finance_bill_record").getLong("op_time"),
							"part_bank", b.containsKey("part_bank") ? b.get("part_bank") : "支付宝 " + b.getString("alipay_account"),
							"bank", b.containsKey("bank") ? b.get("bank") : b.get("alipay_account"));
					if (state == null || state.equals(d.getString("state"))) {
						list.add(d);
					}
				}
				list.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("create_time")).reversed());
				return paged(p, "drawing_lists", "drawing_list", list);
			}
			// ------------------------------------------------ lists
			case "selretix.tool.bank.list":
				return obj("bank_lists", wrap(rows("banks", x -> true), "bank_list"));
			case "selretix.tool.college.list":
				return obj("collegeList", wrap(rows("colleges", x -> true), "college_list"));
			case "selretix.member.app.score.getline": {
				JSONObject m = member(p);
				List<JSONObject> list = rows("member_score_lines", eq("member_id", m.get("member_id")));
				list.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("create_date_time")).reversed());
				int size = toInt(p.get("pageSize"), 10), no = toInt(p.get("pageNo"), 1);
				int from = Math.min(list.size(), (no - 1) * size), to = Math.min(list.size(), from + size);
				return obj("total_count", list.size(), "has_next", to < list.size(),
						"member_score_lines", wrap(list.subList(from, to), "MemberScoreLineVo"));
			}
			// ------------------------------------------------ comments
			case "selretix.smp.comment.reply": {
				JSONObject s = store(member(p));
				JSONObject c = comment(s, need(p, "id"));
				String text = need(p, "reply_cont").trim();
				if (text.isEmpty()) {
					throw new ApiError("comment_reply_empty", "回复内容不能为空");
				}
				if (c.getString("reply_cont") != null) {
					throw new ApiError("comment_replied", "该评价已回复");
				}
				c.put("reply_cont", text);
				c.put("reply_time", System.currentTimeMillis());
				return success();
			}
			case "selretix.smp.comment.appeal": {
				JSONObject m = member(p);
				JSONObject c = comment(store(m), need(p, "fk_comment_id"));
				arr("comment_appeals").add(obj("id", nextId("comment_appeals", "id"), "fk_comment_id", c.get("id"),
						"store_id", c.get("fk_store_id"), "member_id", m.get("member_id"), "reason", need(p, "reason"), "state", 0,
						"create_time", System.currentTimeMillis()));
				c.put("del_apply_time", System.currentTimeMillis());
				c.put("del_apply_reason", p.get("reason"));
				return success();
			}
			default:
				return null;
		}
	}

	/** The caller's store; a store id sent under key must be that store. */
	private static JSONObject ownStore(Map<String, String> p, String key) {
		JSONObject s = store(member(p));
		if (key != null && p.get(key) != null && !p.get(key).equals(s.getString("store_id"))) {
			throw new ApiError("store_no_permission", "无权操作该店铺");
		}
		return s;
	}

	private static JSONObject paged(Map<String, String> p, String plural, String singular, List<JSONObject> list) {
		JSONObject r = page(p, plural, singular, list);
		int size = toInt(p.get("page_size"), 10), no = toInt(p.get("page_no"), 1);
		r.put("page_no", no);
		r.put("page_size", size);
		r.put("total_page", (list.size() + size - 1) / size);
		r.put("has_next", no * size < list.size());
		r.put("next_page", no + 1);
		return r;
	}

	private static JSONObject unsorted(JSONObject s) {
		for (JSONObject c : rows("store_categories", eq("store_id", s.get("store_id")))) {
			if (UNSORTED.equals(c.getString("name"))) {
				return c;
			}
		}
		JSONObject c = obj("id", nextId("store_categories", "id"), "store_id", s.get("store_id"), "name", UNSORTED, "sort_order", 0);
		arr("store_categories").add(c);
		return c;
	}

	private static JSONObject category(JSONObject s, String id) {
		return rows("store_categories", eq("store_id", s.get("store_id")).and(eq("id", id))).stream().findFirst()
				.orElseThrow(() -> new ApiError("store_category_no_existence", "分类不存在"));
	}

	private static void checkName(JSONObject s, String name, JSONObject self) {
		if (name == null || name.isEmpty()) {
			throw new ApiError("store_category_name_empty", "分类名称不能为空");
		}
		for (JSONObject c : rows("store_categories", eq("store_id", s.get("store_id")).and(eq("name", name)))) {
			if (c != self) {
				throw new ApiError("store_category_name_exists", "分类名称已存在");
			}
		}
	}

	/** A goods' categories; one that has none is unsorted. */
	private static List<Long> categories(JSONObject s, JSONObject g) {
		JSONArray ids = g.getJSONArray("category_ids");
		return ids == null || ids.isEmpty() ? new ArrayList<>(List.of(unsorted(s).getLong("id"))) : ids.toJavaList(Long.class);
	}

	private static JSONObject goods(JSONObject s, String id) {
		return rows("store_goods", eq("store_id", s.get("store_id")).and(eq("store_goods_id", id))).stream().findFirst()
				.orElseThrow(() -> new ApiError("product_no_existence", "商品不存在"));
	}

	/** A store goods as the new family lists it: state 50 on sale, -10 off the shelf. */
	private static JSONObject productRow(JSONObject g) {
		BigDecimal min = null, max = null;
		int stock = 0;
		for (JSONObject k : g.getJSONArray("skus").toJavaList(JSONObject.class)) {
			BigDecimal price = new BigDecimal(k.getString("store_price"));
			min = min == null || price.compareTo(min) < 0 ? price : min;
			max = max == null || price.compareTo(max) > 0 ? price : max;
			stock += k.getIntValue("leaving_quantity");
		}
		long created = g.containsKey("create_time") ? g.getLongValue("create_time") : g.getLongValue("last_for_sale_time") * 1000;
		return obj("id", g.getLongValue("store_goods_id"), "name", g.getString("store_goods_name"), "logo_rsurl", g.get("picture_rsurl"),
				"min_price", min == null ? "0.00" : min.toString(), "max_price", max == null ? "0.00" : max.toString(),
				"product_stock", stock, "sold_stock", g.getIntValue("store_sale_quantity"),
				"favorite_number", rows("favorites", eq("favorite_type", 1).and(eq("object_id", g.get("store_goods_id")))).size(),
				"create_time", created, "state", "1".equals(g.getString("is_delisting")) ? -10 : 50, "audit_state", 50);
	}

	/** The value of a SKU, e.g. "红色" from "1:7001:颜色:红色". */
	private static String skuName(JSONObject k) {
		String n = k.getString("sku_properties_name");
		return n.substring(n.lastIndexOf(':') + 1);
	}

	/** Creates (no id) or updates a goods of the store from the product form. */
	private static JSONObject save(JSONObject s, Map<String, String> p) {
		String name = need(p, "name").trim();
		List<String> pictures = new ArrayList<>();
		for (String u : JSON.parseArray(need(p, "picture_list"), String.class)) {
			if (!u.isEmpty()) {
				pictures.add(u);
			}
		}
		List<Long> cats = JSON.parseArray(need(p, "gds_category_id_list"), Long.class);
		List<JSONObject> skuParams = JSON.parseArray(need(p, "sku_list"), JSONObject.class);
		if (name.isEmpty()) {
			throw new ApiError("product_name_empty", "商品标题不能为空");
		}
		if (pictures.isEmpty()) {
			throw new ApiError("product_picture_empty", "请上传商品图片");
		}
		if (cats.isEmpty() || skuParams.isEmpty()) {
			throw new ApiError("product_param_error", cats.isEmpty() ? "请选择商品分类" : "请填写商品款式");
		}
		for (Long c : cats) {
			category(s, String.valueOf(c));
		}
		JSONObject g = p.get("id") == null ? null : goods(s, p.get("id"));
		long now = System.currentTimeMillis();
		if (g == null) {
			long id = rows("store_goods", x -> true).stream().mapToLong(x -> x.getLongValue("store_goods_id")).max().orElse(6000) + 1;
			g = obj("store_goods_id", String.valueOf(id), "store_id", s.get("store_id"), "url",
					baseUrl() + "/files/store.html?goods=" + id, "store_sale_quantity", "0", "is_recommend", "0", "store_tags", "",
					"is_delisting", "0", "create_time", now);
			arr("store_goods").add(g);
		} else if (p.get("state") != null) {
			g.put("is_delisting", "-10".equals(p.get("state")) ? "1" : "0");
		}
		JSONArray pics = new JSONArray(), skus = new JSONArray();
		for (int i = 0; i < pictures.size(); i++) {
			pics.add(obj("picture_id", g.getString("store_goods_id") + "0" + i, "picture_rsurl", pictures.get(i)));
		}
		int stock = 0, i = 0;
		BigDecimal min = null;
		for (JSONObject k : skuParams) {
			String model = k.getString("sku_properties");
			BigDecimal price = amount(k.getString("settlement_price"));
			int count = k.getIntValue("product_stock");
			if (model == null || model.trim().isEmpty() || price.signum() <= 0 || count < 0) {
				throw new ApiError("product_sku_error", "第" + (i + 1) + "个商品款式填写不正确");
			}
			String skuId = g.getString("store_goods_id") + "9" + i++;
			String text = price.setScale(2).toString();
			skus.add(obj("sku_id", skuId, "sku_properties_name", "0:" + skuId + ":型号:" + model.trim(), "settlement_price", text,
					"store_sell_min_price", text, "store_sell_max_price", "", "store_price", text, "recommend_sell_price", text,
					"leaving_quantity", String.valueOf(count)));
			stock += count;
			min = min == null || price.compareTo(min) < 0 ? price : min;
		}
		g.put("store_goods_name", name);
		g.put("picture_rsurl", pictures.get(0));
		g.put("pictures", pics);
		g.put("skus", skus);
		g.put("leaving_quantity", String.valueOf(stock));
		g.put("store_price", min.setScale(2).toString());
		g.put("recommend_sell_price", min.setScale(2).toString());
		g.put("settlement_price", min.setScale(2).toString());
		g.put("last_for_sale_time", String.valueOf(now / 1000));
		g.put("category_ids", new JSONArray(new ArrayList<>(cats)));
		g.put("describe_note", p.getOrDefault("describe_note", ""));
		g.put("express_price", amount(p.getOrDefault("express_price", "0")).doubleValue());
		goodsCount(s);
		return g;
	}

	private static void goodsCount(JSONObject s) {
		s.put("goods_count", String.valueOf(rows("store_goods", eq("store_id", s.get("store_id")).and(eq("is_delisting", "0"))).size()));
	}

	private static BigDecimal amount(String text) {
		try {
			return new BigDecimal(text.trim());
		} catch (RuntimeException e) {
			throw new ApiError("api_router_param_error", "金额格式错误：" + text);
		}
	}

	/** The store as StoreInfoResp.StoreInfo reads it. */
	private static JSONObject storeInfo(JSONObject s) {
		String phone = s.getString("contact_phone") != null ? s.getString("contact_phone")
				: "3".equals(s.getString("contact_type")) ? s.getString("contact_no") : null;
		JSONObject info = obj("id", s.getLongValue("store_id"), "fk_member_id", s.getLongValue("member_id"),
				"store_name", s.get("store_name"), "store_logo", s.get("store_logo_rsurl"), "store_banner_rsurl", s.get("store_banner_rsurl"),
				"store_notice", s.get("store_notice"), "contact_phone", phone, "contact_qq", s.get("contact_qq"),
				"contact_weixin", s.get("contact_weixin"), "stroe_url", s.get("store_url"), "goods_count", s.getIntValue("goods_count"),
				"yesterday_goods_sale_count", s.getIntValue("yesterday_goods_sale_count"),
				"product_templete_name", s.get("product_templete_name"), "store_templete_name", s.get("store_templete_name"));
		for (String k : new String[]{"province_ccode", "province_name", "city_ccode", "city_name", "area_ccode", "area_name",
				"street_ccode", "street_name", "address"}) {
			info.put(k, s.get(k));
		}
		return info;
	}

	private static JSONObject template(Map<String, String> p, String type, String field) {
		JSONObject s = ownStore(p, "id");
		JSONObject t = one("store_templates", "id", need(p, "template_id"));
		if (t == null || !type.equals(t.getString("block_type"))) {
			throw new ApiError("store_template_no_existence", "模版不存在");
		}
		s.put(field, t.getString("name"));
		return success();
	}

	/** Tab 0: the shopkeepers who joined (state 50); tab 1: those waiting for approval (state 0). */
	private static JSONObject shopkeepers(Map<String, String> p, boolean joined) {
		JSONObject m = member(p);
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject r : rows("rematches", eq("member_id", m.get("member_id")))) {
			if (joined ? r.getIntValue("state") == 50 : r.getIntValue("state") == 0) {
				list.add(obj("id", r.getString("fk_member_id"), "name", r.get("name"), "phone", r.get("phone"),
						"state", r.get("state"), "create_time", r.get("create_time")));
			}
		}
		list.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("create_time")).reversed());
		return paged(p, "rematch_lists", "rematch_list", list);
	}

	private static JSONObject rematch(Map<String, String> p) {
		JSONObject m = member(p);
		if (!m.getString("member_id").equals(need(p, "member_id"))) {
			throw new ApiError("rematch_no_permission", "无权操作");
		}
		return rows("rematches", eq("member_id", m.get("member_id")).and(eq("fk_member_id", need(p, "fk_member_id"))))
				.stream().findFirst().orElseThrow(() -> new ApiError("rematch_no_existence", "掌柜不存在"));
	}

	/** A finance bill's state in the new family's terms: 3 waiting, 1 approved, 0 paid, -1 cancelled. */
	private static int drawingState(int billState) {
		return billState == 0 ? 3 : billState == 50 ? 0 : billState;
	}

	private static JSONObject comment(JSONObject s, String id) {
		JSONObject c = one("product_comments", "id", id);
		if (c == null || !c.getString("fk_store_id").equals(s.getString("store_id"))) {
			throw new ApiError("comment_no_existence", "评价不存在");
		}
		return c;
	}
}
