package com.selretix;

import android.app.Activity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selretix.common.NumberProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局配置：图片加载器、界面列表、支付渠道编码
 */
public class ConfigManager {

    /** Set by ApplicationMain.onCreate after the loader has been initialised. */
    public static ImageLoader imageLoader;
    public static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_img1).showImageOnFail(R.drawable.default_img1)
            .showImageForEmptyUri(R.drawable.default_img1).cacheInMemory(true).cacheOnDisk(true).build();

    /** Screens on activity.BaseActivity (main tabs and their sub screens). */
    public static List<Activity> mainActivities = new ArrayList<Activity>();
    /** Register / reset-password flow screens. */
    public static List<Activity> subActivities = new ArrayList<Activity>();
    /** Supply-center screens. */
    public static List<Activity> otherActivities = new ArrayList<Activity>();

    /** Header progress bar of the last screen built with a header. */
    public static NumberProgressBar progressBar;

    public static String walletPurpose = "wallet";
    public static String alipayPurpose = "alipay";
    public static String wechatpayPurpose = "wechatpay";
    public static String chinapayPurpose = "chinapay";
}
