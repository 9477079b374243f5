/*
 * Carries an after-sales application: applicant member, order service id, reason type, refund
 * price, phone, remark, picture reference, deal type, the trade, order and order detail ids, and a
 * count. The ids are boxed Long and stay null until set, while refund_count is a primitive int
 * that reads 0. Nothing is validated here; for example, refund_price is text and is not compared
 * with any order amount.
 */
package com.selretix.vo.request;

import java.io.Serializable;

public class OrderServiceApply implements Serializable {
    private static final long serialVersionUID = -3018686275414673820L;

    /**
     * 退款申请者member_id
     */
    private Long member_id;

    /**
     * 售后订单订单服务id
     */
    private Long order_service_id;

    /**
     * Boxed Integer; null when unset, and unboxing it then throws NullPointerException.
     */
    private Integer refund_reason_type_id;

    /**
     * Refund amount as text, like the prices in ShopVO; parse it before doing arithmetic.
     */
    private String refund_price;

    private String apply_phone;

    private String apply_remark;

    /**
     * A single String; whether it holds one picture reference or several is not defined here.
     */
    private String pic_rsurl;

    /**
     * Allowed values are not defined here.
     */
    private String deal_type;

    /**
     * 申请退货 订单id 订单详情id
     */
    private Long fk_trade_id;

    /**
     * fk_trade_id, fk_order_id and fk_order_detail_id are set independently; nothing ties a detail
     * id to its order id.
     */
    private Long fk_order_id;

    private Long fk_order_detail_id;

    /**
     * 退货数量
     */
    private int refund_count;

    /**
     * Primitive int, so an unset count reads 0 and cannot be told apart from an explicit 0.
     */
    public int getRefund_count() {
        return refund_count;
    }

    public void setRefund_count(int refund_count) {
        this.refund_count = refund_count;
    }

    public Long getFk_trade_id() {
        return fk_trade_id;
    }

    public void setFk_trade_id(Long fk_trade_id) {
        this.fk_trade_id = fk_trade_id;
    }

    public Long getFk_order_id() {
        return fk_order_id;
    }

    public void setFk_order_id(Long fk_order_id) {
        this.fk_order_id = fk_order_id;
    }

    public Long getFk_order_detail_id() {
        return fk_order_detail_id;
    }

    public void setFk_order_detail_id(Long fk_order_detail_id) {
        this.fk_order_detail_id = fk_order_detail_id;
    }

    public String getDeal_type() {
        return deal_type;
    }

    public void setDeal_type(String deal_type) {
        this.deal_type = deal_type;
    }

    public Integer getRefund_reason_type_id() {
        return refund_reason_type_id;
    }

    public void setRefund_reason_type_id(Integer refund_reason_type_id) {
        this.refund_reason_type_id = refund_reason_type_id;
    }

    public String getRefund_price() {
        return refund_price;
    }

    public void setRefund_price(String refund_price) {
        this.refund_price = refund_price;
    }

    public String getApply_phone() {
        return apply_phone;
    }

    public void setApply_phone(String apply_phone) {
        this.apply_phone = apply_phone;
    }

    public String getApply_remark() {
        return apply_remark;
    }

    public void setApply_remark(String apply_remark) {
        this.apply_remark = apply_remark;
    }

    public String getPic_rsurl() {
        return pic_rsurl;
    }

    public void setPic_rsurl(String pic_rsurl) {
        this.pic_rsurl = pic_rsurl;
    }

    public Long getOrder_service_id() {
        return order_service_id;
    }

    public void setOrder_service_id(Long order_service_id) {
        this.order_service_id = order_service_id;
    }

    public Long getMember_id() {
        return member_id;
    }

    public void setMember_id(Long member_id) {
        this.member_id = member_id;
    }

}
