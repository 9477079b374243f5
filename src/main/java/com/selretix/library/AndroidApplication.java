/*
 * Application object that publishes itself as a static instance in onCreate and sets up the image
 * loader there. It keeps two lists of open activities; screens add themselves to these, and the
 * finish methods close the screens and empty the lists. It builds server addresses from
 * GlobalVal's host and port, and holds message counters and maps that screens read and write
 * through getters and setters. Instance() returns null until onCreate has run.
 */
package com.selretix.library;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.selretix.activity.MainActivity;
import com.selretix.activity.myorder.MyShopCartActivity;
import com.selretix.common.GlobalVal;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 应用程序对象：界面栈、消息计数与接口地址
 */
public class AndroidApplication extends Application {

    private static AndroidApplication instance;

    private List<Activity> activityList = new LinkedList<Activity>();
    private List<Activity> cachedActivityList = new LinkedList<Activity>();

    private int newMsgNum;
    private Map<String, Integer> newMsgMap = new HashMap<String, Integer>();
    private Set<String> newMsgBuyerSet = new HashSet<String>();
    private Map<String, Integer> colorMap = new HashMap<String, Integer>();

    private String tradeNo;
    private String payAmount;
    private String storeId;

    public static AndroidApplication Instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Uses the default configuration. ImageLoader must be initialised before any screen loads
        // images.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public String getIntfUrl() {
        // Plain HTTP. Host and port are read on each call, so a change to GlobalVal takes effect
        // at once.
        return "http://" + GlobalVal.gblRemoteIP + ":" + GlobalVal.gblRemotePort + "/router";
    }

    public String getMessageUrl() {
        return "http://" + GlobalVal.gblRemoteIP + ":" + GlobalVal.gblRemotePort + "/message";
    }

    public String getAppPwd() {
        return "selretixapp";
    }

    public void addActivity(Activity activity) {
        // Finished entries are dropped first, so the list does not keep closed screens.
        dropFinished(activityList);
        activityList.add(activity);
    }

    /** Screens that were finished since they were added are let go. */
    private static void dropFinished(List<Activity> activities) {
        // Iterates over a copy, because removing from the list while walking it would throw
        // ConcurrentModificationException.
        for (Activity activity : new LinkedList<Activity>(activities)) {
            if (activity.isFinishing()) {
                activities.remove(activity);
            }
        }
    }

    public void finishActivity() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        // Cleared after finishing, so a later call does not finish the same screens twice.
        activityList.clear();
    }

    public void addCachedActivity(Activity activity) {
        dropFinished(cachedActivityList);
        cachedActivityList.add(activity);
    }

    public void finishCachedActivity() {
        for (Activity activity : cachedActivityList) {
            activity.finish();
        }
        cachedActivityList.clear();
    }

    /**
     * 关闭主页以外的界面
     */
    public void jumpToMyOrder() {
        // Every screen that is not a MainActivity is finished and dropped, so only main screens
        // stay in the list. The copy lets removal happen inside the loop.
        for (Activity activity : new LinkedList<Activity>(activityList)) {
            if (!(activity instanceof MainActivity)) {
                activity.finish();
                activityList.remove(activity);
            }
        }
    }

    /**
     * 关闭采购车界面
     */
    public void finishShopCartActivity() {
        for (Activity activity : new LinkedList<Activity>(activityList)) {
            // instanceof also matches subclasses of MyShopCartActivity.
            if (activity instanceof MyShopCartActivity) {
                activity.finish();
                activityList.remove(activity);
            }
        }
    }

    public void exit() {
        finishActivity();
        // Closes screens only; nothing here ends the process.
        finishCachedActivity();
    }

    public int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Pixels of the default display, as the activity's window manager reports them.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public int getNewMsgNum() {
        return newMsgNum;
    }

    public void setNewMsgNum(int newMsgNum) {
        this.newMsgNum = newMsgNum;
    }

    public Map<String, Integer> getNewMsgMap() {
        // Returns the live map, so a caller's changes are seen by every other reader.
        return newMsgMap;
    }

    public void setNewMsgMap(Map<String, Integer> newMsgMap) {
        this.newMsgMap = newMsgMap;
    }

    public Set<String> getNewMsgBuyerSet() {
        return newMsgBuyerSet;
    }

    public void setNewMsgBuyerSet(Set<String> newMsgBuyerSet) {
        this.newMsgBuyerSet = newMsgBuyerSet;
    }

    public Map<String, Integer> getColorMap() {
        return colorMap;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
