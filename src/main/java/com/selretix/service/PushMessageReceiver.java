/*
 * Long-polls a message URL on a background thread, reads the response as newline-separated JSON
 * lines, and hands each parsed message to a callback as a string map. start() launches the poll
 * loop and registers a connectivity receiver. The receiver sets isNetworkConnected and notifies
 * the shared lock, which wakes the loop. Each request sends last_public_id and last_private_id,
 * which are updated from received messages so the next poll continues after them. stop()
 * unregisters that receiver and sets shutdown under the lock, so it must follow start().
 */
package com.selretix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.selretix.library.AndroidApplication;
import com.selretix.utils.SharedUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PushMessageReceiver {

    private static final String TAG = PushMessageReceiver.class.getName();

    /**
     * Timeouts in milliseconds: 5 s to connect, 200 s per read so the server can hold a poll open,
     * and 3 s between polls.
     */
    private static final int connect_timeout = 5000;

    private static final int read_timeout = 200000;

    private static final int wait_timeout = 3000;

    private PushMessageCallback callback;

    private Context context;

    /**
     * Both flags are written under lock by other threads and read by the poll loop outside it,
     * hence volatile.
     */
    private volatile boolean shutdown;

    private volatile boolean isNetworkConnected;

    private final Object lock = new Object();

    /**
     * Start at 0 and are sent on every request, so the first poll asks from the beginning.
     */
    private volatile long last_public_id;

    private volatile long last_private_id;

    private String messageUrl = "";

    private String token = "";

    private String mermberId = "";

    public interface PushMessageCallback {
        void onMessage(Map<String, String> map);
    }

    public PushMessageReceiver(Context context, PushMessageCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void start() {
        Log.d(TAG, "start");
        new Thread(new Runnable() {

            @Override
            public void run() {
                // URL, token and member id are read once per start(), so changes saved later are
                // not seen until the next start().
                messageUrl = AndroidApplication.Instance().getMessageUrl();
                token = SharedUtils.getSharedParams("ACCESSTOKEN", "");
                mermberId = SharedUtils.getSharedParams("MERBERID", "");
                while (!shutdown) {
                    // isNetworkConnected starts false, so no request is made until the receiver
                    // reports a connection. With an empty token or member id the loop only waits 3
                    // s per round and never polls.
                    if (isNetworkConnected && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(mermberId))
                        readStream(messageUrl + "?channel=" + "6" + "&to=" + mermberId + "&key=" + token + "&type=1" + "&last_public_id=" + last_public_id + "&last_private_id=" + last_private_id);
                    // The flags are checked again inside synchronized because writers change them
                    // under the same lock. A notify that comes between the outer check and wait()
                    // therefore cannot be lost.
                    if (!shutdown && !isNetworkConnected) {
                        synchronized (lock) {
                            if (!shutdown && !isNetworkConnected) {
                                try {
                                    // Untimed wait: only a connectivity broadcast or stop() wakes
                                    // the loop while offline.
                                    lock.wait();
                                } catch (InterruptedException e) {
                                }
                            }
                        }
                    } else if (!shutdown) {
                        synchronized (lock) {
                            if (!shutdown) {
                                try {
                                    // Pauses 3 s between polls, including after errors or non-200
                                    // replies. A connectivity change or stop() cuts the pause
                                    // short.
                                    lock.wait(wait_timeout);
                                } catch (InterruptedException e) {
                                }
                            }
                        }
                    }
                }
                Log.d(TAG, "thread exit.");
            }
        }).start();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The thread is already running here, but it blocks until this receiver delivers a
        // connected state.
        context.registerReceiver(broadcastReceiver, intentFilter);
    }

    public void stop() {
        // Unregistering a receiver that was never registered throws, so stop() is valid only after
        // start(). The loop exits once its current request returns.
        context.unregisterReceiver(broadcastReceiver);
        synchronized (lock) {
            shutdown = true;
            lock.notifyAll();
        }
    }

    private void prepareConnection(HttpURLConnection conn) {
        if (conn instanceof HttpsURLConnection) {
            // Keep the platform's certificate and host name checks
            ((HttpsURLConnection) conn).setSSLSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory());
            ((HttpsURLConnection) conn).setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        }
    }

    private void readStream(String streamUrl) {
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;

        Pattern pattern = Pattern.compile("\\n");
        // The access key is masked before logging
        Log.d(TAG, streamUrl.replaceAll("&key=[^&]*", "&key=***"));
        try {
            URL url = new URL(streamUrl);

            urlConnection = (HttpURLConnection) url.openConnection();
            prepareConnection(urlConnection);
            urlConnection.setConnectTimeout(connect_timeout);
            // When the read timeout expires, the IOException is caught below and the loop simply
            // polls again.
            urlConnection.setReadTimeout(read_timeout);
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();
            int status = urlConnection.getResponseCode();
            // Any status other than 200 ends the request without reading the body.
            if (status == HttpURLConnection.HTTP_OK) {
                inputStream = urlConnection.getInputStream();
                byte[] buff = new byte[1024];
                StringBuilder builder = new StringBuilder();
                while (true) {
                    int cbio = inputStream.read(buff);
                    // The loop ends only when the stream is finished and nothing is left buffered,
                    // so a final line without a newline is still delivered.
                    if (cbio == -1 && builder.length() == 0) {
                        break;
                    }
                    String newtext = null;
                    if (cbio > 0) {
                        builder.append(new String(buff, 0, cbio, "UTF-8"));
                        // Only complete lines are taken. For example, chunks "{a}\n{b" give
                        // newtext "{a}" and leave "{b" buffered. The end of the stream then yields
                        // "{b", and the next -1 breaks.
                        int endpos = builder.lastIndexOf("\n");
                        if (endpos >= 0) {
                            newtext = builder.substring(0, endpos);
                            builder.delete(0, endpos + 1);
                        }
                    } else {
                        // A zero-length read or the end of the stream hands over the whole
                        // buffered text.
                        newtext = builder.toString();
                        if (cbio == -1) {
                            builder.setLength(0);
                        }
                    }
                    if (newtext == null || newtext.length() == 0) {
                        continue;
                    }

                    // newtext holds no trailing newline, so the split yields only the lines. Blank
                    // lines between them are skipped below.
                    String[] msgs = pattern.split(newtext);
                    for (String msg : msgs) {
                        Log.d(TAG, "msg: " + msg);
                        if (msg.length() == 0) {
                            continue;
                        }
                        // Only lines framed by braces are parsed; any other line, such as a
                        // keep-alive, is just logged.
                        if (msg.charAt(0) == '{' &&
                                msg.charAt(msg.length() - 1) == '}') {
                            Map<String, String> map = null;
                            try {
                                JSONObject jsonObject = (JSONObject) new JSONTokener(msg).nextValue();
                                // If any of the four keys is missing, a JSONException drops the
                                // message before the ids or the callback are touched.
                                Long id = jsonObject.getLong("id");
                                String channel = jsonObject.getString("channel");
                                String to = jsonObject.getString("to");
                                String m = jsonObject.getString("msg");
                                // An empty "to" marks a public message. The id is recorded before
                                // the callback runs, so a callback failure does not cause the
                                // message to be re-requested.
                                if (to.length() == 0) {
                                    last_public_id = id;
                                } else {
                                    last_private_id = id;
                                }
                                map = new HashMap<String, String>();
                                map.put("channel", channel);
                                map.put("to", to);
                                map.put("id", String.valueOf(id));
                                map.put("msg", m);
                                if (callback != null) {
                                    try {
                                        // Exceptions from the callback are logged, so one failing
                                        // handler does not end the stream.
                                        callback.onMessage(map);
                                    } catch (Exception ex) {
                                        Log.e(TAG, ex.getMessage());
                                    }
                                }
                            } catch (JSONException e) {

                            }
                        }
                    }
                }
            }
        } catch (IOException ex) {
            Log.e(TAG, "readStream: " + ex.getMessage());
        } finally {
            Log.d(TAG, "disconnect");
            // Runs for success, error status or IOException, so each poll releases its stream and
            // connection.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // A missing active network is treated as disconnected. The flag is set under lock
                // and waiters are notified, so the poll loop re-evaluates at once.
                if (networkInfo != null && networkInfo.isConnected()) {
                    synchronized (lock) {
                        isNetworkConnected = true;
                        lock.notifyAll();
                    }
                    String name = networkInfo.getTypeName();
                    Log.d(TAG, "Network type name: " + name);
                } else {
                    synchronized (lock) {
                        isNetworkConnected = false;
                        lock.notifyAll();
                    }
                }
            }
        }
    };
}
