package com.selretix;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selretix.common.AppConfig;
import com.selretix.db.CommonDao;
import com.selretix.library.AndroidApplication;
import com.selretix.utils.PrefsUtils;
import com.selretix.vo.CommonVo;
import com.selretix.vo.response.StoreInfoResp$StoreInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The one Application object of both code families: AndroidApplication (old family) plus the
 * new family's store info, JSON cache, icon font and screen lists.
 */
public class ApplicationMain extends AndroidApplication {

    /** Icon font drawn by IconDrawable and MyTextView. */
    public static Typeface typeface;

    private static StoreInfoResp$StoreInfo storeInfo;
    private static CommonDao dbHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        ConfigManager.imageLoader = ImageLoader.getInstance();
        typeface = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        AppConfig.screenWidth = AppConfig.width = dm.widthPixels;
        AppConfig.screenHeight = dm.heightPixels;
        AppConfig.cacheDir = getCacheDir().getPath();
        AppConfig.imageCacheDir = dir(new File(getCacheDir(), "images"));
        File files = getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir();
        AppConfig.photoDir = AppConfig.PHOTO_DIR = dir(new File(files, "Camera"));
    }

    private static String dir(File dir) {
        dir.mkdirs();
        return dir.getPath();
    }

    public static ApplicationMain getInstance() {
        return (ApplicationMain) Instance();
    }

    public static StoreInfoResp$StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public static void setStoreInfo(StoreInfoResp$StoreInfo info) {
        storeInfo = info;
    }

    /** DAO of the JSON cache table (rows keyed by column "purpose"). */
    public static CommonDao getDbHelper() {
        if (dbHelper == null) {
            dbHelper = new CommonDao(Instance());
        }
        return dbHelper;
    }

    /**
     * Cache key of a purpose; a per-member purpose gets the logged-in member id appended, so one
     * member never reads another's rows.
     */
    public static String cachePurpose(String purpose, boolean perMember) {
        return perMember ? purpose + "_" + PrefsUtils.getString("MERBERID", "") : purpose;
    }

    /** Newest cached row of the purpose, null when there is none. */
    public static CommonVo getCommonVoByPurpose(String purpose, boolean perMember) {
        List<CommonVo> rows = getDbHelper().queryByColumn("purpose", cachePurpose(purpose, perMember));
        return rows == null || rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** Per-member cache of a paged list, e.g. ("order_page_1", "2,3", "wait_pay"). */
    public static CommonVo getCache(String key, String orderType, String status) {
        return getCommonVoByPurpose(key + "_" + orderType + "_" + status, true);
    }

    private static void finishAll(List<Activity> activities) {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    public static void finishMainActivities() {
        finishAll(ConfigManager.mainActivities);
    }

    public static void finishSubActivities() {
        finishAll(ConfigManager.subActivities);
    }

    /** Closes every screen of the new family. */
    public static void clearActivityStack() {
        finishAll(ConfigManager.mainActivities);
        finishAll(ConfigManager.otherActivities);
    }

    /** Closes every screen of both families. */
    public static void exitApp() {
        clearActivityStack();
        finishSubActivities();
        Instance().exit();
    }
}
