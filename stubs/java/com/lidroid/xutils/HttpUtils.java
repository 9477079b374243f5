// Stand-in for the xUtils 2 library (com.lidroid.xutils).
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.HttpEntity;
import org.apache.http.conn.ConnectTimeoutException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Requests run on background threads; callbacks are delivered on the main looper. */
public class HttpUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "HttpUtils");
        t.setDaemon(true);
        return t;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int connectTimeout = 15000;
    private int soTimeout = 15000;
    /**
     * Zero by default, so a failed request is not repeated. xUtils retries three times unless
     * configured otherwise.
     */
    private int retryCount;

    public HttpUtils configTimeout(int timeout) {
        connectTimeout = timeout;
        return this;
    }

    public HttpUtils configSoTimeout(int timeout) {
        soTimeout = timeout;
        return this;
    }

    public HttpUtils configRequestRetryCount(int count) {
        retryCount = count;
        return this;
    }

    /**
     * Returns nothing, so a request can't be cancelled. xUtils' send and download return an
     * HttpHandler for that.
     */
    public void send(HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
        async(method, url, params, null, callBack);
    }

    public void download(String url, String target, RequestCallBack<File> callBack) {
        async(HttpMethod.GET, url, null, new File(target), callBack);
    }

    /** Answers any status; I/O errors (connect timeout as ConnectTimeoutException) are thrown. */
    public ResponseStream sendSync(HttpMethod method, String url, RequestParams params) throws IOException {
        for (int i = 0;; i++) {
            try {
                return open(method, url, params);
            } catch (IOException e) {
                if (i >= retryCount) throw e;
            }
        }
    }

    private ResponseStream open(HttpMethod method, String url, RequestParams params) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(soTimeout);
        conn.setRequestMethod(method.name());
        HttpEntity body = params == null ? null : params.getEntity();
        if (body != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", body.getContentType().getValue());
        }
        try {
            conn.connect();
        } catch (SocketTimeoutException e) {
            throw (IOException) new ConnectTimeoutException(e.getMessage()).initCause(e);
        }
        if (body != null) {
            try (OutputStream out = conn.getOutputStream()) {
                body.writeTo(out);
            }
        }
        // xUtils' sendSync instead throws HttpException for a status of 300 or more that is not a
        // redirect.
        int code = conn.getResponseCode();
        InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        return new ResponseStream(code, conn.getContentLengthLong(), in != null ? in : new ByteArrayInputStream(new byte[0]));
    }

    @SuppressWarnings("unchecked")
    private <T> void async(HttpMethod method, String url, RequestParams params, File target, RequestCallBack<T> callBack) {
        mainHandler.post(callBack::onStart);
        POOL.execute(() -> {
            try {
                ResponseStream rs = sendSync(method, url, params);
                if (rs.getStatusCode() >= 300) {
                    String msg = rs.readString();
                    HttpException e = new HttpException(rs.getStatusCode(), msg);
                    mainHandler.post(() -> callBack.onFailure(e, msg));
                    return;
                }
                if (target != null && target.getParentFile() != null) target.getParentFile().mkdirs();
                long total = rs.getContentLength();
                long current = 0;
                OutputStream out = target != null ? new FileOutputStream(target) : new ByteArrayOutputStream();
                try (InputStream in = rs.getBaseStream(); OutputStream o = out) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1;) {
                        o.write(buf, 0, n);
                        current += n;
                        long c = current;
                        mainHandler.post(() -> callBack.onLoading(total, c, false));
                    }
                } catch (IOException e) {
                    if (target != null) target.delete();
                    throw e;
                }
                Object result = target != null ? target
                        : new String(((ByteArrayOutputStream) out).toByteArray(), StandardCharsets.UTF_8);
                mainHandler.post(() -> callBack.onSuccess(new ResponseInfo<>((T) result)));
            } catch (Exception e) {
                HttpException he = new HttpException(e);
                mainHandler.post(() -> callBack.onFailure(he, e.getMessage()));
            }
        });
    }
}
