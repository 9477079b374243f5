/*
 * Builds the request parameter maps for member calls, such as addresses, registration,
 * verification codes, login and token refresh, and passes each map with a method name to
 * SelretixClient.invoke. Most methods are asynchronous. Their result goes to the XRequestCallBack,
 * which SelretixClient tags with the method, params and context before posting. loginSync and the
 * no-argument refresh call the synchronous invoke instead and block until a SyncResult comes back.
 * SelretixClient adds system parameters and a signature to the map it is given, so each method
 * builds a fresh map on every call. The access token is shared through the ACCESSTOKEN shared
 * setting, which refresh() writes and SelretixClient reads for every request.
 */
package com.selretix.intf;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.selretix.model.SyncResult;
import com.selretix.utils.SharedUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Static wrappers for member calls. Each builds only the business parameters; SelretixClient adds
 * access token, method, timestamp, app key and signature to the same map before posting.
 */
public class MemberIntf {
	
	
	/**
	 * 验证用户是否是战队成员<br>
	 */
	public static void checkIsTeam(Context context,XRequestCallBack requestCallBack) {
		
		// No business parameters are sent. The only per-member value in the request is the access
		// token that SelretixClient.initSysParams adds.
		TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
		SelretixClient.invoke("selretix.member.isteam.check",
				apiparamsMap,context,requestCallBack);
	}
	
	
	/**
	 * 删除用户地址信息接口<br>
	 * @param member_address_id 地址ID
	 *
	 */
	public static void delAddress(String member_address_id,Context context,XRequestCallBack requestCallBack) {
		
		TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
		// The address id is the only business parameter; the member comes from the stored access
		// token.
		apiparamsMap.put("member_address_id", member_address_id);
		SelretixClient.invoke("selretix.member.address.delete",
				apiparamsMap,context,requestCallBack);
	}
	
	
	/**
	 * 更新用户默认地址接口<br>
	 * @param member_address_id 地址ID
	 *
	 */
	public static void setDefAddress(String member_address_id,Context context,XRequestCallBack requestCallBack) {
		
		TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
		apiparamsMap.put("member_address_id", member_address_id);
		SelretixClient.invoke("selretix.member.address.update",
				apiparamsMap,context,requestCallBack);
	}
	
	/**
	 * 采集用户地址信息<br>
	 * @param name
	 * @param province_ccode
	 * @param city_ccode
	 * @param area_ccode
	 * @param address
	 * @param zip_code
	 * @param phone
	 *
	 */
	public static void setAddress(String name, String province_ccode,
			String city_ccode, String area_ccode,
			String address, String zip_code,
			String phone,String member_address_id,Context context,XRequestCallBack requestCallBack) {
		
		TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
		apiparamsMap.put("name", name);
		apiparamsMap.put("province_ccode", province_ccode);
		apiparamsMap.put("city_ccode", city_ccode);
		apiparamsMap.put("area_ccode", area_ccode);
		apiparamsMap.put("address", address);
		apiparamsMap.put("zip_code", zip_code);
		apiparamsMap.put("phone", phone);
		// Only a non-empty id is sent. A null id or "" leaves member_address_id out of the map,
		// while any other value, e.g. "12", is added next to the seven address fields.
		if(member_address_id!=null&&!"".equals(member_address_id)){
			apiparamsMap.put("member_address_id", member_address_id);
		}
		
		SelretixClient.invoke("selretix.member.address.set",
				apiparamsMap,context,requestCallBack);
	}
	
	
	
	/**
	 * 获取店用户地址列表<br>
	 *
	 */
	public static void getAddressList(Context context,XRequestCallBack requestCallBack) {
		
		TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
		SelretixClient.invoke("selretix.member.address.list",
				apiparamsMap,context,requestCallBack);
	}
	
	
	/**
	 * 用户注册接口 
	 * @param phone 手机号码
	 * @param password 用户密码
	 * @param verify_code 验证码
	 * @param come_from 会员注册来源
	 */
	public static void register(String phone,String password,String verify_code,String come_from,Context context,XRequestCallBack requestCallBack) {
		
		 // This is a HashMap, unlike the TreeMap used by most other methods here. Its iteration
		 // order, and so the order in which changeFromMap adds body parameters, is unspecified
		 // rather than sorted by key.
		 Map<String, String> apiparamsMap = new HashMap<String, String>();
		 apiparamsMap.put("phone", phone);
		 apiparamsMap.put("password", password);
		 apiparamsMap.put("verify_code", verify_code);
		 apiparamsMap.put("come_from", come_from);
		 
		 SelretixClient.invoke("selretix.member.register",
				apiparamsMap,context,requestCallBack);
		
	}
	
	
	/**
	 * 发送验证码接口<br>
	 * 
	 * @param phone 手机号码
	 * 
	 */
	public static void getVerifycode(String biz_type_code,String phone,Context context,XRequestCallBack requestCallBack) {
		
		 Map<String, String> apiparamsMap = new HashMap<String, String>();
		 // consume below sends the same biz_type_code and phone keys, plus verify_code.
		 apiparamsMap.put("biz_type_code", biz_type_code);
		 apiparamsMap.put("phone", phone);
		 
		 SelretixClient.invoke("selretix.member.verifycode.get",
		 apiparamsMap,context,requestCallBack);
		
	}
	
	
	/**
	 * 消费验证码接口 <br>
	 * 
	 * @param phone 手机号码
	 * 
	 */
	public static void consume(String biz_type_code,String phone,String verifyCode,Context context,XRequestCallBack requestCallBack) {
		
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		 apiparamsMap.put("phone", phone);
		 apiparamsMap.put("verify_code", verifyCode);
		 apiparamsMap.put("biz_type_code", biz_type_code);
		 
		 SelretixClient.invoke("selretix.member.verifycode.consume",
				apiparamsMap,context,requestCallBack);
	}
	
	
	
