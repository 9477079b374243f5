/*
 * Process-wide static settings shared across the app: storage folder and file paths, the server
 * host and port, mode and message flags, and the screen size. Nothing in this class assigns them,
 * so the path fields stay null until other code sets them.
 */
package com.selretix.common;

/**
 * 全局变量
 */
public class GlobalVal {
    public static String gblSDCardPath;
    public static String gblSDCardPathBackup;
    public static String gblSDCardPathDownload;
    public static String gblSDCardPathLog;
    public static String gblSDCardPathCache;
    public static String gblSDCardPathCamera;
    public static String gblSDCardPathConfig;
    public static String gblSDCardFileConfig;
    public static String gblSDCardFileWorkLog;
    public static String gblSDCardFilePlanImage;
    public static String gblSDCardFileCusRecord;
    // 服务器地址，Config.xml 中没有时写入这里的默认值
    public static String gblRemoteIP = "127.0.0.1";
    public static String gblRemotePort = "8080";
    public static String gblMode;
    public static String gblRecMsg;
    public static String gblSoundNotice;
    public static String gblStoreLogoUrl;
    public static int gblScreenWidth;
    public static int gblScreenHeight;
    public static boolean gblIsEnterMsg = false;
}
