/*
 * Carries one page of a coupon listing back to the caller: two lists of wrapped coupons plus
 * paging counters, all reached through plain getters and setters with no logic of their own. Each
 * list element is a wrapper holding one coupon, a ReceiveCoupon in receive_coupons and a
 * TopReceiveCoupon in top_receive_coupons, so a reader goes from list to wrapper to coupon.
 * Nothing here fills, checks or links the fields. Whatever builds the response sets each value;
 * until then the lists stay null, the numbers stay 0 and has_next stays false.
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 优惠券列表返回结构
 */
public class CouponListResp implements Serializable {
    /**
     * Fixed stream version for Java serialization of the outer class; changing it makes earlier
     * serialized CouponListResp data fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -8256453829121733688L;

    /**
     * Null until setReceive_coupons is called. The setter keeps the very list it is given, so
     * later changes to that list by the caller show through getReceive_coupons.
     */
    private List<ReceiveCouponList> receive_coupons;
    /**
     * Independent of receive_coupons: nothing here compares the two lists with each other or with
     * total_count, so their sizes are whatever the builder put in.
     */
    private List<TopReceiveCouponList> top_receive_coupons;
    /**
     * Each paging counter is stored exactly as set and none is derived from another. For example,
     * setting total_count to 45 leaves total_page at its last value (0 if never set) and does not
     * change has_next or next_page.
     */
    private int total_count;
    /**
     * Primitive boolean, so a response that never had it set reads false, the same as an explicit
     * false.
     */
    private boolean has_next;
    private int next_page;
    private int page_no;
    private int page_size;
    private int total_page;

