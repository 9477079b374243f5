/*
 * Represents one line in a buyer's purchase cart: which member buys which product SKU, how many,
 * at what unit and total price, and from which warehouse under which shipping template. All
 * accessors read or write fields directly, and the only default is the selection flag, which
 * starts true. Prices are text, so code that sums lines, such as ShopPackage.getAll_price, parses
 * them and fails on a null or non-numeric price.
 */
package com.selretix.model.order;

import java.io.Serializable;

/**
 * 采购车实体类
 */
public class Purchase implements Serializable {
	/**
	 * Fixed stream version for Java serialization; changing it breaks deserialization of stored
	 * cart lines.
	 */
	private static final long serialVersionUID = -6150648286322909049L;
	/**
     * 采购主键编号
     */
    private Long purchase_id;

    /**
     * 买家会员主键编号
     */
    private Long buyer_member_id;

    /**
     * 买家昵称
     */
    private String buyer_nick_name;

    /**
     * 商品主键编号
     */
    private Long platform_product_id;

    /**
     * 商品名称
     */
    private String product_name;

    /**
     * 商品logo的相对url
     */
    private String product_logo_rsurl;

    /**
     * sku编号
     */
    private Long product_sku_id;

    /**
     * sku属性名称
     */
    private String sku_properties_name;

    /**
     * 购买数量
     */
    private Integer buy_count;

    /**
     * 译法单价
     */
    private String product_unit_price;

    /**
     * 总价
     */
    private String total_price;
    
    /**
     * 仓库
     */
    private Long warehouse_id;

    /**
     * 物流费用模板编号
     */
    private Long express_template_id;
    
    /**
     * 物流是否包邮
     */
    private Long is_free_express;
    

    /**
     * 创建时间
     */
    private Long create_time;

    /**
     * 最后更新时间
     */
    private Long last_update_time;

    /**
     * Each new line starts selected; the flag is a primitive boolean, so unlike the boxed fields
     * it can never be null.
     */
    private boolean isSelect = true;
    
    /**
     * The getter is isSelect and the setter is setSelect, so bean tools see this property as
     * select, not isSelect.
     */
    public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public Long getPurchase_id() {
        return purchase_id;
    }

    public void setPurchase_id(Long purchase_id) {
        this.purchase_id = purchase_id;
    }

    public Long getBuyer_member_id() {
        return buyer_member_id;
    }

    public void setBuyer_member_id(Long buyer_member_id) {
        this.buyer_member_id = buyer_member_id;
    }

    public String getBuyer_nick_name() {
        return buyer_nick_name;
    }

    public void setBuyer_nick_name(String buyer_nick_name) {
        this.buyer_nick_name = buyer_nick_name;
    }

    public Long getPlatform_product_id() {
        return platform_product_id;
    }

    public void setPlatform_product_id(Long platform_product_id) {
        this.platform_product_id = platform_product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_logo_rsurl() {
        return product_logo_rsurl;
    }

    public void setProduct_logo_rsurl(String product_logo_rsurl) {
        this.product_logo_rsurl = product_logo_rsurl;
    }

    public Long getProduct_sku_id() {
        return product_sku_id;
    }

    public void setProduct_sku_id(Long product_sku_id) {
        this.product_sku_id = product_sku_id;
    }

    public String getSku_properties_name() {
        return sku_properties_name;
    }

    public void setSku_properties_name(String sku_properties_name) {
        this.sku_properties_name = sku_properties_name;
    }

    /**
     * Buy count is a boxed Integer; ShopPackage.getAll_price multiplies by it, so a null count
     * there throws a NullPointerException on unboxing.
     */
    public Integer getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(Integer buy_count) {
        this.buy_count = buy_count;
    }

    /**
     * Unit price is stored as a string and parsed with Float.parseFloat when ShopPackage sums its
     * lines; for example "9.90" with a count of 3 adds about 29.7.
     */
    public String getProduct_unit_price() {
        return product_unit_price;
    }

    public void setProduct_unit_price(String product_unit_price) {
        this.product_unit_price = product_unit_price;
    }

    /**
     * Total price is stored on its own and is not recomputed from the unit price and count.
     */
    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public Long getLast_update_time() {
        return last_update_time;
    }

    public void setLast_update_time(Long last_update_time) {
        this.last_update_time = last_update_time;
    }

	public Long getWarehouse_id() {
		return warehouse_id;
	}

	public void setWarehouse_id(Long warehouse_id) {
		this.warehouse_id = warehouse_id;
	}

	public Long getExpress_template_id() {
		return express_template_id;
	}

	public void setExpress_template_id(Long express_template_id) {
		this.express_template_id = express_template_id;
	}

	/**
	 * The free-shipping marker is a Long, not a Boolean, and its values are not checked here.
	 */
	public Long getIs_free_express() {
		return is_free_express;
	}

	public void setIs_free_express(Long is_free_express) {
		this.is_free_express = is_free_express;
	}
	
}
