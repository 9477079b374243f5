/*
 * Returns a store's coupon transaction history as a list of wrappers, each holding one
 * CouponRecord with its trade details and amounts. The classes only store values. The one piece of
 * logic is getTrade_no, which turns a null trade number into an empty string.
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券交易记录返回结构
 */
public class CouponRecordResp implements Serializable {
    private static final long serialVersionUID = 5765634919085431847L;

    /**
     * Null until set. Each entry must be created through an enclosing CouponRecordResp, because
     * CouponRecords and CouponRecord are inner classes, not static ones.
     */
    private List<CouponRecords> store_coupon_records;

    public List<CouponRecords> getStore_coupon_records() {
        return store_coupon_records;
    }
    public void setStore_coupon_records(List<CouponRecords> store_coupon_records) {
        this.store_coupon_records = store_coupon_records;
    }

    /**
     * No serialVersionUID is declared here or in CouponRecord, so Java serialization derives one
     * from the class structure, and adding or removing any member changes it.
     */
    public class CouponRecords implements Serializable{

        private CouponRecord store_coupon_record;

        public CouponRecord getStore_coupon_record() {
            return store_coupon_record;
        }
        public void setStore_coupon_record(CouponRecord store_coupon_record) {
            this.store_coupon_record = store_coupon_record;
        }
    }

    public class CouponRecord implements Serializable{

        private long trade_id;  //交易流水号
        private int trade_type; //交易类型
        private String trade_no;    //交易单号
        private double coupon_op_amount;    //本次操作金额
        private double coupon_leaving_amount;   //优惠券剩余
        private long op_time;   //操作时间

        public long getTrade_id() {
            return trade_id;
        }
        public void setTrade_id(long trade_id) {
            this.trade_id = trade_id;
        }
        public int getTrade_type() {
            return trade_type;
        }
        public void setTrade_type(int trade_type) {
            this.trade_type = trade_type;
        }
        public String getTrade_no() {
            // Callers never receive null: a trade_no that was never set, or was set to null, comes
            // back as "", while the field itself still holds null.
            return trade_no==null?"":trade_no;
        }
        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }
        public double getCoupon_op_amount() {
            return coupon_op_amount;
        }
        public void setCoupon_op_amount(double coupon_op_amount) {
            this.coupon_op_amount = coupon_op_amount;
        }
        public double getCoupon_leaving_amount() {
            return coupon_leaving_amount;
        }
        public void setCoupon_leaving_amount(double coupon_leaving_amount) {
            this.coupon_leaving_amount = coupon_leaving_amount;
        }
        public long getOp_time() {
            return op_time;
        }
        public void setOp_time(long op_time) {
            this.op_time = op_time;
        }
    }
}
