/*
 * Turns a method name and a map of business parameters into a signed form POST to the configured
 * interface URL. invoke adds system parameters and a signature through initSysParams, copies the
 * map into RequestParams with changeFromMap, and posts it through XHttpUtils. The asynchronous
 * forms first record the method, params and context on the callback, while the synchronous form
 * returns a SyncResult. All calls share one access token, kept in the ACCESSTOKEN shared setting,
 * which refreshToken updates before replaying a call.
 */
package com.selretix.intf;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.lidroid.xutils.util.LogUtils;
import com.selretix.library.AndroidApplication;
import com.selretix.model.SyncResult;
import com.selretix.utils.ApiSignature;
import com.selretix.utils.SharedUtils;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XHttpUtils;
import com.selretix.xutils.XRequestCallBack;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SelretixClient {

	/**
	 * These values are read once, when the class initializes, so this class does not see later
	 * changes to the application's URL or password.
	 */
	private static final String INTF_URL = AndroidApplication.Instance().getIntfUrl();
	private static final String APP_PWD = AndroidApplication.Instance().getAppPwd();

	/**
	 * 程序调用功能 异步调用
	 * 
	 * @param method
	 *            功能编码
	 * @param params
	 *            功能调用参数
	 * @param context
	 *            当前组件Context，为调用服务提供更好的环境支持 
	 * @param callBack 响应结果回调
	 */
	public static void invoke(String method,
			Map<String, String> params,Context context,
			XRequestCallBack callBack) {
		// This runs before initSysParams adds the system parameters, so the callback records this
		// method name, map and context before the request is built.
		saveAllToHandler(method, params, context, callBack);
		
		// 初始化系统参数
		initSysParams(method, params);
		// 将Map键值对转换为请求体参数
		RequestParams reqParams = changeFromMap(params);
		XHttpUtils.post(INTF_URL, reqParams, callBack);
	}
	
	/**
	 * 程序调用功能 异步调用
	 * 
	 * @param method
	 *            功能编码
	 * @param params
	 *            功能调用参数
	 * @param file 要上传的文件
	 * @param context
	 *            当前组件Context，为调用服务提供更好的环境支持 
	 * @param callBack 响应结果回调
	 */
	public static void invoke(String method,
			Map<String, String> params,MultipartEntity file,Context context,
			XRequestCallBack callBack) {
		// This is the same sequence as the plain invoke, except that the parameters are also
		// copied into the multipart upload entity.
		saveAllToHandler(method, params, context, callBack);
		// 初始化系统参数
		initSysParams(method, params);
		// 将Map键值对转换为请求体参数，并加入上传实体
		RequestParams reqParams = changeFromMap(params,file);
		XHttpUtils.post(INTF_URL, reqParams, callBack);
	}

	private static void saveAllToHandler(String method,
			Map<String, String> params, Context context,
			XRequestCallBack callBack) {
		callBack.setMethod(method);
		callBack.setParams(params);
		callBack.setContext(context);
	}
	
	/**
	 * 程序调用功能 同步调用
	 * 
	 * @param method
	 *            功能编码
	 * @param params
	 *            功能调用参数
	 */
	public static SyncResult invoke(String method, Map<String, String> params) {
		
		// 初始化系统参数
		initSysParams(method, params);
		// 将Map键值对转换为请求体参数
		RequestParams reqParams = changeFromMap(params);
		System.out.println("url:" + INTF_URL + "?"  + reqParams.toString() );
		SyncResult result = XHttpUtils.post(INTF_URL, reqParams);
		return result;
	}
	
	public static void initSysParams(String method, Map<String, String> params){
		String token = SharedUtils.getSharedParams("ACCESSTOKEN", "");
		// A null stored token is sent as an empty access_token rather than leaving the key out.
		if(token != null){
			params.put("access_token", token);
		}else{
			params.put("access_token", "");
		}
		params.put("method", method);
		// The timestamp is in milliseconds since the epoch, so two calls made in the same
		// millisecond carry the same value.
		params.put("timestamp", String.valueOf(new Date().getTime()));
		params.put("app_key", "mobilekey");
		LogUtils.d("接口提交参数："+params.keySet().toString());
		// The signature covers every entry present at this point, business and system parameters
		// alike, but not sign itself, which is added afterwards. Any key put into params after
		// this line would not be covered by the signature.
		String sign = ApiSignature.makeSignature(params, APP_PWD);
		params.put("sign", sign);
	}
	
	private static RequestParams changeFromMap(Map<String, String> params) {
		RequestParams rps = new RequestParams();
		if (params != null) {
			Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> e = it.next();
				rps.addBodyParameter(e.getKey(), e.getValue());
			}
		}
		return rps;
	}
	
	private static RequestParams changeFromMap(Map<String, String> params,MultipartEntity file) {
		RequestParams rps = new RequestParams();
		// If params is null the entity is never attached, so the returned RequestParams carries no
		// upload.
		if (params != null) {
			Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> e = it.next();
				rps.addBodyParameter(e.getKey(), e.getValue());
				try {
					// Each parameter is added both as a body parameter and as a text part of the
					// multipart entity, and that entity then becomes the request body.
					file.addPart(e.getKey(), new StringBody(e.getValue()));
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
			}
			rps.setBodyEntity(file);
			return rps;
		}
		return rps;
	}
	
	
	public static void refreshToken(final Context context,final String method,final Map<String, String> params,
			final XRequestCallBack callback){
		// The token refresh is asynchronous. On success the new access_token is stored and the
		// original call is sent again through invoke, which reruns initSysParams so the replay
		// carries the new token and timestamp and a recomputed signature.
		MemberIntf.refresh(context,new XRequestCallBack() {
			
			@Override
			public void onSuccess(JSONObject result) {
				String token = result.getString("access_token");
				SharedUtils.setSharedParams("ACCESSTOKEN", token);
				invoke(method, params,context, callback);
				
			}
			
			@Override
			public void onFinish() {
			}
			
			@Override
			public void onFailure(int errorCode, String failMsg) {
				// On failure only a toast is shown; the original callback is not told, and the
				// call is not retried.
				SysUtils.ToastShort("刷新令牌失败");
				
			}
		});
	}
	
	/**
	 * Sends a synchronous login from a plain entry point and prints the response message.
	 */
	public static void main(String args[]){
		
		String method = "selretix.member.login";
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", "13800138000");
		params.put("password", "123456");
		
		SyncResult result = invoke(method, params);
		
		System.out.println("result:"+result.getResponseMsg());
		
	}
	
}
