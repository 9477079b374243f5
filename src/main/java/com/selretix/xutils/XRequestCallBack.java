/*
 * Base xUtils string callback that turns each reply into one of three outcomes. A normal JSON
 * reply goes to the abstract onSuccess(JSONObject), a reply with an error_response object goes to
 * onErrorResponse, and a transport error with a nonzero code goes to onFailure(int, String). The
 * caller sets context, method and params so that token-expiry and timeout codes can refresh the
 * token, force a new login, or re-invoke the same method with the same params through
 * SelretixClient, passing this same callback again. onFinish runs after every response or failure
 * is handled, including one that has just started a refresh or a retry.
 */
package com.selretix.xutils;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.selretix.activity.LoginActivity;
import com.selretix.intf.SelretixClient;
import com.selretix.library.AndroidApplication;
import com.selretix.service.MessageService;
import com.selretix.utils.PhoneUtils;
import com.selretix.utils.SharedUtils;
import com.selretix.utils.SysUtils;

import java.net.SocketTimeoutException;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 对xUtils中的CallBack类的一层封装，统一处理错误
 * 
 * 
 */
public abstract class XRequestCallBack extends RequestCallBack<String> {
    private Context context;
    private String method;
    private Map<String, String> params;
    /**
     * Counts timeout retries of the pay method. It is only ever incremented, so its cap of 3 holds
     * for the whole life of this callback.
     */
    private int invokeTime;

    /**
     * 请求异常后的回调方法
     */
    public abstract void onFailure(int errorCode, String msg);

    /**
     * Empty hook for subclasses, called last on every path through both onSuccess and onFailure.
     */
    public void onFinish() {
    };
    
    /**
     * 错误请求返回回调（表示服务器处理错误）
     */
    public void onErrorResponse(ResponseInfo<String> responseInfo) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // 返回结果
        String result = responseInfo.result;
        LogUtils.d("接口返回信息：" + result);
        JSONObject json = null;
        try {
            // On a parse failure or an empty body the method returns here after onFinish, so
            // onErrorResponse does not run.
            json = JSONObject.parseObject(result);
            if (json == null) {
                throw new IllegalStateException("empty response");
            }
        } catch (Exception e) {
            LogUtils.e("返回数据格式异常:" + e.getMessage());
            SysUtils.ToastShort("系统繁忙，请稍后再试");
            onFinish();
            return;
        }

        String errorMsg;
        // An error reply has the form {"error_response":{"error_code":...,"error_message":...}}.
        if (json.containsKey("error_response")){
        	JSONObject errObj = json.getJSONObject("error_response");
            String errorCode = errObj.getString("error_code");
            // A null message becomes "", so the contains check on the system_error path cannot
            // throw.
            if( errObj.getString("error_message")  ==  null ){
            	errorMsg = "";
            } else {
            	errorMsg = errObj.getString("error_message");
            }
            if (errorCode != null && !"".equals(errorCode)) {
                // Without a context no code gets special handling, and the server's message is
                // only toasted.
                if (context!=null) {
					if ("api_router_access_token_overtime".equals(errorCode)) { // 通行证过期，刷新通行证
	                    errorMsg = "";
						// Clearing errorMsg stops the toast while the token refresh runs;
						// onErrorResponse is still called below.
						SelretixClient.refreshToken(context, method, params, this);
					} else if ("api_router_access_token_have_logout".equals(errorCode)
							|| "member_token_refresh_nonexistent".equals(errorCode)
							|| "member_token_refresh_logout".equals(errorCode)
							|| "api_router_access_token_no_existence".equals(errorCode)) { // refresh_token已过期
						errorMsg = "该账号已在其他设备登录，请重新登录";
						// Clears the stored login data, then finishes activities, stops
						// MessageService and opens LoginActivity.
						SharedUtils.removeSharedParam("IS_AUTOLOGIN");
						SharedUtils.removeSharedParam("PHONE");
						SharedUtils.removeSharedParam("PWD");
						SharedUtils.removeSharedParam("ACCESSTOKEN");
						SharedUtils.removeSharedParam("USERNAME");
						SharedUtils.removeSharedParam("MERBERID");
						
						AndroidApplication.Instance().finishActivity();
						context.stopService(new Intent(context, MessageService.class));
						// 跳转至登录页
						Intent intent = new Intent();
						intent.setClass(context, LoginActivity.class);
						context.startActivity(intent);
					} else if ("system_error".equals(errorCode)) {
						if (errorMsg.contains("java.net.SocketTimeoutException")) {
							if ("selretix.trade.pay.app".equals(method)) {
								// Traced: the first three timeouts raise invokeTime to 1, 2 and 3
								// and re-invoke each time, and the fourth shows "支付接口超时". On a
								// retry, errorMsg keeps the server's message, so that message is
								// still toasted below.
								if (invokeTime < 3) {
	                				invokeTime++;
		                		    SelretixClient.invoke(method,params,context,this);
		                		} else {
		                		    errorMsg = "支付接口超时";
		                		}
		                	} else {
		                		errorMsg = "接口超时";
		                	}
						} else {
							errorMsg = "系统繁忙，请稍后再试";
						}
					}
                }
            }
            if(errorMsg != null && !"".equals(errorMsg)){
            	SysUtils.ToastShort(errorMsg);
            }
            onErrorResponse(responseInfo);
        } else {
        	try {
        		// A normal reply wraps its payload in one top-level key, and the value of the
        		// first key is passed to onSuccess. An empty object makes next() throw, and
        		// exceptions thrown from the subclass's onSuccess are also caught here and shown
        		// as a toast.
        		json = json.getJSONObject(json.keySet().iterator().next());
        		onSuccess(json);
        	} catch (NullPointerException e) {
        		e.printStackTrace();
        		errorMsg = "接口解析异常:空指针";
        		LogUtils.d(errorMsg);
        		SysUtils.ToastShort("系统繁忙，请稍后再试");
        	} catch (Exception e) {
        		e.printStackTrace();
        		errorMsg = "接口解析异常:" + e.getMessage();
        		LogUtils.d(errorMsg);
        		SysUtils.ToastShort("系统繁忙，请稍后再试");
        	}
        }
        // This is reached after both error and success handling; a JSON parse failure calls
        // onFinish before returning.
        onFinish();
    }

    /**
     * 请求成功后的回调方法
     * 
     * @param resp
     */
    public abstract void onSuccess(JSONObject resp);

    @Override
    public void onFailure(HttpException error, String msg) {
        if (error != null)
            error.printStackTrace();

        // A code of 0 is handled here by looking at the cause and showing a toast; any other code
        // goes to the subclass's onFailure(int, String).
        int errorCode = error.getExceptionCode();
        LogUtils.d("======接口调用异常======");
        LogUtils.d("接口异常代码：" + errorCode);
        LogUtils.d("接口异常信息：" + msg);

        if (errorCode == 0) {
            if (error.getCause() instanceof ConnectTimeoutException) {
                SysUtils.ToastShort("亲，你的网络不太好！");
            } else if (error.getCause() instanceof SocketTimeoutException) {
                SysUtils.ToastShort("服务器繁忙，请稍后再试");
            } else if (!PhoneUtils.isNetworkAvailable(AndroidApplication.Instance())) {
                SysUtils.ToastShort("亲，你的网络不太好！");
            } else {
                SysUtils.ToastShort("系统繁忙");
            }
        } else {
            onFailure(errorCode, msg);
        }
        onFinish();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Only the token-expiry and re-login handling in onSuccess uses the context; when it is null,
     * those codes are only toasted.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
