// Stands in for the shop's API server: new-family member methods (selretix.app.member.*, messages).
package com.selretix.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Map;

import static com.selretix.stubserver.StubServer.*;

/**
 * Handles the member, message and new-family game method names by matching the name exactly; any
 * other name gets null.
 */
class MemberArea implements StubServer.Area {

	@Override
	public JSONObject call(String method, Map<String, String> p) {
		switch (method) {
			case "selretix.app.member.login": {
				JSONObject m = one("members", "phone", need(p, "phone"));
				// A phone that is not registered and a wrong password raise the same error, so the
				// answer does not reveal which of the two failed.
				if (m == null || !m.getString("password").equals(need(p, "password"))) {
					throw new ApiError("member_login_error", "手机号或密码错误");
				}
				// Stores the caller's user_ip on the member row before login builds the answer.
				m.put("last_login_ip", p.get("user_ip"));
				return login(m);
			}
			// Only looks the phone up; nothing is stored, and a free phone answers success.
			case "selretix.app.member.register.phone.check":
				if (one("members", "phone", need(p, "phone")) != null) {
					throw new ApiError("member_register_phone_check_existence", "该手机号已注册");
				}
				return success();
			case "selretix.app.member.register": {
				String phone = need(p, "phone"), pwd = need(p, "first_password");
				if (one("members", "phone", phone) != null) {
					throw new ApiError("member_register_phone_check_existence", "该手机号已注册");
				}
				// The checks run in this order: phone free, both passwords equal and 6 to 20
				// characters long, then the verification code. The member row is added only after
				// all of them pass.
				samePasswords(pwd, need(p, "second_password"));
				checkCode(phone, "register", need(p, "verify_code"));
				// The display name starts as the phone number and member_type as "1". invite_no
				// and come_from are copied as sent, so they may be null.
				JSONObject m = obj("member_id", nextId("members", "member_id"), "phone", phone, "password", pwd,
						"name", phone, "is_team", "0", "team_url", "", "member_type", "1", "invite_no", p.get("invite_no"),
						"come_from", p.get("come_from"), "create_time", System.currentTimeMillis());
				arr("members").add(m);
				// Drops the phone's entry from codes, but only after the member has been added.
				codes.remove(phone);
				return login(m);
			}
			case "selretix.app.member.password.reset": {
				String phone = need(p, "phone"), pwd = need(p, "first_new_password");
				JSONObject m = one("members", "phone", phone);
				if (m == null) {
					throw new ApiError("member_phone_no_existence", "该手机号未注册");
				}
				samePasswords(pwd, need(p, "second_new_password"));
				// The code is checked under the purpose "reset_password", and only after the phone
				// is known and both new passwords agree.
				checkCode(phone, "reset_password", need(p, "verify_code"));
				m.put("password", pwd);
				codes.remove(phone);
				return success();
			}
			case "selretix.app.member.password.change": {
				// self rejects a member_id that is not the caller's. The old password is then
				// checked before the new pair is validated.
				JSONObject m = self(p);
				if (!m.getString("password").equals(need(p, "old_password"))) {
					throw new ApiError("member_password_error", "原密码错误");
				}
				String pwd = need(p, "first_new_password");
				samePasswords(pwd, need(p, "second_new_password"));
				m.put("password", pwd);
				return success();
			}
			case "selretix.app.member.type.change": {
				// Uses member rather than self, so a member_id parameter is not compared here. The
				// sent phone must be the account's own phone.
				JSONObject m = member(p);
				String phone = need(p, "phone"), biz = need(p, "biz_type_code");
				if (!phone.equals(m.getString("phone"))) {
					throw new ApiError("member_phone_error", "手机号与当前账号不符");
				}
				// The caller's biz_type_code names the purpose the code is checked under. Once it
				// passes, member_type becomes "2" on the row and in the answer.
				checkCode(phone, biz, need(p, "verify_code"));
				codes.remove(phone);
				m.put("member_type", "2");
				return obj("member_type", "2");
			}
			case "selretix.app.member.storeinfo.set": {
				JSONObject m = self(p);
				String idCard = need(p, "first_id_card");
				if (!idCard.equals(need(p, "second_id_card"))) {
					throw new ApiError("member_id_card_not_same", "两次输入身份证号码不一致");
				}
				String career = need(p, "career_type");
				// career_type "1" needs city_ccode and "2" needs school_name. Any other career
				// value needs neither.
				if ("1".equals(career) && p.get("city_ccode") == null) {
					throw new ApiError("member_region_missing", "请选择店铺所在省份和城市");
				}
				if ("2".equals(career) && p.get("school_name") == null) {
					throw new ApiError("member_school_missing", "请选择所在学校");
				}
				m.put("name", need(p, "real_name"));
				m.put("id_card", idCard);
				m.put("career_type", career);
				m.put("is_real_check", p.get("is_real_check"));
				// All five keys are written even when absent. An omitted key therefore replaces an
				// earlier value with null.
				for (String k : new String[] { "province_ccode", "province_name", "city_ccode", "city_name", "school_name" }) {
					m.put(k, p.get(k));
				}
				// Each member has at most one store row. The first call creates it with defaults,
				// and later calls only rename it; store_name is required either way.
				JSONObject s = one("stores", "member_id", m.get("member_id"));
				if (s == null) {
					// A new store starts with contact_type "3" and the member's phone as
					// contact_no. Its counts are the string "0", and create_time is a string here,
					// unlike the number stored on members.
					s = obj("store_id", nextId("stores", "store_id"), "member_id", m.get("member_id"),
							"store_name", need(p, "store_name"), "store_logo_rsurl", "", "store_banner_rsurl", "",
							"store_notice", "", "contact_type", "3", "contact_no", m.getString("phone"),
							"goods_count", "0", "yesterday_goods_sale_count", "0",
							"create_time", String.valueOf(System.currentTimeMillis()), "store_url", "");
					arr("stores").add(s);
				} else {
					s.put("store_name", need(p, "store_name"));
				}
				return obj("store_id", s.get("store_id"));
			}
			case "selretix.app.message.read": {
				// The member is optional, so a caller who is not logged in can still mark messages
				// that have no member_id.
				JSONObject m = optionalMember(p);
				JSONObject msg = one("system_messages", "message_id", need(p, "message_id"));
				if (msg == null || !mine(msg, m)) {
					throw new ApiError("message_no_existence", "消息不存在");
				}
				msg.put("is_read", 1);
				return success();
			}
			case "selretix.app.message.type.read": {
				JSONObject m = self(p);
				// Marks only the caller's own messages and the ones without an owner. When none
				// match, the answer is still success.
				for (JSONObject msg : rows("system_messages", eq("msg_type", need(p, "msg_type")))) {
					if (mine(msg, m)) {
						msg.put("is_read", 1);
					}
				}
				return success();
			}
			case "selretix.app.product.game.get": {
				optionalMember(p);
				// activity_schedule_id wins whenever its key is present, even if activity_id is
				// also sent.
				String id = p.containsKey("activity_schedule_id") ? p.get("activity_schedule_id") : p.get("activity_id");
				// without an id: the daily special sale
				JSONObject g = id != null ? one("games", "game_id", id) : one("games", "biz_type", 1);
				if (g == null) {
					throw new ApiError("platform_game_no_existence", "活动不存在");
				}
				String name = p.get("product_name"), tag = p.get("tags");
				JSONArray goods = new JSONArray();
				for (int i = 0; i < g.getJSONArray("game_products").size(); i++) {
					JSONObject x = g.getJSONArray("game_products").getJSONObject(i);
					// name is a substring match. tag must equal one whole entry of the comma list:
					// tags "hot,new" match "new" but not "ne".
					if ((name == null || x.getString("name").contains(name))
							&& (tag == null || Arrays.asList(x.getString("tags").split(",")).contains(tag))) {
						// Each product is wrapped as {game_product: {...}}, and activity_id and
						// schedule_id both carry the game's game_id.
						goods.add(obj("game_product", obj("product_id", x.get("product_id"), "product_name", x.get("name"),
								"logo_rsurl", x.get("picture_rsurl"), "original_price", x.get("original_price"),
								"schedule_settlement_price", x.get("game_price"),
								"schedule_leaving_quantity", x.get("leaving_quantity"),
								"activity_id", g.get("game_id"), "schedule_id", g.get("game_id"))));
					}
				}
				// state is always 1, and game_id fills both activity_schedule_id and
				// platform_activity_id.
				return obj("product_game", obj("activity_schedule_id", g.get("game_id"), "schedule_name", g.get("game_name"),
						"valid_start_time", g.get("start_time"), "valid_end_time", g.get("end_time"),
						"rule_introduction", g.get("rule_intro"), "next_activity_schedule_id", g.get("next_game_id"),
						"activity_type", g.get("biz_type"), "platform_activity_id", g.get("game_id"), "state", 1,
						"game_products", goods));
			}
			default:
				return null;
		}
	}

