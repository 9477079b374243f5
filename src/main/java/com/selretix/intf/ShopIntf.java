/*
 * Builds request parameter maps for the store, account, finance, coupon, customer, sharing and
 * sales-statistic service methods and hands them to SelretixClient. Every method except share
 * passes the caller's Context and XRequestCallBack along and returns nothing, so its result
 * reaches the caller only through that callback. share instead uses the invoke overload that
 * returns a SyncResult, then parses the response text with fastjson into a MessageShareResult and
 * returns it directly. Some methods build a HashMap and others a TreeMap, which iterates its keys
 * in sorted order. ShopIntf holds no fields, so its methods are independent of one another and can
 * be called in any order.
 */
package com.selretix.intf;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.selretix.model.SyncResult;
import com.selretix.model.others.MessageShareResult;
import com.selretix.xutils.XRequestCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Static wrappers for the store, account, coupon, customer and share calls. Each puts its
 * arguments in a string map under the service key names and passes that map, with a method name,
 * to SelretixClient.
 */
public class ShopIntf {


    /**
     * Sends an empty parameter map, so the method name alone selects what the service returns.
     */
    public static void getStore(Context context, XRequestCallBack callBack) {

        Map<String, String> apiparamsMap = new HashMap<String, String>();

        SelretixClient.invoke("selretix.store.get", apiparamsMap, context, callBack);
    }

    /**
     * All six keys are put on every call; a null argument is stored as a null value, which HashMap
     * accepts, rather than being left out of the map.
     */
    public static void edit(String storeName, String contactType, String contactNo, String notice, String logo, String banner, Context context, XRequestCallBack callBack) {
        Map<String, String> apiparamsMap = new HashMap<String, String>();
        apiparamsMap.put("store_name", storeName);
        apiparamsMap.put("contact_type", contactType);
        apiparamsMap.put("contact_no", contactNo);
        apiparamsMap.put("store_notice", notice);
        // Logo and banner are sent as resource URL strings under keys ending in _rsurl; no image
        // data is uploaded by this method.
        apiparamsMap.put("store_logo_rsurl", logo);
        apiparamsMap.put("store_banner_rsurl", banner);

        SelretixClient.invoke("selretix.store.edit", apiparamsMap, context, callBack);

    }

    public static void getAccount(Context context, XRequestCallBack callBack) {
        Map<String, String> apiparamsMap = new HashMap<String, String>();

        SelretixClient.invoke("selretix.store.account.get", apiparamsMap, context, callBack);
    }

    /**
     * The bill id is passed through unchanged, with no check for null or empty text.
     */
    public static void getFinance(String finance_bill_id, Context context, XRequestCallBack callBack) {
        Map<String, String> apiparamsMap = new HashMap<String, String>();
        apiparamsMap.put("finance_bill_id", finance_bill_id);

        SelretixClient.invoke("selretix.store.finance.get", apiparamsMap, context, callBack);
    }

    /**
     * The conponId parameter, spelled as it is, fills the coupon_id key.
     */
    public static void generateCoupon(String conponId, String sourceRecordId, String couponSource, Context context, XRequestCallBack callBack) {
        Map<String, String> apiparamsMap = new HashMap<String, String>();
        apiparamsMap.put("coupon_id", conponId);
        apiparamsMap.put("source_record_id", sourceRecordId);
        apiparamsMap.put("coupon_source", couponSource);

        SelretixClient.invoke("selretix.goods.coupon.generate", apiparamsMap, context, callBack);
    }

    public static void getCouponById(String id, Context context, XRequestCallBack callBack) {
        Map<String, String> apiparamsMap = new HashMap<String, String>();
        apiparamsMap.put("id", id);

        SelretixClient.invoke("selretix.goods.coupon.getById", apiparamsMap, context, callBack);
    }

    public static void UseCoupon(String couponNo, String useOrderNo, Context context, XRequestCallBack callBack) {
        // In this TreeMap, coupon_no sorts before use_order_no, so the map iterates its keys in
        // that order.
        TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
        apiparamsMap.put("coupon_no", couponNo);
        apiparamsMap.put("use_order_no", useOrderNo);

        SelretixClient.invoke("selretix.goods.coupon.use", apiparamsMap, context, callBack);
    }

    /**
     * The verify code travels in the same request as the phone and account fields; this method
     * neither obtains the code nor checks it.
     */
    public static void accountBind(String alipayAccount, String verifyCode, String phone, String accountRealName, Context context, XRequestCallBack callBack) {
        TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
        apiparamsMap.put("alipay_account", alipayAccount);
        apiparamsMap.put("verify_code", verifyCode);
        apiparamsMap.put("phone", phone);
        apiparamsMap.put("account_real_name", accountRealName);

        SelretixClient.invoke("selretix.store.account.bind", apiparamsMap, context, callBack);
    }

