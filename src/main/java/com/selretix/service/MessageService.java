package com.selretix.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selretix.R;
import com.selretix.activity.message.MemberTalkRecordActivity;
import com.selretix.activity.message.MessageManageActivity;
import com.selretix.library.AndroidApplication;
import com.selretix.utils.SharedUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Bound service that relays push messages to every bound client and shows a buyer-message
 * notification unless that conversation is already on screen.
 */
public class MessageService extends Service implements Handler.Callback {

    private static final String TAG = MessageService.class.getName();

    private PushMessageReceiver pushMessageReceiver;

    private int newMsgNum;

    private static final Gson gson = new GsonBuilder().create();

    private static final int CUSTOM_VIEW_ID = 1;

    /**
     * One binder is added on each onBind call, and every binder with a callback receives each
     * pushed message.
     */
    private ArrayList<ServiceBinder> serviceBinders = new ArrayList<ServiceBinder>();

    public interface ServiceCallback {
        void onPushMessage(String message);
    }

    public interface IService {
        int getCount();

        void setServiceCallback(ServiceCallback callback);
    }

    private class ServiceBinder extends Binder implements IService {
        private ServiceCallback callback;

        public int getCount() {
            return newMsgNum;
        }

        public void setServiceCallback(ServiceCallback callback) {
            this.callback = callback;
        }
    }

    /**
     * Sends the raw message text to every client that has a callback. A failing callback is only
     * logged, so the remaining clients still get the message.
     */
    private void pushMessage(String msg) {
        if (serviceBinders != null) {
            for (ServiceBinder serviceBinder :
                    serviceBinders) {
                if (serviceBinder != null && serviceBinder.callback != null)
                    try {
                        serviceBinder.callback.onPushMessage(msg);
                    } catch (Exception ex) {
                        Log.e(TAG, ex.getMessage());
                    }
            }
        }
    }

    public MessageService() {
    }


    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind");
        // Each bind gets its own binder, so each client keeps its own callback.
        ServiceBinder serviceBinder = new ServiceBinder();
        serviceBinders.add(serviceBinder);
        return serviceBinder;
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate");
        super.onCreate();

