/*
 * Holds a product's catalog data as strings, together with its pictures, SKUs, SKU schemas and the
 * member's game status. Most members are getters and setters; toPurchase is the one piece of
 * logic. It turns this product and a chosen SKU id and quantity into a Purchase. It takes the
 * first picture as the logo and the matching SKU's settlement price as the unit price. The total
 * is that price times the quantity. The product id and every matched SKU's prices must be numeric
 * text, or parsing throws.
 */
package com.selretix.model.product;

import com.selretix.model.order.Purchase;
import com.selretix.utils.DisplayUtil;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable {

    private static final long serialVersionUID = -2674140864791583743L;
    private String product_id;
    private String name;
    private String tags;
    private String category_id;
    private String category_name;
    /**
     * Prices and quantities here are stored as text, so any arithmetic on them needs explicit
     * parsing.
     */
    private String sale_quantity;
    private String warehouse_id;
    private String leaving_quantity;
    private String listed_price;
    private String recommend_sell_price;
    private String settlement_price;
    private String describe_note;
    private String last_for_sale_time;
    private String create_time;

    /**
     * Order matters: toPurchase takes only element 0 as the purchase logo.
     */
    private List<Picture> picture;
    /**
     * toPurchase searches this list by sku_id, so each entry it reaches must have a non-null
     * sku_id.
     */
    private List<ProductSku> product_skus;
    private List<SkuSchema> skuSchemas;

    private String is_member_dowmload;

    /**
     * Shared by reference with whoever set it; no copy is made.
     */
    private MemberGame member_game;

    private Boolean is_download_button_hidden;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getSale_quantity() {
        return sale_quantity;
    }

    public void setSale_quantity(String sale_quantity) {
        this.sale_quantity = sale_quantity;
    }

    public String getLeaving_quantity() {
        return leaving_quantity;
    }

    public void setLeaving_quantity(String leaving_quantity) {
        this.leaving_quantity = leaving_quantity;
    }

    public String getListed_price() {
        return listed_price;
    }

    public void setListed_price(String listed_price) {
        this.listed_price = listed_price;
    }

    public String getRecommend_sell_price() {
        return recommend_sell_price;
    }

    public void setRecommend_sell_price(String recommend_sell_price) {
        this.recommend_sell_price = recommend_sell_price;
    }

    public String getSettlement_price() {
        return settlement_price;
    }

    public void setSettlement_price(String settlement_price) {
        this.settlement_price = settlement_price;
    }

    public String getDescribe_note() {
        return describe_note;
    }

    public void setDescribe_note(String describe_note) {
        this.describe_note = describe_note;
    }

    public String getLast_for_sale_time() {
        return last_for_sale_time;
    }

    public void setLast_for_sale_time(String last_for_sale_time) {
        this.last_for_sale_time = last_for_sale_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public List<Picture> getPicture() {
        return picture;
    }

    public void setPicture(List<Picture> picture) {
        this.picture = picture;
    }

    public List<ProductSku> getProduct_skus() {
        return product_skus;
    }

    public String getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(String warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public void setProduct_skus(List<ProductSku> product_skus) {
        this.product_skus = product_skus;
    }

    public List<SkuSchema> getSkuSchemas() {
        return skuSchemas;
    }

    public void setSkuSchemas(List<SkuSchema> skuSchemas) {
        this.skuSchemas = skuSchemas;
    }

    public String getIs_member_dowmload() {
        return is_member_dowmload;
    }

    public void setIs_member_dowmload(String is_member_dowmload) {
        this.is_member_dowmload = is_member_dowmload;
    }

    public MemberGame getMember_game() {
        return member_game;
    }

    public void setMember_game(MemberGame member_game) {
        this.member_game = member_game;
    }

    public Boolean getIs_download_button_hidden() {
        return is_download_button_hidden;
    }

    public void setIs_download_button_hidden(Boolean is_download_button_hidden) {
        this.is_download_button_hidden = is_download_button_hidden;
    }

    /**
     * Builds a Purchase for the SKU whose sku_id equals pkuId, buying buyCount units. If no SKU
     * matches, or the list is null or empty, the purchase gets only product id, name, logo and buy
     * count. SKU id, SKU properties, unit price and total are left unset. Both product_id and
     * buyCount must parse as numbers, or NumberFormatException is thrown.
     */
    public Purchase toPurchase(String pkuId, String buyCount) {
        Purchase p = new Purchase();
        // Long.parseLong throws NumberFormatException when product_id is null or not a whole
        // number.
        p.setPlatform_product_id(Long.parseLong(this.product_id));
        p.setProduct_name(this.name);
        // With no pictures the logo is simply left unset rather than failing.
        if (this.picture != null && this.picture.size()>0)
        p.setProduct_logo_rsurl(this.picture.get(0).picture_rsurl);

        if (this.product_skus != null && this.product_skus.size()>0){
            for (ProductSku psk : this.product_skus){
                // Calls equals on the SKU's id, not on pkuId, so a null pkuId just matches
                // nothing. A SKU with a null sku_id that is reached before a match throws
                // NullPointerException.
                if (psk.sku_id.equals(pkuId)){
                    p.setProduct_sku_id(Long.parseLong(psk.sku_id));
                    p.setSku_properties_name(psk.sku_properties_name);
                    p.setProduct_unit_price(psk.settlement_price);
                    // Example: settlement_price "12.50" and buyCount "3" give 12.5f × 3 = 37.5f,
                    // which is passed to DisplayUtil.formatPrice. The multiplication is done in
                    // float, so prices with many digits can lose precision before formatting.
                    p.setTotal_price(DisplayUtil.formatPrice(Float.parseFloat(psk.settlement_price) * Integer.parseInt(buyCount)));
                    // Stops at the first match, so if two SKUs share an id only the earlier one is
                    // used.
                    break;
                }
            }
        }
        // Runs whether or not a SKU matched, so the count is always recorded. A non-numeric
        // buyCount throws here, or earlier at the total calculation when a SKU matched.
        p.setBuy_count(Integer.parseInt(buyCount));
        return p;
    }
}