	/**
	 * 注册手机号检查<br>
	 * @param phone 手机号码
	 * 
	 */
	public static void check(String phone,Context context,XRequestCallBack requestCallBack) {
		
		
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		
		apiparamsMap.put("phone", phone);
		
		 SelretixClient.invoke("selretix.member.register.phone.check",
		 apiparamsMap,context,requestCallBack);
		
	}
	
	
	
	/**
	 * 采集战队成员信息<br>
	 * @param name
	 * @param id_card
	 * 
	 */
	public static void set(String name, String id_card,String StoreName,Context context,XRequestCallBack requestCallBack) {
		
		TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
		apiparamsMap.put("name", name);
		apiparamsMap.put("id_card", id_card);
		// The StoreName argument is sent under the lowercase key store_name.
		apiparamsMap.put("store_name", StoreName);
		SelretixClient.invoke("selretix.member.information.set",
				apiparamsMap,context,requestCallBack);
	}
	
	/**
	 *会员登录接口  <br>
	 * 
	 * @param phone
	 * @param password
	 * @param come_from 会员登录来源
	 */
	public static void login(String phone,String password,String come_from,Context context,XRequestCallBack requestCallBack) {
		
		 // This is the asynchronous login, so the response goes to requestCallBack. loginSync
		 // below posts the same method with the same three keys but returns the result to its
		 // caller.
		 TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
		 apiparamsMap.put("phone", phone);
		 apiparamsMap.put("password", password);
		 apiparamsMap.put("come_from", come_from);
		 
		 SelretixClient.invoke("selretix.member.login",
				apiparamsMap,context,requestCallBack);
	}
	
	
	
	/**
	 * 会员同步登录<br>
	 * 
	 * @param phone
	 * @param password
	 * @param come_from 会员登录来源
	 */
	public static SyncResult loginSync(String phone,String password,String come_from) {
		
		 TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
		 apiparamsMap.put("phone", phone);
		 apiparamsMap.put("password", password);
		 apiparamsMap.put("come_from", come_from);
		 
		 // Blocks the calling thread until XHttpUtils.post returns. The response message is logged
		 // before the result is handed back unchanged.
		 SyncResult result = SelretixClient.invoke("selretix.member.login",
				apiparamsMap); 
		 Log.d("MemberIntf", "会员登录结果："+result.getResponseMsg());
		 return result;
	}
	
	
	
	/**
	 * 用户退出接口<br>
	 *
	 */
	public static void logout(Context context,XRequestCallBack requestCallBack) {
		
		TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
		SelretixClient.invoke("selretix.member.logout",
				apiparamsMap,context,requestCallBack);
	}
	
	
	/**
	 * 修改密码<br>
	 * 
	 * @param oPassword 原密码
	 * @param nPassword 新密码
	 */
	public static void change(String token,String oPassword, String nPassword,Context context,XRequestCallBack requestCallBack) {
		
		// The token argument is not sent. The stored access token is added by
		// SelretixClient.initSysParams instead.
		TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
		apiparamsMap.put("old_password", oPassword);
		apiparamsMap.put("new_password", nPassword);
		SelretixClient.invoke("selretix.member.password.change",
				apiparamsMap,context,requestCallBack);

	}
	
	
	/**
	 * 重置密码<br>
	 * 
	 * @param phone 手机号
	 * @param nPassword 新密码
	 * @param verify_code 验证码
	 */
	public static void reset(String phone, String nPassword,String verify_code,Context context,XRequestCallBack requestCallBack) {
		
		TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
		apiparamsMap.put("phone", phone);
		apiparamsMap.put("new_password", nPassword);
		apiparamsMap.put("verify_code", verify_code);
		SelretixClient.invoke("selretix.member.password.reset",
				apiparamsMap,context,requestCallBack);

	}
	
	/**
	 * 刷新会员令牌<br>
	 *
	 */
	public static void refresh(Context context,XRequestCallBack requestCallBack) {
		
		// This is the asynchronous refresh. SelretixClient.refreshToken uses it and sends the
		// original call again once the new token is stored.
		TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
		SelretixClient.invoke("selretix.member.token.refresh",
				apiparamsMap,context,requestCallBack);
	}
	
	
	/**
	 * 刷新会员令牌(同步)，成功时保存并返回新令牌，否则返回空串<br>
	 *
	 */
	public static String refresh() {
		
		TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
		SyncResult result = SelretixClient.invoke("selretix.member.token.refresh", apiparamsMap);
		String token = "";
		// Only result code 0 counts as success. Any other code returns the initial empty token and
		// leaves the stored ACCESSTOKEN as it was.
		if(result.getResultCode() == 0){
			JSONObject json = result.getResponseJson();	
			// The token sits one level down: the first key the iterator yields names a nested
			// object that holds access_token. For a response shaped like
			// {"k":{"access_token":"t1"}}, the method stores and returns "t1".
			Set<String> keys = json.keySet();
			Iterator<String> it = keys.iterator();
			String key = it.next();	
			JSONObject data = json.getJSONObject(key);
			token = data.getString("access_token");
			// Later calls use this token because SelretixClient.initSysParams reads the
			// ACCESSTOKEN key for every request.
			SharedUtils.setSharedParams("ACCESSTOKEN", token);
		}
		return token;
		
	}
	
	
	/**
	 * 获取用户信息<br>
	 * 
	 */
	public static void get(String token,Context context,XRequestCallBack requestCallBack) {
		
		// The token argument is not put into the map. As with the other calls, the access token
		// comes from the stored ACCESSTOKEN setting.
		TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();

		SelretixClient.invoke("selretix.member.information.get", apiparamsMap, context,requestCallBack);

	}
}
