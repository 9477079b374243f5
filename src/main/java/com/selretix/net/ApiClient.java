/*
 * Sends server calls for the static API wrappers. Each public entry copies its parameters, wraps
 * the ApiCallback in a Request and passes both to SelretixClient.invoke, so the caller's map is
 * not changed here. A Request registers with HttpClient on creation and ignores raw results once
 * cancelled. It turns JSON answers and errors into the callback's string-based calls, and hides
 * the shared progress bar when HttpClient.remove returns true. An expired-token error suppresses
 * the callback and skips that finish step.
 */
package com.selretix.net;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.selretix.ConfigManager;
import com.selretix.common.NumberProgressBar;
import com.selretix.intf.SelretixClient;
import com.selretix.xutils.XRequestCallBack;

import org.apache.http.entity.mime.content.FileBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Server calls of the new code family: the same protocol and transport as SelretixClient
 * (system parameters, signature, one URL, error handling of XRequestCallBack).
 */
public class ApiClient {

    public static void request(String method, Map<String, String> params, Context context, ApiCallback callback) {
        // A null params map is sent as an empty one.
        SelretixClient.invoke(method, copy(params), context, new Request(callback));
    }

    /** Multipart upload: the parameters as text parts plus the file as part "file". */
    public static void request(String method, Map<String, String> params, File file, Context context,
            ApiCallback callback) {
        // The entity carries only the file. The text parameters travel as the copied map through
        // invoke.
        MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        entity.addPart("file", new FileBody(file));
        SelretixClient.invoke(method, copy(params), entity, context, new Request(callback));
    }

    /**
     * sendRequest, postRequest and send are plain aliases of request.
     */
    public static void sendRequest(String method, Map<String, String> params, Context context, ApiCallback callback) {
        request(method, params, context, callback);
    }

    public static void postRequest(String method, Map<String, String> params, Context context, ApiCallback callback) {
        request(method, params, context, callback);
    }

    public static void send(String method, Map<String, String> params, Context context, ApiCallback callback) {
        request(method, params, context, callback);
    }

    /** Seller's order list; the request object's properties are the parameters. */
    public static void getOrderList(Context context, Object orderListReq, ApiCallback callback) {
        request("selretix.trade.store.list", toParams(orderListReq), context, callback);
    }

    /** Ships order items; postId is the express company, null unless sent by express. */
    public static void deliverOrder(Context context, Map<String, String> extra, long orderId, Integer deliverType,
            Long postId, String expressNo, List<Long> detailIds, ApiCallback callback) {
        // Keys from extra survive unless they clash with the fixed keys below, which overwrite
        // them.
        Map<String, String> params = copy(extra);
        params.put("order_id", String.valueOf(orderId));
        // A null deliverType or postId becomes a null map value, not the text "null".
        params.put("deliver_type", deliverType == null ? null : String.valueOf(deliverType));
        params.put("post_id", postId == null ? null : String.valueOf(postId));
        params.put("express_no", expressNo);
        // Joins detailIds with commas: [3, 7] gives "3,7", and an empty list gives "". A null list
        // throws in the loop.
        StringBuilder ids = new StringBuilder();
        for (Long id : detailIds) {
            ids.append(ids.length() > 0 ? "," : "").append(id);
        }
        params.put("order_detail_ids", ids.toString());
        request("selretix.app.order.deliver", params, context, callback);
    }

    /** A request object's non-null properties as parameters (fastjson naming). */
    public static Map<String, String> toParams(Object req) {
        Map<String, String> params = new HashMap<String, String>();
        JSONObject json = (JSONObject) JSON.toJSON(req);
        for (String key : json.keySet()) {
            Object value = json.get(key);
            // Null properties are skipped. Other values are sent as their toString text, so an
            // Integer 5 becomes "5".
            if (value != null) {
                params.put(key, value.toString());
            }
        }
        return params;
    }

    private static Map<String, String> copy(Map<String, String> params) {
        return params == null ? new HashMap<String, String>() : new HashMap<String, String>(params);
    }

    /** Hands XRequestCallBack's results on to an ApiCallback unless cancelled (HttpClient). */
    static class Request extends XRequestCallBack {
        final ApiCallback callback;
        /**
         * Package-level flag. While it is true, onStart and both raw result handlers do nothing.
         */
        boolean cancelled;
        /** An expired token is being refreshed; the call is then sent again with this callback. */
        private boolean refreshing;

        Request(ApiCallback callback) {
            this.callback = callback;
            // Registering here makes each Request pending from creation until onFinish removes it.
            HttpClient.add(this);
        }

        /** The current screen's progress bar shows while requests are pending. */
        @Override
        public void onStart() {
            NumberProgressBar bar = ConfigManager.progressBar;
            if (bar != null && !cancelled) {
                bar.setProgress(50);
                bar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            if (!cancelled) {
                super.onSuccess(responseInfo);
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            if (!cancelled) {
                super.onFailure(error, msg);
            }
        }

        @Override
        public void onSuccess(JSONObject resp) {
            // The payload goes back as JSON text, so each callback parses it into its own type.
            callback.onSuccess(resp.toJSONString());
        }

        @Override
        public void onErrorResponse(ResponseInfo<String> responseInfo) {
            JSONObject error = JSON.parseObject(responseInfo.result).getJSONObject("error_response");
            // An overtime token with a live context only sets refreshing, so the callback hears
            // nothing this round. Without a context, the error is reported as a normal failure.
            if ("api_router_access_token_overtime".equals(error.getString("error_code")) && getContext() != null) {
                refreshing = true;
                return;
            }
            callback.onFailure(error.getString("error_code"), error.getString("error_message"));
        }

        @Override
        public void onFailure(int errorCode, String msg) {
            // The numeric code is turned into text so that both kinds of failure share one
            // callback signature.
            callback.onFailure(String.valueOf(errorCode), msg);
        }

        @Override
        public void onFinish() {
            // After a token refresh, this finish is skipped and the flag reset. The Request stays
            // registered, the bar stays visible, and callback.onFinish is not called yet.
            if (refreshing) {
                refreshing = false;
                return;
            }
            // The bar is set to 100 and hidden only when HttpClient.remove returns true.
            // callback.onFinish runs either way.
            if (HttpClient.remove(this) && ConfigManager.progressBar != null) {
                ConfigManager.progressBar.setProgress(100);
                ConfigManager.progressBar.setVisibility(View.GONE);
            }
            callback.onFinish();
        }
    }
}
