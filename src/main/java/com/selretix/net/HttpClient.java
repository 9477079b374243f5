package com.selretix.net;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pending ApiClient requests, so that a closing screen gets no answers any more.
 */
public class HttpClient {

    private static final List<ApiClient.Request> pending = new ArrayList<ApiClient.Request>();

    static void add(ApiClient.Request request) {
        pending.add(request);
    }

    /** true when no request is pending any more. */
    static boolean remove(ApiClient.Request request) {
        pending.remove(request);
        return pending.isEmpty();
    }

    /** Drops the answers of the activity's requests; tag null = all of them, else one callback's. */
    public static void cancelAll(Activity activity, Object tag) {
        for (ApiClient.Request request : new ArrayList<ApiClient.Request>(pending)) {
            if (request.getContext() == activity && (tag == null || tag == request.callback)) {
                request.cancelled = true;
                pending.remove(request);
            }
        }
    }
}
