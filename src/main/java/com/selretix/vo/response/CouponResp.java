/*
 * Returns a single store coupon wrapped in a CouponResp, whose only field is the Coupon carrying
 * ids, amounts, validity bounds and usage settings. All members are plain stored values with no
 * checks between them; the one exception is getCoupon_no, which turns a null coupon number into an
 * empty string. Coupon is an inner class, so building a response means creating the outer object
 * first and then the coupon through it.
 */
package com.selretix.vo.response;

import java.io.Serializable;

/**
 * 优惠券查询返回结构类
 */
public class CouponResp implements Serializable {
    /**
     * Fixed stream version for the outer class only. The inner Coupon declares none, so Java
     * serialization computes its version from its members.
     */
    private static final long serialVersionUID = -2936469888097968122L;

    /**
     * Null until setStore_coupon is called, so a freshly created response returns null from
     * getStore_coupon.
     */
    private Coupon store_coupon;

    public Coupon getStore_coupon() {
        return store_coupon;
    }
    public void setStore_coupon(Coupon store_coupon) {
        this.store_coupon = store_coupon;
    }

    /**
     * Not static, so it needs an enclosing response, created as resp.new Coupon(), and serializing
     * it also writes that enclosing CouponResp. Because it declares no serialVersionUID, adding or
     * removing a field changes its computed stream version.
     */
    public class Coupon implements Serializable{

        /**
         * The four id fields are set independently and default to 0 when never set, so a 0 id
         * cannot be told apart from a missing one.
         */
        private long store_coupon_id;   //优惠券id
        private long coupon_type_id;    //分类id
        private long store_id;          //门店Id
        private long supplier_store_id; //商铺id
        private int coupon_type;        //优惠券类型
        private String coupon_name;     //优惠券名称
        private String coupon_no;       //优惠券编码
        private double total_amount;    //满减券使用限制
        private double subtractt_amount;//减免金额
        private double discount_rate;   //打折率
        private double coupon_amount;   //优惠券面值
        /**
         * A separate double from coupon_amount; nothing here keeps it at or below the face value
         * or updates it when the other amounts change.
         */
        private double coupon_leaving_amount;   //优惠券剩余
        /**
         * Primitive longs, unlike the Date bounds in CouponListResp.ReceiveCoupon, so an unset
         * bound reads 0, and nothing checks that start comes before end.
         */
        private long valid_start_time;  //有效期起始时间
        private long valid_end_time;    //有效期结束时间
        /**
         * These int settings default to 0 and accept any value; none of them is checked against
         * another.
         */
        private int is_share;           //是否可以转增
        private int use_range;          //使用哪个平台
        private int is_can_use;          //是否可用
        private int each_limit_collar;  //每人领取张数限制
        private String use_rule;        //使用说明
        private int coupon_source_type; //优惠券来源类型

        public long getStore_coupon_id() {
            return store_coupon_id;
        }

        public void setStore_coupon_id(long store_coupon_id) {
            this.store_coupon_id = store_coupon_id;
        }

        public long getCoupon_type_id() {
            return coupon_type_id;
        }

        public void setCoupon_type_id(long coupon_type_id) {
            this.coupon_type_id = coupon_type_id;
        }

        public long getStore_id() {
            return store_id;
        }

        public void setStore_id(long store_id) {
            this.store_id = store_id;
        }

        public long getSupplier_store_id() {
            return supplier_store_id;
        }

        public void setSupplier_store_id(long supplier_store_id) {
            this.supplier_store_id = supplier_store_id;
        }

        public int getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_type(int coupon_type) {
            this.coupon_type = coupon_type;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public String getCoupon_no() {
            // Unlike the getters for coupon_name and use_rule, which pass null through, this one
            // maps a null coupon_no to "". For example, after setCoupon_no(null) it returns ""
            // while the field stays null.
            return coupon_no==null?"":coupon_no;
        }

        public void setCoupon_no(String coupon_no) {
            this.coupon_no = coupon_no;
        }

        public double getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(double total_amount) {
            this.total_amount = total_amount;
        }

        public double getSubtractt_amount() {
            return subtractt_amount;
        }

        public void setSubtractt_amount(double subtractt_amount) {
            this.subtractt_amount = subtractt_amount;
        }

        public double getDiscount_rate() {
            return discount_rate;
        }

        public void setDiscount_rate(double discount_rate) {
            this.discount_rate = discount_rate;
        }

        public double getCoupon_amount() {
            return coupon_amount;
        }

        public void setCoupon_amount(double coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public double getCoupon_leaving_amount() {
            return coupon_leaving_amount;
        }

        public void setCoupon_leaving_amount(double coupon_leaving_amount) {
            this.coupon_leaving_amount = coupon_leaving_amount;
        }

        public long getValid_start_time() {
            return valid_start_time;
        }

        public void setValid_start_time(long valid_start_time) {
            this.valid_start_time = valid_start_time;
        }

        public long getValid_end_time() {
            return valid_end_time;
        }

        public void setValid_end_time(long valid_end_time) {
            this.valid_end_time = valid_end_time;
        }

        public int getIs_share() {
            return is_share;
        }

        public void setIs_share(int is_share) {
            this.is_share = is_share;
        }

        public int getUse_range() {
            return use_range;
        }

        public void setUse_range(int use_range) {
            this.use_range = use_range;
        }

        public int getEach_limit_collar() {
            return each_limit_collar;
        }

        public void setEach_limit_collar(int each_limit_collar) {
            this.each_limit_collar = each_limit_collar;
        }

        public int getCoupon_source_type() {
            return coupon_source_type;
        }

        public void setCoupon_source_type(int coupon_source_type) {
            this.coupon_source_type = coupon_source_type;
        }

        public String getUse_rule() {
            return use_rule;
        }

        public void setUse_rule(String use_rule) {
            this.use_rule = use_rule;
        }

        public int getIs_can_use() {
            return is_can_use;
        }

        public void setIs_can_use(int is_can_use) {
            this.is_can_use = is_can_use;
        }
    }

}
