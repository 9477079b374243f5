package com.selretix.net;

/**
 * Result of an ApiClient call, delivered on the main thread. The error toasts, token refresh and
 * forced logout are done before (see xutils.XRequestCallBack).
 */
public abstract class ApiCallback {

    /** @param json the payload object under the response's wrapper key, as JSON text */
    public abstract void onSuccess(String json);

    /**
     * An error_response (code = its error_code, the message is already shown) or an HTTP
     * failure (code = the status).
     */
    public void onFailure(String code, String message) {
    }

    /** Runs last, after success or failure. */
    public void onFinish() {
    }
}
