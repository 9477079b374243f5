/*
 * Carries one trade's full details: identifiers, the receiver's name and address, amounts,
 * remarks, state, the times of each stage, payment references, the shopkeeper's contact, and
 * arrays of express packages and after-sale services. It is a serializable bean in which each
 * accessor reads or writes one field directly. No value is computed, defaulted or checked against
 * another, so every field stays null until it is set.
 */
package com.selretix.model.order;

import java.io.Serializable;

/**
 * 交易信息类
 */
public class Trade implements Serializable {

    /**
     * Fixed stream version for Java serialization; changing it makes previously serialized trades
     * fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -3673579712522814233L;

    /**
     * 交易主键编号
     */
    private Long trade_id;

    /**
     * 交易单号
     */
    private String trade_no;

    /**
     * 交易类型
     */
    private Integer trade_type;

    /**
     * 收货人
     */
    private String receiver_name;

    /**
     * 收货人手机
     */
    private String receiver_mobile;

    /**
     * 收货人所在的省城市名
     */
    private String receiver_province_name;

    /**
     * 收货人所在的市区名
     */
    private String receiver_city_name;

    /**
     * 收货人所在的区县名
     */
    private String receiver_area_name;

    /**
     * 收货人详细地址
     */
    private String receiver_address;

    /**
     * 买家留言
     */
    private String buyer_remark;

    /**
     * 商品总额
     */
    private String total_price;

    /**
     * 运费
     */
    private String freight_price;

    /**
     * 优惠金额
     */
    private String discount_price;

    /**
     * 优惠信息
     */
    private String discount_intro;

    /**
     * 实付款
     */
    private String payment_price;

    /**
     * 利润
     */
    private String profit_price;

    /**
     * 卖家留言
     */
    private String seller_remark;

    /**
     * 发票信息
     */
    private String invoice_info;

    /**
     * 交易状态名称
     */
    private String state_name;

    /**
     * 下单时间
     */
    private Long start_time;

    /**
     * 支付通道
     */
    private String pay_channel;

    /**
     * 支付时间
     */
    private Long pay_time;

    /**
     * 发货时间
     */
    private Long express_time;

    /**
     * 完成时间
     */
    private Long sign_time;

    /**
     * 关闭时间
     */
    private Long end_time;

    /**
     * 结算总额
     */
    private String settle_price;

    /**
     * 交易状态码
     */
    private String state_code;

    /**
     * 店主昵称
     */
    private String shopkeeper_name;

    /**
     * 店主手机号码
     */
    private String shopkeeper_phone;

    /**
     * 是否被冻结
     */
    private Integer is_freeze;

    /**
     * 支付流水
     */
    private String pay_flow_no;

    /**
     * 第三方支付流水
     */
    private String pay_no;
    
    /**
     * 结算总额运费
     */
    private String settle_price_freight;
    
    /**
     * 商品总金额运费
     */
    private String total_price_freight;

    /**
     * 物流单列表
     */
    private TradeExpress[] packages;

    /**
     * 售后服务列表
     */
    private TradeService[] services;
    
    /**
     * 是否可以售后
     */
    private Integer is_can_service;
    

    /**
     * The after-sale flag is a boxed Integer whose values are not checked here; unboxing a null
     * into int throws a NullPointerException.
     */
    public Integer getIs_can_service() {
		return is_can_service;
	}

	public void setIs_can_service(Integer is_can_service) {
		this.is_can_service = is_can_service;
	}

