/*
 * Query parameters for a coupon list: member, supplier store, an amount range, coupon type, sort
 * and paging. Every field is a boxed type, so an unset value stays null rather than 0 and can be
 * told apart from a real zero.
 */
package com.selretix.vo.request;

import java.io.Serializable;

public class CouponListReq implements Serializable {

    private static final long serialVersionUID = -8152771633395045300L;

    private Long member_id;

    private Long supplier_store_id;
    /**
     * begin_amount and end_amount bound the amount range in whole numbers; nothing here checks
     * that begin is not above end.
     */
    private Integer begin_amount;
    private Integer end_amount;

    private Integer coupon_type;

    /**
     * Free text; the allowed sort values are not defined here.
     */
    private String sort;

    /**
     * Paging fields have no defaults; a caller that never sets them gets null back.
     */
    private Integer page_no;

    private Integer page_size;

    public Long getMember_id() {
        return member_id;
    }

    public void setMember_id(Long member_id) {
        this.member_id = member_id;
    }

    public Long getSupplier_store_id() {
        return supplier_store_id;
    }

    public void setSupplier_store_id(Long supplier_store_id) {
        this.supplier_store_id = supplier_store_id;
    }

    public Integer getBegin_amount() {
        return begin_amount;
    }

    public void setBegin_amount(Integer begin_amount) {
        this.begin_amount = begin_amount;
    }

    public Integer getEnd_amount() {
        return end_amount;
    }

    public void setEnd_amount(Integer end_amount) {
        this.end_amount = end_amount;
    }

    public Integer getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(Integer coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Assigning this getter's result to an int unboxes it and throws NullPointerException while
     * the page number is unset; the same applies to every Integer and Long getter in this class.
     */
    public Integer getPage_no() {
        return page_no;
    }

    public void setPage_no(Integer page_no) {
        this.page_no = page_no;
    }

    public Integer getPage_size() {
        return page_size;
    }

    public void setPage_size(Integer page_size) {
        this.page_size = page_size;
    }

}
