/*
 * Wraps one shared xUtils HttpUtils client, set up once in a static block with 30-second connect
 * and socket timeouts and no retries. It offers an asynchronous POST that hands the response to a
 * callback and a blocking POST that packs the outcome into a SyncResult. In that result,
 * resultCode 0 means HTTP 200 with the body parsed as JSON, -2 means a non-200 status, and -1
 * means an exception, with a user-facing message chosen by exception type.
 */
package com.selretix.xutils;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.selretix.model.SyncResult;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 对HttpUtils的一层封装
 * 
 * 
 */
public class XHttpUtils {
    private static HttpUtils httpClient = null;
    /**
     * The two timeouts are in milliseconds, so 30000 means 30 seconds for connecting and for
     * reading the socket.
     */
    private static final int REQ_TIME_OUT = 30000;
    private static final int SO_TIME_OUT = 30000;
    private static final int RETRY_TIME = 0;

    static {
        httpClient = new HttpUtils();
        httpClient.configTimeout(REQ_TIME_OUT);
        httpClient.configSoTimeout(SO_TIME_OUT);
        // A retry count of 0 means a failed request is sent only once.
        httpClient = httpClient.configRequestRetryCount(RETRY_TIME);
    }

    public static void printErrorInfo(int errorCode, String msg) {
        LogUtils.d("===接口异常===");
        LogUtils.d("错误代码：" + errorCode + " 错误信息：" + msg);
    }

    public static void post(String url, RequestParams params,
            RequestCallBack<String> callBack) {
        httpClient.send(HttpRequest.HttpMethod.POST, url, params, callBack);
    }

    // 同步post方式请求数据
    public static SyncResult post(String url, RequestParams params) {
        SyncResult result = new SyncResult();
        try {
            // sendSync blocks until a response arrives or a timeout fires, so this overload must
            // not run on the UI thread.
            ResponseStream rs = httpClient.sendSync(HttpRequest.HttpMethod.POST, url,
                    params);
            if (rs.getStatusCode() == 200) {
                result.setResultCode(0);
                result.setResultMsg("调用成功");
                result.setStateCode(rs.getStatusCode());

                String resMsg = rs.readString();
                // If the body is not valid JSON, the exception goes to the generic catch. That
                // catch overwrites resultCode 0 with -1 and "未知异常", while stateCode stays 200.
                JSONObject json = JSONObject.parseObject(resMsg);
                result.setResponseMsg(resMsg);
                result.setResponseJson(json);
            } else {
                result.setResultCode(-2);
                result.setResultMsg("网络请求失败");
                result.setStateCode(rs.getStatusCode());
                // For a non-200 reply the body is never read, and its stream is closed here.
                rs.getBaseStream().close();
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            LogUtils.d("同步请求接口异常:" + e.getMessage());
            setExceptionInfo(result, "服务器繁忙，请稍后再试");
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
            LogUtils.d("同步请求接口异常:" + e.getMessage());
            setExceptionInfo(result, "亲，你的网络不太好！");
        } catch (UnknownHostException e) {
            e.printStackTrace();
            LogUtils.d("同步请求接口异常:" + e.getMessage());
            setExceptionInfo(result, "亲，你的网络不太好！");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("同步请求接口异常:" + e.getMessage());
            setExceptionInfo(result, "未知异常");
        }
        return result;
    }

    /**
     * Sets only the code and the message, so stateCode keeps its default after an exception.
     */
    private static void setExceptionInfo(SyncResult result, String errorMsg) {
        result.setResultCode(-1);
        result.setResultMsg(errorMsg);
    }
}