	/**
	 * Trade id is the Long key and trade_no the text number; the two are set separately and
	 * neither is derived from the other.
	 */
	public Long getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(Long trade_id) {
        this.trade_id = trade_id;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public Integer getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(Integer trade_type) {
        this.trade_type = trade_type;
    }

    /**
     * Receiver name and mobile are plain strings; the mobile number is not validated.
     */
    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceiver_mobile() {
        return receiver_mobile;
    }

    public void setReceiver_mobile(String receiver_mobile) {
        this.receiver_mobile = receiver_mobile;
    }

    /**
     * The receiver's province, city, area and detailed address are four separate strings; nothing
     * joins them into one address or checks that they agree.
     */
    public String getReceiver_province_name() {
        return receiver_province_name;
    }

    public void setReceiver_province_name(String receiver_province_name) {
        this.receiver_province_name = receiver_province_name;
    }

    public String getReceiver_city_name() {
        return receiver_city_name;
    }

    public void setReceiver_city_name(String receiver_city_name) {
        this.receiver_city_name = receiver_city_name;
    }

    public String getReceiver_area_name() {
        return receiver_area_name;
    }

    public void setReceiver_area_name(String receiver_area_name) {
        this.receiver_area_name = receiver_area_name;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    public String getBuyer_remark() {
        return buyer_remark;
    }

    public void setBuyer_remark(String buyer_remark) {
        this.buyer_remark = buyer_remark;
    }

    /**
     * Total, freight, discount and payment amounts are stored as the strings given; payment is not
     * computed here, so with a total of "100", freight of "10" and discount of "5", the payment
     * stays null until setPayment_price is called.
     */
    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getFreight_price() {
        return freight_price;
    }

    public void setFreight_price(String freight_price) {
        this.freight_price = freight_price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getDiscount_intro() {
        return discount_intro;
    }

    public void setDiscount_intro(String discount_intro) {
        this.discount_intro = discount_intro;
    }

    public String getPayment_price() {
        return payment_price;
    }

    public void setPayment_price(String payment_price) {
        this.payment_price = payment_price;
    }

    /**
     * Profit is another independent string amount with no link to the others.
     */
    public String getProfit_price() {
        return profit_price;
    }

    public void setProfit_price(String profit_price) {
        this.profit_price = profit_price;
    }

    public String getSeller_remark() {
        return seller_remark;
    }

    public void setSeller_remark(String seller_remark) {
        this.seller_remark = seller_remark;
    }

    /**
     * Invoice info is a single free-text string.
     */
    public String getInvoice_info() {
        return invoice_info;
    }

    public void setInvoice_info(String invoice_info) {
        this.invoice_info = invoice_info;
    }

    /**
     * State name and state code are held as two strings, and this class does not keep them in
     * step.
     */
    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    /**
     * Order, payment, shipping, completion and closing times are Long values with no ordering
     * enforced, so a closing time may be set without a pay time.
     */
    public Long getStart_time() {
        return start_time;
    }

    public void setStart_time(Long start_time) {
        this.start_time = start_time;
    }

    /**
     * Pay channel is text and is not checked against any list of channels.
     */
    public String getPay_channel() {
        return pay_channel;
    }

    public void setPay_channel(String pay_channel) {
        this.pay_channel = pay_channel;
    }

    public Long getPay_time() {
        return pay_time;
    }

    public void setPay_time(Long pay_time) {
        this.pay_time = pay_time;
    }

    public Long getExpress_time() {
        return express_time;
    }

    public void setExpress_time(Long express_time) {
        this.express_time = express_time;
    }

    public Long getSign_time() {
        return sign_time;
    }

    public void setSign_time(Long sign_time) {
        this.sign_time = sign_time;
    }

    public Long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    /**
     * Returns the same array the setter stored, not a copy, so changing an element through it
     * changes this trade's packages.
     */
    public TradeExpress[] getPackages() {
        return packages;
    }

    /**
     * Stores the caller's array reference, so later changes the caller makes to that array show
     * through getPackages.
     */
    public void setPackages(TradeExpress[] packages) {
        this.packages = packages;
    }

    /**
     * Services follow the same rule: the stored array is shared with whoever set or read it, and
     * it is null until set.
     */
    public TradeService[] getServices() {
        return services;
    }

    public void setServices(TradeService[] services) {
        this.services = services;
    }

    /**
     * Settle price is a string like the other amounts; settle_price_freight is a separate field
     * that is set on its own.
     */
    public String getSettle_price() {
        return settle_price;
    }

    public void setSettle_price(String settle_price) {
        this.settle_price = settle_price;
    }
    public String getState_code() {
        return state_code;
    }

    public void setState_code(String state_code) {
        this.state_code = state_code;
    }

    /**
     * Shopkeeper name and phone are plain strings, with no format check on the phone.
     */
    public String getShopkeeper_name() {
        return shopkeeper_name;
    }

    public void setShopkeeper_name(String shopkeeper_name) {
        this.shopkeeper_name = shopkeeper_name;
    }

    public String getShopkeeper_phone() {
        return shopkeeper_phone;
    }

    public void setShopkeeper_phone(String shopkeeper_phone) {
        this.shopkeeper_phone = shopkeeper_phone;
    }

    /**
     * The freeze flag is a boxed Integer, so a trade with no value set returns null rather than 0.
     */
    public Integer getIs_freeze() {
        return is_freeze;
    }

    public void setIs_freeze(Integer is_freeze) {
        this.is_freeze = is_freeze;
    }

    /**
     * pay_no and pay_flow_no are two independent payment references; setting one does not change
     * the other.
     */
    public String getPay_no() {
        return pay_no;
    }

    public void setPay_no(String pay_no) {
        this.pay_no = pay_no;
    }

    public String getPay_flow_no() {
        return pay_flow_no;
    }

    public void setPay_flow_no(String pay_flow_no) {
        this.pay_flow_no = pay_flow_no;
    }

	public String getSettle_price_freight() {
		return settle_price_freight;
	}

	public void setSettle_price_freight(String settle_price_freight) {
		this.settle_price_freight = settle_price_freight;
	}

	/**
	 * Total price freight is stored separately from total_price and freight_price and is not
	 * derived from either.
	 */
	public String getTotal_price_freight() {
		return total_price_freight;
	}

	public void setTotal_price_freight(String total_price_freight) {
		this.total_price_freight = total_price_freight;
	}
}
