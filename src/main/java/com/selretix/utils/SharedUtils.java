/*
 * Stores and reads typed key-value settings in one private SharedPreferences file, which is looked
 * up again on every call through the application instance. Each setter, remover and clear commits
 * synchronously, so the change is on disk before the call returns. Getters return the given
 * default when the key is absent, but reading a key with a different type than it was stored with
 * throws ClassCastException.
 */
package com.selretix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selretix.library.AndroidApplication;

public class SharedUtils {

    public static final String IS_FIRST_LAUNCH = "IS_FIRST_LAUNCH";

    /**
     * This is the preferences file name. Changing it leaves every previously saved value
     * unreachable.
     */
    private static final String SHARE_NAME = "ShareUtilsParams";


    /**
     * Wipes every key in this file, IS_FIRST_LAUNCH included, not only the keys set by one caller.
     */
    public static void clearAllSharedParams() {
        SharedPreferences sp = AndroidApplication.Instance().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        sp.edit().clear().commit();
    }

    /**
     * If the key is absent, the file is left unchanged.
     */
    public static void removeSharedParam(String pKey) {
        SharedPreferences sp = AndroidApplication.Instance().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        sp.edit().remove(pKey).commit();
    }


    public static void setSharedParams(String pKey, String pValue){
        SharedPreferences sp = AndroidApplication.Instance().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(pKey, pValue).commit();
    }

    /**
     * pValue is unboxed for putLong, so a null Long throws NullPointerException.
     */
    public static void setSharedParams(String pKey, Long pValue){
        SharedPreferences sp = AndroidApplication.Instance().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        sp.edit().putLong(pKey, pValue).commit();
    }

    public static void setSharedParams(String pKey, int pValue){
        SharedPreferences sp = AndroidApplication.Instance().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        sp.edit().putInt(pKey, pValue).commit();
    }

    public static void setSharedParams(String pKey, float pValue){
        SharedPreferences sp = AndroidApplication.Instance().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        sp.edit().putFloat(pKey, pValue).commit();
    }

    public static void setSharedParams(String pKey, boolean pValue){
        SharedPreferences sp = AndroidApplication.Instance().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean(pKey, pValue).commit();
    }

    public static String getSharedParams(String pKey, String pDefVal){
        SharedPreferences sp = AndroidApplication.Instance().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sp.getString(pKey, pDefVal);
    }

    /**
     * pDefVal is unboxed before the lookup, so passing null throws even when the key exists. The
     * stored long is boxed back into a Long.
     */
    public static Long getSharedParams(String pKey, Long pDefVal){
        SharedPreferences sp = AndroidApplication.Instance().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sp.getLong(pKey, pDefVal);
    }

    public static int getSharedParams(String pKey, int pDefVal){
        SharedPreferences sp = AndroidApplication.Instance().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sp.getInt(pKey, pDefVal);
    }

    public static float getSharedParams(String pKey, float pDefVal){
        SharedPreferences sp = AndroidApplication.Instance().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sp.getFloat(pKey, pDefVal);
    }

    public static boolean getSharedParams(String pKey, boolean pDefVal){
        SharedPreferences sp = AndroidApplication.Instance().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(pKey, pDefVal);
    }

}
