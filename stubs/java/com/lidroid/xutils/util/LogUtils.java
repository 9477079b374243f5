// Stand-in for the xUtils 2 library (com.lidroid.xutils).
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "xUtils";

    /**
     * The tag is always "xUtils" here, whereas xUtils's LogUtils builds its tag from the calling
     * class, method and line.
     */
    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