        // This runs on the receiver's polling thread, not the main thread.
        pushMessageReceiver = new PushMessageReceiver(this, new PushMessageReceiver.PushMessageCallback() {
            @Override
            public void onMessage(Map<String, String> data) {
                String msg = data.get("msg");
                Log.d(TAG, msg);
                String token = SharedUtils.getSharedParams("ACCESSTOKEN", "");
                String mermberId = SharedUtils.getSharedParams("MERBERID", "");
                // Only JSON-looking messages update counts and notify, and only while a token and
                // member id are stored. Every message still reaches bound clients through
                // pushMessage below.
                if (msg.startsWith("{") && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(mermberId)) {
                    try {
                        Log.d(TAG, msg);
                        Map<String, Object> map = gson.fromJson(msg, Map.class);
                        String buyer_key = (String)map.get("buyer_key");
                        String talk_content = (String)map.get("talk_content");
                        CharSequence contentTitle = "买家";
                        // talk_content arrives URL-encoded and is decoded here as UTF-8.
                        CharSequence contentText = URLDecoder.decode(talk_content, "UTF-8");
                        Map<String, Integer> msssageMap = AndroidApplication.Instance().getNewMsgMap();
                        if (msssageMap == null)
                            msssageMap = new HashMap<String, Integer>();
                        // This is the unread count per buyer. For example, a third message from
                        // the same buyer_key raises its count from 2 to 3.
                        Integer msg_count = msssageMap.get(buyer_key) == null ? 0 : msssageMap.get(buyer_key);
                        msg_count++;
                        msssageMap.put(buyer_key, msg_count);
                        AndroidApplication.Instance().setNewMsgMap(msssageMap);
                        // The number of distinct buyers with unread messages decides which screen
                        // the notification opens.
                        Set<String> newBuyerSet = AndroidApplication.Instance().getNewMsgBuyerSet();
                        if (newBuyerSet == null)
                            newBuyerSet = new HashSet<String>();
                        newBuyerSet.add(buyer_key);
                        AndroidApplication.Instance().setNewMsgBuyerSet(newBuyerSet);
                        // The total unread count rises only when a notification is shown. A
                        // suppressed message changes only the per-buyer map and buyer set.
                        if (isNotify(buyer_key)) {
                            newMsgNum = AndroidApplication.Instance().getNewMsgNum();
                            newMsgNum++;
                            AndroidApplication.Instance().setNewMsgNum(newMsgNum);
                            String ns = Context.NOTIFICATION_SERVICE;
                            NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

                            NotificationCompat.Builder mBuilder =
                                    new NotificationCompat.Builder(MessageService.this)
                                            .setSmallIcon(R.drawable.logo)
                                            .setContentTitle(contentTitle + " (" + newMsgNum + "条新消息)")
                                            .setContentText(contentText)
                                            .setDefaults(Notification.DEFAULT_ALL)
                                            .setTicker(contentText)
                                            .setAutoCancel(true)
                                            .setWhen(System.currentTimeMillis());
                            Intent notificationIntent = new Intent();
                            // With two or more buyers, the notification opens the message list and
                            // the title shows the buyer count, e.g. "2个买家 (5条新消息)". With one
                            // buyer, it opens that buyer's talk record directly.
                            if (newBuyerSet.size() > 1) {
                                notificationIntent.setClass(MessageService.this, MessageManageActivity.class);
                                mBuilder.setContentTitle(newBuyerSet.size() + "个" + contentTitle + " (" + newMsgNum + "条新消息)");
                            } else {
                                Bundle notificationBundle = new Bundle();
                                notificationBundle.putString("buyer_key", buyer_key);
                                notificationIntent.setClass(MessageService.this, MemberTalkRecordActivity.class);
                                notificationIntent.putExtras(notificationBundle);
                            }
                            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching
                            // PendingIntent, so the newest buyer_key is the one delivered.
                            PendingIntent contentIntent = PendingIntent.getActivity(MessageService.this,
                                    PendingIntent.FLAG_UPDATE_CURRENT, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            mBuilder.setContentIntent(contentIntent);
                            // A fixed id means each new notification replaces the previous one
                            // instead of stacking.
                            mNotificationManager.notify(1, mBuilder.build());
                        }
                    } catch (Exception ex) {
                        // A malformed message skips only the notification; clients still receive
                        // it below.
                        Log.d(TAG, ex.getMessage());
                    }
                }
                pushMessage(msg);
            }
        });
        pushMessageReceiver.start();
    }

    /**
     * Suppresses the notification while the message list is open without a talk screen. It also
     * suppresses it while the talk screen shows this buyer.
     */
    private boolean isNotify(String buyer_key) {
        boolean notify = true;
        if (MessageManageActivity.instance != null && MemberTalkRecordActivity.instance == null)
            notify = false;
        if (MemberTalkRecordActivity.instance != null && buyer_key.equals(MemberTalkRecordActivity.instance.getBuyerKey()))
            notify = false;
        return notify;
    }

    @Override
    public void onDestroy() {
        // Stops polling and unregisters the connectivity receiver before teardown.
        if (pushMessageReceiver != null) {
            pushMessageReceiver.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Log.d(TAG, "onStart");
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj must be a HashMap with the keys channel, to, id and msg.
        HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;

        RemoteViews contentView = new RemoteViews(getPackageName(),
                R.layout.activity_notice);
        contentView.setImageViewResource(R.id.imageView1, R.drawable.logo);
        contentView.setTextViewText(R.id.textView1, "channel: " + map.get("channel") +
                " to: " + map.get("to") +
                " id: " + map.get("id") +
                " msg: " + map.get("msg"));

        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.logo)
                        .setContentTitle("买家消息")
                        .setContentText("买家消息")
                        .setContent(contentView)
                        .setDefaults(Notification.DEFAULT_ALL);

        // CUSTOM_VIEW_ID is 1, the same id used for buyer notifications, so each replaces the
        // other.
        mNotificationManager.notify(CUSTOM_VIEW_ID, mBuilder.build());

        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
