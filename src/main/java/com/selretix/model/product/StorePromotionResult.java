/*
 * Describes one store promotion: its id and store id, effect start and end times, and discount
 * type and content. It also carries goods pictures, state, timeout and goods-type codes, and an
 * access URL. Ids and times are nullable Longs and codes are nullable Integers, so an absent value
 * stays null rather than zero. It is a plain serializable bean with paired getters and setters and
 * no logic.
 */
package com.selretix.model.product;

import java.io.Serializable;

public class StorePromotionResult implements Serializable {


    /**
     * Java serialization checks this value, so changing it stops earlier serialized promotions
     * from loading.
     */
    private static final long serialVersionUID = -2155287621020345079L;
    private Long promotion_id;
    private Long store_id;
    private Long effect_start_time;
    private Long effect_end_time;
    private Integer discount_type;
    private String discount_content;
    /**
     * The array is stored and returned by reference, so changes made by one holder show to the
     * others.
     */
    private String[] goods_pictures;
    /**
     * Integer wrapper; unboxing a null state into an int throws NullPointerException.
     */
    private Integer state;
    private Integer is_time_out;
    private Integer discount_goods_type;
    private String access_url;

    public String getAccess_url() {
        return access_url;
    }
    public void setAccess_url(String access_url) {
        this.access_url = access_url;
    }
    public Long getPromotion_id() {
        return promotion_id;
    }
    public void setPromotion_id(Long promotion_id) {
        this.promotion_id = promotion_id;
    }
    public Long getStore_id() {
        return store_id;
    }
    public void setStore_id(Long store_id) {
        this.store_id = store_id;
    }
    public Long getEffect_start_time() {
        return effect_start_time;
    }
    public void setEffect_start_time(Long effect_start_time) {
        this.effect_start_time = effect_start_time;
    }
    public Long getEffect_end_time() {
        return effect_end_time;
    }
    public void setEffect_end_time(Long effect_end_time) {
        this.effect_end_time = effect_end_time;
    }
    public Integer getDiscount_type() {
        return discount_type;
    }
    public void setDiscount_type(Integer discount_type) {
        this.discount_type = discount_type;
    }
    public String getDiscount_content() {
        return discount_content;
    }
    public void setDiscount_content(String discount_content) {
        this.discount_content = discount_content;
    }
    /**
     * Returns the stored array itself rather than a copy.
     */
    public String[] getGoods_pictures() {
        return goods_pictures;
    }
    public void setGoods_pictures(String[] goods_pictures) {
        this.goods_pictures = goods_pictures;
    }
    public Integer getState() {
        return state;
    }
    public void setState(Integer state) {
        this.state = state;
    }
    public Integer getIs_time_out() {
        return is_time_out;
    }
    public void setIs_time_out(Integer is_time_out) {
        this.is_time_out = is_time_out;
    }
    public Integer getDiscount_goods_type() {
        return discount_goods_type;
    }
    public void setDiscount_goods_type(Integer discount_goods_type) {
        this.discount_goods_type = discount_goods_type;
    }


}