    /**
     * Paging values stay strings and are not validated here, so a page number of "1" with a page
     * size of "20" goes out exactly as typed.
     */
    public static void getFlowList(String pageNo, String pageSize, Context context, XRequestCallBack callBack) {
        Map<String, String> apiparamsMap = new HashMap<String, String>();
        apiparamsMap.put("page_no", pageNo);
        apiparamsMap.put("page_size", pageSize);

        SelretixClient.invoke("selretix.store.account.flow.list", apiparamsMap, context, callBack);
    }

    public static void getCouponList(String state, String pageNo, String pageSize, String gameId, Context context, XRequestCallBack callBack) {
        // TreeMap iteration order here is game_id, page_no, page_size, state, whatever order the
        // puts run in.
        TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
        apiparamsMap.put("state", state);
        apiparamsMap.put("page_no", pageNo);
        apiparamsMap.put("page_size", pageSize);
        apiparamsMap.put("game_id", gameId);
        SelretixClient.invoke("selretix.store.coupon.list", apiparamsMap, context, callBack);
    }

    public static void getCustomer(String customerId, Context context, XRequestCallBack callBack) {
        TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
        apiparamsMap.put("customer_id", customerId);

        SelretixClient.invoke("selretix.store.customer.get", apiparamsMap, context, callBack);
    }

    public static void getCustomerList(String keyword, String pageNo, String pageSize, Context context, XRequestCallBack callBack) {
        // A null keyword is kept as a null value, since a TreeMap allows null values as long as
        // the keys are not null.
        TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
        apiparamsMap.put("keyword", keyword);
        apiparamsMap.put("page_no", pageNo);
        apiparamsMap.put("page_size", pageSize);

        SelretixClient.invoke("selretix.store.customer.list", apiparamsMap, context, callBack);
    }

    /**
     * Unlike the other methods, this one takes no callback and returns the parsed share info to
     * its caller.
     */
    public static MessageShareResult share(String shareType, String shareRecordId, String shareDestination) {
        Map<String, String> apiparamsMap = new HashMap<String, String>();
        apiparamsMap.put("share_type", shareType);
        apiparamsMap.put("share_record_id", shareRecordId);
        apiparamsMap.put("share_destination", shareDestination);

        // The two-argument invoke is used here, so the response is read from the returned
        // SyncResult rather than delivered to a callback.
        SyncResult result = SelretixClient.invoke("selretix.store.info.share", apiparamsMap);
        String jsonData = result.getResponseMsg();
        MessageShareResult msr = null;
        // A null or empty response message makes the method return null, so callers must check the
        // result before using it.
        if (jsonData == null || "".equals(jsonData)) {
            return msr;
        }
        // The response must hold at least one top-level key whose value is a JSON object for the
        // next lookup to find the payload.
        JSONObject jsonObject = JSONObject.parseObject(jsonData);
        // the payload sits under the response's first (and only) top-level key
        JSONObject data = jsonObject.getJSONObject(jsonObject.entrySet().iterator().next().getKey());
        // fastjson maps the share_info object onto MessageShareResult, matching its JSON keys to
        // that class's properties.
        msr = data.getObject("share_info", MessageShareResult.class);
        return msr;

    }


    /**
     * Only the share id is sent, in a separate asynchronous call; nothing in this class links it
     * to an earlier call to share.
     */
    public static void shareConfirm(String shareId, Context context, XRequestCallBack callBack) {
        Map<String, String> apiparamsMap = new HashMap<String, String>();
        apiparamsMap.put("share_id", shareId);

        SelretixClient.invoke("selretix.store.info.share.confirm", apiparamsMap, context, callBack);
    }

    /**
     * @Title: slaeCount
     * @Description: 获取商品或者店铺销售统计
     */
    public static void slaeCount(String member_id, String start_statistic_date, String end_statistic_date, Context context, XRequestCallBack callBack) {
        // Both statistic dates are passed on as the caller's strings, with no parsing or
        // formatting done here.
        Map<String, String> apiparamsMap = new HashMap<String, String>();
        apiparamsMap.put("member_id", member_id);
        apiparamsMap.put("start_statistic_date", start_statistic_date);
        apiparamsMap.put("end_statistic_date", end_statistic_date);

        SelretixClient.invoke("selretix.store.sale.statistic", apiparamsMap, context, callBack);
    }

}
