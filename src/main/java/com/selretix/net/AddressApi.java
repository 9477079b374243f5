/*
 * Static wrappers that each build a fresh map of string parameters and hand it, with a server
 * method name, to ApiClient.request. The answer or error reaches the given ApiCallback. No state
 * is shared between calls. Several methods only forward to another with the same arguments, so
 * they send identical requests.
 */
package com.selretix.net;

import android.content.Context;

import com.selretix.vo.request.RegisterBrandhallReq;
import com.selretix.vo.request.RegisterSellerReq;

import java.util.HashMap;
import java.util.Map;

/**
 * SMS codes (biz: register, reset_password, bind_account, wap_membertype_change, ...): the
 * same server methods as the old family's MemberIntf.getVerifycode / consume.
 */
public class AddressApi {

	/**
	 * Requests a code for biz to be sent to phone. sendVerifyCode and sendDrawingCode forward here
	 * unchanged, so all three reach the same server method.
	 */
	public static void sendCode(String biz, String phone, Context context, ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("biz_type_code", biz);
		params.put("phone", phone);
		ApiClient.request("selretix.member.verifycode.get", params, context, callback);
	}

	public static void sendVerifyCode(String biz, String phone, Context context, ApiCallback callback) {
		sendCode(biz, phone, context, callback);
	}

	/** Succeeds when the code sent to the phone for biz is right. */
	public static void verifyCode(String biz, String phone, String code, Context context, ApiCallback callback) {
		// Uses the same biz_type_code and phone keys as sendCode, plus the code under verify_code.
		Map<String, String> params = new HashMap<String, String>();
		params.put("biz_type_code", biz);
		params.put("phone", phone);
		params.put("verify_code", code);
		ApiClient.request("selretix.member.verifycode.consume", params, context, callback);
	}

	/**
	 * Alias of verifyCode. verifyDrawingCode also forwards there, so all three use one server
	 * method.
	 */
	public static void checkVerifyCode(String biz, String phone, String code, Context context, ApiCallback callback) {
		verifyCode(biz, phone, code, context, callback);
	}

	/** Code for a withdrawal (wallet_drawing) or a bank card change (update_bank). */
	public static void sendDrawingCode(String biz, String phone, Context context, ApiCallback callback) {
		sendCode(biz, phone, context, callback);
	}

	public static void verifyDrawingCode(String biz, String phone, String code, Context context, ApiCallback callback) {
		verifyCode(biz, phone, code, context, callback);
	}

	/** The member's invite code: {invite_code}. */
	public static void getInviteCode(String memberId, Context context, ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("member_id", memberId);
		ApiClient.request("selretix.app.member.invitecode.get", params, context, callback);
	}

	/** The member's shipping addresses (MemberAddressResp). */
	public static void getAddressList(Context context, ApiCallback callback) {
		// Sends an empty map, so the member is not named among the parameters.
		ApiClient.request("selretix.uc.member.address.list", new HashMap<String, String>(), context, callback);
	}

	/** Adds (id 0) or edits an address; isDefault "0" / "1". */
	public static void saveAddress(String name, String phone, String areaCode, String address, String zipCode, long id,
			String isDefault, Context context, ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", name);
		params.put("phone", phone);
		params.put("area_code", areaCode);
		params.put("address", address);
		params.put("zip_code", zipCode);
		// Only a positive id is sent. With 0 or a negative id the key is absent, as for an added
		// address. For example, id 12 sends id=12, and id 0 sends no id.
		if (id > 0) {
			params.put("id", String.valueOf(id));
		}
		// isDefault is passed through as given, with no check that it is "0" or "1".
		params.put("is_default", isDefault);
		ApiClient.request("selretix.uc.member.address.save", params, context, callback);
	}

	/** Application status of a member (SupplierInfoResp). */
	public static void getSupplierInfo(String memberId, Context context, ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("member_id", memberId);
		ApiClient.request("selretix.member.supplier.verify", params, context, callback);
	}

	public static void registerBrandhall(RegisterBrandhallReq req, Context context, ApiCallback callback) {
		// toParams drops the null properties of req, so unset fields are left out of the request
		// rather than sent empty.
		ApiClient.request("selretix.member.supplier.brand.apply", ApiClient.toParams(req), context, callback);
	}

	public static void registerSeller(RegisterSellerReq req, Context context, ApiCallback callback) {
		ApiClient.request("selretix.member.supplier.seller.apply", ApiClient.toParams(req), context, callback);
	}
}