    /**
     * The accessor names keep the underscore, so the JavaBeans property name derived from
     * getReceive_coupons is receive_coupons, the same as the field; the other accessors follow the
     * same pattern.
     */
    public List<ReceiveCouponList> getReceive_coupons() {
        return receive_coupons;
    }
    public void setReceive_coupons(List<ReceiveCouponList> receive_coupons) {
        this.receive_coupons = receive_coupons;
    }
    public List<TopReceiveCouponList> getTop_receive_coupons() {
        return top_receive_coupons;
    }
    public void setTop_receive_coupons(List<TopReceiveCouponList> top_receive_coupons) {
        this.top_receive_coupons = top_receive_coupons;
    }
    public int getTotal_count() {
        return total_count;
    }
    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
    /**
     * The is-prefix is the JavaBeans form for a primitive boolean getter and gives the property
     * name has_next, matching the field.
     */
    public boolean isHas_next() {
        return has_next;
    }
    public void setHas_next(boolean has_next) {
        this.has_next = has_next;
    }
    public int getNext_page() {
        return next_page;
    }
    public void setNext_page(int next_page) {
        this.next_page = next_page;
    }
    public int getPage_no() {
        return page_no;
    }
    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }
    public int getPage_size() {
        return page_size;
    }
    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
    public int getTotal_page() {
        return total_page;
    }
    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    /**
     * Declared without static, so each instance is bound to an enclosing CouponListResp. Code
     * outside the class must create one as response.new ReceiveCouponList(), and Java
     * serialization writes that enclosing response along with it.
     */
    public class ReceiveCouponList implements Serializable{
        private static final long serialVersionUID = -4566699894011793500L;

        /**
         * Exactly one coupon per wrapper. It stays null until set, so a list entry can exist with
         * no coupon inside it.
         */
        private ReceiveCoupon receive_coupon;

        public ReceiveCoupon getReceive_coupon() {
            return receive_coupon;
        }
        public void setReceive_coupon(ReceiveCoupon receive_coupon) {
            this.receive_coupon = receive_coupon;
        }

    }
    /**
     * Like ReceiveCouponList, an inner class bound to its enclosing CouponListResp, and it wraps
     * exactly one TopReceiveCoupon.
     */
    public class TopReceiveCouponList implements Serializable{
        private static final long serialVersionUID = -9159889040225872476L;

        private TopReceiveCoupon top_receive_coupon;

        public TopReceiveCoupon getTop_receive_coupon() {
            return top_receive_coupon;
        }
        public void setTop_receive_coupon(TopReceiveCoupon top_receive_coupon) {
            this.top_receive_coupon = top_receive_coupon;
        }
    }

    /**
     * Static, so it can be created on its own with new CouponListResp.ReceiveCoupon() and has no
     * link to a response; only the wrapper lists attach it to one. Nothing here ties coupon_type
     * to which of total_amount, subtractt_amount or discount_rate is filled: all amounts are
     * stored and returned as given and default to 0.
     */
    public static class ReceiveCoupon implements Serializable{
        private static final long serialVersionUID = -4238715164243657848L;

        private long supplier_id; //平台id
        private long supplier_store_id; //商家Id
        private long coupon_type_id; //优惠券类型id
        private String coupon_name; //优惠券名称
        private String coupon_no; //优惠券编码
        private String use_rule; //优惠券使用限制
        private String store_name; //商家名字
        private int coupon_type; //优惠券类型
        private int coupon_source; //优惠券来源
        private double total_amount; //满减券使用限制
        private double subtractt_amount; //减免金额
        private double discount_rate;  //打折率
        private double coupon_amount; //优惠券面值
        /**
         * Validity bounds are Date objects here but long values in TopReceiveCoupon, so copying
         * between the two types needs a conversion. These accessors hand the same Date reference
         * in and out, so mutating it afterwards changes the stored value.
         */
        private Date valid_start_time; //有效期起始时间
        private Date valid_end_time;    //有效期结束时间
        /**
         * state and is_receive are two separate ints with no link in code; setting one leaves the
         * other unchanged.
         */
        private int state; //优惠券领取状态
        private int is_receive; //领取状态
        private Date create_time;  //领取时间

        public int getCoupon_source() {
            return coupon_source;
        }

        public void setCoupon_source(int coupon_source) {
            this.coupon_source = coupon_source;
        }

        public String getUse_rule() {
            return use_rule;
        }

        public void setUse_rule(String use_rule) {
            this.use_rule = use_rule;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public long getCoupon_type_id() {
            return coupon_type_id;
        }
        public void setCoupon_type_id(long coupon_type_id) {
            this.coupon_type_id = coupon_type_id;
        }
        public long getSupplier_id() {
            return supplier_id;
        }
        public void setSupplier_id(long supplier_id) {
            this.supplier_id = supplier_id;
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
            return coupon_no;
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
        public Date getValid_start_time() {
            return valid_start_time;
        }
        public void setValid_start_time(Date valid_start_time) {
            this.valid_start_time = valid_start_time;
        }
        public Date getValid_end_time() {
            return valid_end_time;
        }
        public void setValid_end_time(Date valid_end_time) {
            this.valid_end_time = valid_end_time;
        }
        public int getIs_receive() {
            return is_receive;
        }
        public void setIs_receive(int is_receive) {
            this.is_receive = is_receive;
        }
        public int getState() {
            return state;
        }
        public void setState(int state) {
            this.state = state;
        }
        public Date getCreate_time() {
            return create_time;
        }
        public void setCreate_time(Date create_time) {
            this.create_time = create_time;
        }
    }

    /**
     * Static nested counterpart of ReceiveCoupon with the same fields plus leaving_shares. Its
     * validity bounds are plain long numbers instead of Date, while create_time is still a Date.
     * Nothing checks valid_start_time against valid_end_time.
     */
    public static class TopReceiveCoupon implements Serializable{
        private static final long serialVersionUID = 6069585481912359974L;

        private long supplier_id;
        private long supplier_store_id;
        private long coupon_type_id; //优惠券类型id
        private String coupon_name; //优惠券名称
        private String coupon_no; //优惠券编码
        private String use_rule; //优惠券使用限制
        private String store_name; //商家名字
        /**
         * A plain int with no bounds check, so a negative value set by a caller is returned
         * unchanged. Nothing in this class decreases it.
         */
        private int leaving_shares;//优惠券剩余份数
        private int coupon_type; //优惠券类型
        private int coupon_source; //优惠券来源
        private double total_amount; //满减券使用限制
        private double subtractt_amount; //减免金额
        private double discount_rate;  //打折率
        private double coupon_amount; //优惠券面值
        /**
         * Primitive long, so an unset bound reads 0 rather than null. This differs from the Date
         * bounds of ReceiveCoupon, where unset means null.
         */
        private long valid_start_time; //有效期起始时间
        private long valid_end_time;    //有效期结束时间
        private int state; //优惠券领取状态
        private int is_receive; //领取状态
        private Date create_time;  //领取时间

        public String getUse_rule() {
            return use_rule;
        }

        public void setUse_rule(String use_rule) {
            this.use_rule = use_rule;
        }

        public int getCoupon_source() {
            return coupon_source;
        }

        public void setCoupon_source(int coupon_source) {
            this.coupon_source = coupon_source;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public int getLeaving_shares() {
            return leaving_shares;
        }

        public void setLeaving_shares(int leaving_shares) {
            this.leaving_shares = leaving_shares;
        }

        public long getCoupon_type_id() {
            return coupon_type_id;
        }
        public void setCoupon_type_id(long coupon_type_id) {
            this.coupon_type_id = coupon_type_id;
        }
        public long getSupplier_id() {
            return supplier_id;
        }
        public void setSupplier_id(long supplier_id) {
            this.supplier_id = supplier_id;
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
            return coupon_no;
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
        public int getIs_receive() {
            return is_receive;
        }
        public void setIs_receive(int is_receive) {
            this.is_receive = is_receive;
        }
        public int getState() {
            return state;
        }
        public void setState(int state) {
            this.state = state;
        }
        public Date getCreate_time() {
            return create_time;
        }
        public void setCreate_time(Date create_time) {
            this.create_time = create_time;
        }
    }
}
