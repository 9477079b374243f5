/*
 * Wraps the service calls for region sublists, CMS columns and content, feedback, app version
 * checks, device and app information, the express company list, error logs and file uploads. Each
 * method fills a TreeMap of string parameters and calls SelretixClient asynchronously with the
 * caller's Context and XRequestCallBack, so results come back only through the callback.
 * sendErrorLog and fileUpload also pass a MultipartEntity to the invoke overload that takes one,
 * alongside the map; the others use the map-only form. The class keeps no fields, so its methods
 * do not depend on one another or on call order.
 */
package com.selretix.intf;

import android.content.Context;

import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.selretix.xutils.XRequestCallBack;

import java.util.TreeMap;

public class ToolsIntf {
    /**
     * The code argument is sent under the key parent_ccode, exactly as spelled there.
     */
    public static void getRegion(String code, Context context, XRequestCallBack callBack) {
        TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
        apiparamsMap.put("parent_ccode", code);
        SelretixClient.invoke("selretix.bm.region.sublist", apiparamsMap, context, callBack);
    }

    /**
     * @param parent_id    ParentId
     * @param parent_code  父栏目编码
     * @param is_load_content  是否加载内容
     */
    public static void getCmsColumnSubList(String parent_id, String parent_code,String is_load_content, Context context, XRequestCallBack callBack) {
        // The load-content flag is a string like the other values; the map iterates
        // is_load_content, parent_code, parent_id.
        TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
        apiparamsMap.put("parent_id", parent_id);
        apiparamsMap.put("parent_code", parent_code);
        apiparamsMap.put("is_load_content", is_load_content);

        SelretixClient.invoke("selretix.cms.column.sublist", apiparamsMap, context, callBack);
    }

    /**
     * @param id ContentId
     */
    public static void getCmsContent(String id, Context context, XRequestCallBack callBack) {
        TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
        // A single id key carries the content id given by the caller.
        apiparamsMap.put("id", id);

        SelretixClient.invoke("selretix.cms.content.get", apiparamsMap, context, callBack);
    }

    /**
     * 系统反馈添加接口
     * @param user_name 用户名称
     * @param chat_no 用户手机号
     * @param content 反馈内容
     */
    public static void addFeedback(String user_name, String chat_no, String content, Context context, XRequestCallBack callBack) {
        // The three feedback values are put as given, with no length or format checks on the phone
        // number or the content.
        TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
        apiparamsMap.put("user_name", user_name);
        apiparamsMap.put("chat_no", chat_no);
        apiparamsMap.put("content", content);

        SelretixClient.invoke("selretix.cms.feedback.add", apiparamsMap, context, callBack);
    }

    /**
     * @param phone_os 手机操作系统
     */
    public static void checkAppVersion(String phone_os, Context context, XRequestCallBack callBack) {
        TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
        // The OS name is the only parameter, passed through unchanged.
        apiparamsMap.put("phone_os", phone_os);

        SelretixClient.invoke("selretix.tool.app.version.check", apiparamsMap, context, callBack);
    }

    /**
     * @param os_type 移动设备系统类型
     * @param os_version 移动设备系统版本
     * @param imei 移动设备唯一标识码
     * @param model 移动设备机型
     * @param resolution 手机分辨率
     * @param app_version_no 版本编号
     * @param app_version_name 版本名称
     * @param network_type 网络类型
     */
    public static void uploadAppInformation(String os_type, String os_version, String imei, String model, String resolution, String app_version_no, String app_version_name, String network_type, Context context, XRequestCallBack callBack) {
        // Eight device and app values are sent as plain strings, none of them checked or derived
        // here, so the caller must supply every one of them.
        TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
        apiparamsMap.put("os_type", os_type);
        apiparamsMap.put("os_version", os_version);
        apiparamsMap.put("imei", imei);
        apiparamsMap.put("model", model);
        apiparamsMap.put("resolution", resolution);
        apiparamsMap.put("app_version_no", app_version_no);
        apiparamsMap.put("app_version_name", app_version_name);
        apiparamsMap.put("network_type", network_type);

        SelretixClient.invoke("selretix.tool.app.information", apiparamsMap, context, callBack);
    }

    /**
     * 获取快递公司列表
     */
    public static void getExpressCompanyList(Context context, XRequestCallBack callBack) {
        // Sends an empty map, so the method name alone identifies the request.
        TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();

        SelretixClient.invoke("selretix.bm.express.company", apiparamsMap, context, callBack);
    }


    /**
     * @param phone_imei 手机串码
     */
    public static void sendErrorLog(String phone_imei, MultipartEntity error_file, String error_time, Context context, XRequestCallBack callBack) {
        // The error file does not go into the map; it is passed as a separate MultipartEntity
        // argument, while the time stays a string parameter.
        TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
        apiparamsMap.put("phone_imei", phone_imei);
        apiparamsMap.put("error_time", error_time);

        SelretixClient.invoke("selretix.tool.app.error.log", apiparamsMap, error_file, context, callBack);
    }

    /**
     * @param memberId  上传人ID
     * @param file 上传文件
     * @param dfsType  文件服务器类型
     * @param fileName 文件名称(包含完整扩展名)
     */
    public static void fileUpload(String memberId, MultipartEntity file, String dfsType,String  fileName, Context context, XRequestCallBack callBack) {
        // Member id, storage type and file name go into the map, and the file body travels
        // separately as the MultipartEntity argument to invoke.
        TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
        apiparamsMap.put("member_id", memberId);
        apiparamsMap.put("dfs_type", dfsType);
        apiparamsMap.put("file_name", fileName);

        SelretixClient.invoke("selretix.tool.file.upload", apiparamsMap, file, context, callBack);
    }
}
