/*
 * Describes one shipping package of a trade: its company, waybill number, product count, send time
 * and freight, along with arrays of the products in it and its tracking entries. It is a
 * serializable bean whose accessors read and write fields directly, with no checks or derived
 * values.
 */
package com.selretix.model.order;

import java.io.Serializable;

/**
 * 物流单
 */
public class TradeExpress implements Serializable {
    /**
     * Fixed stream version for Java serialization of packages.
     */
    private static final long serialVersionUID = 6516477714890664697L;
    /**
     * 物流主键编号
     */
    private Long express_id;

    /**
     * 交易主键编号
     */
    private Long trade_id;

    /**
     * 快递包裹名称
     */
    private String name;

    /**
     * 物流公司名称
     */
    private String express_company_name;

    /**
     * 运单号
     */
    private String express_bill_no;

    /**
     * 商品数量
     */
    private Integer product_count;

    /**
     * 发货时间
     */
    private Long express_time;

    /**
     * 商品列表
     */
    private TradeExpressProduct[] products;

    /**
     * 物流跟踪列表
     */
    private TradeExpressFollow[] follows;

    /**
     * 快递费
     */
    private String freight_price;

    public Long getExpress_id() {
        return express_id;
    }

    public void setExpress_id(Long express_id) {
        this.express_id = express_id;
    }

    /**
     * trade_id links the package back to its trade by id, while a Trade holds its packages as an
     * array; neither side updates the other.
     */
    public Long getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(Long trade_id) {
        this.trade_id = trade_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExpress_company_name() {
        return express_company_name;
    }

    public void setExpress_company_name(String express_company_name) {
        this.express_company_name = express_company_name;
    }

    public String getExpress_bill_no() {
        return express_bill_no;
    }

    public void setExpress_bill_no(String express_bill_no) {
        this.express_bill_no = express_bill_no;
    }

    /**
     * Product count is stored separately and is not derived from the length of the products array.
     */
    public Integer getProduct_count() {
        return product_count;
    }

    public void setProduct_count(Integer product_count) {
        this.product_count = product_count;
    }

    public Long getExpress_time() {
        return express_time;
    }

    public void setExpress_time(Long express_time) {
        this.express_time = express_time;
    }

    /**
     * Returns the stored array itself, so edits through it change this package; both products and
     * follows are null until set.
     */
    public TradeExpressProduct[] getProducts() {
        return products;
    }

    public void setProducts(TradeExpressProduct[] products) {
        this.products = products;
    }

    public TradeExpressFollow[] getFollows() {
        return follows;
    }

    public void setFollows(TradeExpressFollow[] follows) {
        this.follows = follows;
    }

    public String getFreight_price() {
        return freight_price;
    }

    public void setFreight_price(String freight_price) {
        this.freight_price = freight_price;
    }
}
