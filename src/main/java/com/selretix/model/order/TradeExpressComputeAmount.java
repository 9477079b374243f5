/*
 * fastjson's JSONField annotations map the JSON keys warehouse_id and express_amount to these
 * camel-case fields, so both values are read and written as strings; unlike the other models here,
 * this class is not Serializable.
 */
package com.selretix.model.order;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 一次性计算多仓库运费时使用的结果
 */
public class TradeExpressComputeAmount {

    @JSONField(name="warehouse_id")
    private String wareHouseId;

    @JSONField(name="express_amount")
    private String expressAmount;

    public String getWareHouseId() {
        return wareHouseId;
    }

    public void setWareHouseId(String wareHouseId) {
        this.wareHouseId = wareHouseId;
    }

    public String getExpressAmount() {
        return expressAmount;
    }

    public void setExpressAmount(String expressAmount) {
        this.expressAmount = expressAmount;
    }
}
