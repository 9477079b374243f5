/*
 * Carries one product comment: the product and store goods ids, the member, the text, pictures,
 * SKU barcode, a grade level and the order detail id. Values are stored as given, with no range
 * check on grade_level and no length check on content.
 */
package com.selretix.vo.request;

import java.io.Serializable;

public class ProductCommentReq implements Serializable {

    private static final long serialVersionUID = -4641161889439272322L;

    private long fk_product_id;

    private long fk_store_goods_id;

    private long member_id;

    private String content;

    /**
     * The array is stored and returned as the same reference, so changing an element through
     * getPic changes this request. Null when unset.
     */
    private String[] pic;

    private String product_sku_barcode;
    /**
     * An int with no bounds enforced; reads 0 if never set.
     */
    private int grade_level;

    /**
     * Primitive long; reads 0 when never set, like the other ids in this class.
     */
    private long order_detail_id;

    public long getFk_product_id() {
        return fk_product_id;
    }

    public void setFk_product_id(long fk_product_id) {
        this.fk_product_id = fk_product_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String[] getPic() {
        return pic;
    }

    public void setPic(String[] pic) {
        this.pic = pic;
    }

    public int getGrade_level() {
        return grade_level;
    }

    public void setGrade_level(int grade_level) {
        this.grade_level = grade_level;
    }

    public long getFk_store_goods_id() {
        return fk_store_goods_id;
    }

    public void setFk_store_goods_id(long fk_store_goods_id) {
        this.fk_store_goods_id = fk_store_goods_id;
    }

    public long getMember_id() {
        return member_id;
    }

    public void setMember_id(long member_id) {
        this.member_id = member_id;
    }

    public String getProduct_sku_barcode() {
        return product_sku_barcode;
    }

    public void setProduct_sku_barcode(String product_sku_barcode) {
        this.product_sku_barcode = product_sku_barcode;
    }

    public long getOrder_detail_id() {
        return order_detail_id;
    }

    public void setOrder_detail_id(long order_detail_id) {
        this.order_detail_id = order_detail_id;
    }

}
