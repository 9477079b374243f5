/*
 * Mutable holder for the outcome of a call: two int codes, each with a message, and the response
 * as a fastjson JSONObject. Every field is set and read through plain setters and getters. Int
 * fields read 0 and the others null until set.
 */
package com.selretix.model;

import com.alibaba.fastjson.JSONObject;

/**
 * 同步接口调用结果
 */
public class SyncResult {
    private int resultCode;
    private String resultMsg;
    private int stateCode;
    private String responseMsg;
    private JSONObject responseJson;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public JSONObject getResponseJson() {
        return responseJson;
    }

    public void setResponseJson(JSONObject responseJson) {
        this.responseJson = responseJson;
    }
}