	/** What a login answers: the session plus what the new family keeps of the member. */
	private static JSONObject login(JSONObject m) {
		// Builds on session(m). member_type falls back to "1" when unset, and is_store becomes "1"
		// once a store row has this member_id.
		JSONObject r = session(m);
		r.put("phone", m.getString("phone"));
		r.put("member_type", m.getString("member_type") == null ? "1" : m.getString("member_type"));
		r.put("is_store", one("stores", "member_id", m.get("member_id")) == null ? "0" : "1");
		return r;
	}

	/** The caller's member; a member_id sent along must be the caller's. */
	private static JSONObject self(Map<String, String> p) {
		JSONObject m = member(p);
		// member_id is optional. When it is sent it must equal the caller's, so for example
		// member_id 7 sent by member 9 is refused.
		if (p.get("member_id") != null && !p.get("member_id").equals(m.getString("member_id"))) {
			throw new ApiError("member_no_permission", "无权操作其他会员");
		}
		return m;
	}

	private static boolean mine(JSONObject msg, JSONObject m) {
		// && binds tighter than ||, so a message without member_id belongs to everyone. Otherwise
		// the caller must be present and own it, which means a null member only sees unowned
		// messages.
		return msg.get("member_id") == null || m != null && m.getString("member_id").equals(msg.getString("member_id"));
	}

	private static void samePasswords(String first, String second) {
		// Equality is checked first, so "abc" with "abd" gives the not_same error. "abc" twice
		// gives the length error, and 6 and 20 characters are both allowed.
		if (!first.equals(second)) {
			throw new ApiError("member_password_not_same", "两次输入密码不一致");
		}
		if (first.length() < 6 || first.length() > 20) {
			throw new ApiError("member_password_format_error", "密码长度为6-20字符");
		}
	}
}
