/*
 * Describes one after-sale service record tied to a trade as a mutable, Java-serializable bean. It
 * covers the application, the seller's and platform's shipping steps, trade timestamps, product
 * details, evidence pictures and result flags. Each getter and setter reads or writes one field
 * with no checks, so state codes, names and timestamps are never kept consistent with each other
 * here.
 */
package com.selretix.model.order;

import java.io.Serializable;

public class TradeService implements Serializable {
	
	/**
	 * Explicit stream identifier checked on deserialization; keep it unchanged for data already
	 * written with it.
	 */
	private static final long serialVersionUID = 8278714407685495151L;
	/**
	 * All ID, time and count fields are boxed types, so any may be null until set, and unboxing a
	 * null throws NullPointerException.
	 */
	private Long service_id;//服务单ID
	private Long trade_id;//交易ID
	private Long order_id;//下单时订单ID
	private Long store_member_id;//下单时店铺会员ID
	/**
	 * The state code and its display name are separate fields; setting one never updates the
	 * other, so callers must write both together.
	 */
	private String state_code;//服务单状态
	private String state_name;//服务单状态名称
	/**
	 * Times are held as Long with no unit or zone conversion in this class, so the caller decides
	 * how they are read.
	 */
	private Long apply_time;//申请时间
	private Integer apply_count;//申请数量
	private String apply_reason;//申请原因
	private String store_receive_name;//收货人姓名
	private String store_receive_phone;//收货人电话
	private String store_receive_address;//收货人地址
	private Long accept_time;//受理时间
	/**
	 * The refund amount is kept as text with no parsing here, so numeric comparison or summing
	 * needs conversion first.
	 */
	private String refund_price;//退款金额
	/**
	 * The seller shipment time, carrier name and bill number have independent setters, so a
	 * partial update can leave them out of step.
	 */
	private Long shoper_express_time;//卖家发货时间
	private String shoper_express_company_name;//卖家发货物流公司名称
	private String shoper_express_bill_no;//卖家发货物流单号
	/**
	 * The accessor names follow this field name as spelled, so renaming it changes the derived
	 * bean property name.
	 */
	private Long platform_comfirm_time;//平台确认收货时间
	private Long platform_express_time;//平台物流发货时间
	private String platform_express_company_name;//平台物流公司名称
	private String platform_express_bill_no;//平台发货物流单号
	private String trade_no;//交易编号
	private Long trade_start_time;//结算开始时间
	private Long trade_pay_time;//交易付款时间
	private Long trade_sign_time;//交易系统签收时间
	/**
	 * This count is independent of apply_count; nothing here checks that apply_count stays at or
	 * below it.
	 */
	private Integer trade_product_buy_count;//交易列表中商品售卖数量
	private String platform_message;//平台处理意见
	private String finish_message;//完成意见
	/**
	 * These four product fields share names and types with TradeExpressProduct, but nothing in
	 * either class copies between them, so the values can drift apart.
	 */
	private Long platform_product_id;
	private String product_name;
	private String product_logo_rsurl;
	private String sku_properties_name;
	private String[] pictures;//凭证图片
	private String red_tips;//店铺提示
	private Integer question_type_id;//商品问题类型ID
	private String question_type_name;//商品问题类型名称
	/**
	 * A plain Integer with no allowed values defined here, so any value, or null, is accepted.
	 */
	private Integer shoper_agree_result;//卖家同意结果
	private Long shoper_agree_time;//卖家同意时间
	/**
	 * Nothing here orders start_time and end_time, so end_time may be earlier, equal or null.
	 */
	private Long start_time;//操作时间
	private Long end_time;//完成时间
	/**
	 * The operation type and name are separate strings; TradeServiceResult holds fields with the
	 * same names and types.
	 */
	private String apply_type;//操作类型
	private String apply_name;//操作名称
	/**
	 * Has the same name and type as bill_no in TradeServiceResult, and is a separate field from
	 * both express bill numbers above.
	 */
	private String bill_no;
	/**
	 * Like shoper_agree_result, this accepts any Integer or null, since nothing here restricts it.
	 */
	private Integer feedback_result;//反馈结果
	private Long trade_express_time;//交易发货时间
	public Long getService_id() {
		return service_id;
	}
	public void setService_id(Long service_id) {
		this.service_id = service_id;
	}
	public String getBill_no() {
		return bill_no;
	}
	public void setBill_no(String bill_no) {
		this.bill_no = bill_no;
	}
	public String getApply_type() {
		return apply_type;
	}
	public void setApply_type(String apply_type) {
		this.apply_type = apply_type;
	}
	public String getApply_name() {
		return apply_name;
	}
	public void setApply_name(String apply_name) {
		this.apply_name = apply_name;
	}
	public Long getTrade_id() {
		return trade_id;
	}
	public void setTrade_id(Long trade_id) {
		this.trade_id = trade_id;
	}
	public Long getOrder_id() {
		return order_id;
	}
	public void setOrder_id(Long order_id) {
		this.order_id = order_id;
	}
	public Long getStore_member_id() {
		return store_member_id;
	}
	public void setStore_member_id(Long store_member_id) {
		this.store_member_id = store_member_id;
	}
	public String getState_code() {
		return state_code;
	}
	public void setState_code(String state_code) {
		this.state_code = state_code;
	}
	public String getState_name() {
		return state_name;
	}
	public void setState_name(String state_name) {
		this.state_name = state_name;
	}
	public Long getApply_time() {
		return apply_time;
	}
	public void setApply_time(Long apply_time) {
		this.apply_time = apply_time;
	}
	public Integer getApply_count() {
		return apply_count;
	}
	public void setApply_count(Integer apply_count) {
		this.apply_count = apply_count;
	}
	public String getApply_reason() {
		return apply_reason;
	}
	public void setApply_reason(String apply_reason) {
		this.apply_reason = apply_reason;
	}
	public String getStore_receive_name() {
		return store_receive_name;
	}
	public void setStore_receive_name(String store_receive_name) {
		this.store_receive_name = store_receive_name;
	}
	public String getStore_receive_phone() {
		return store_receive_phone;
	}
	public void setStore_receive_phone(String store_receive_phone) {
		this.store_receive_phone = store_receive_phone;
	}
	public String getStore_receive_address() {
		return store_receive_address;
	}
	public void setStore_receive_address(String store_receive_address) {
		this.store_receive_address = store_receive_address;
	}
	public Long getAccept_time() {
		return accept_time;
	}
	public void setAccept_time(Long accept_time) {
		this.accept_time = accept_time;
	}
	public String getRefund_price() {
		return refund_price;
	}
	public void setRefund_price(String refund_price) {
		this.refund_price = refund_price;
	}
	public Long getShoper_express_time() {
		return shoper_express_time;
	}
	public void setShoper_express_time(Long shoper_express_time) {
		this.shoper_express_time = shoper_express_time;
	}
	public String getShoper_express_company_name() {
		return shoper_express_company_name;
	}
	public void setShoper_express_company_name(String shoper_express_company_name) {
		this.shoper_express_company_name = shoper_express_company_name;
	}
	public String getShoper_express_bill_no() {
		return shoper_express_bill_no;
	}
	public void setShoper_express_bill_no(String shoper_express_bill_no) {
		this.shoper_express_bill_no = shoper_express_bill_no;
	}
	public Long getPlatform_comfirm_time() {
		return platform_comfirm_time;
	}
	public void setPlatform_comfirm_time(Long platform_comfirm_time) {
		this.platform_comfirm_time = platform_comfirm_time;
	}
	public Long getPlatform_express_time() {
		return platform_express_time;
	}
	public void setPlatform_express_time(Long platform_express_time) {
		this.platform_express_time = platform_express_time;
	}
	public String getPlatform_express_company_name() {
		return platform_express_company_name;
	}
	public void setPlatform_express_company_name(
			String platform_express_company_name) {
		this.platform_express_company_name = platform_express_company_name;
	}
	public String getPlatform_express_bill_no() {
		return platform_express_bill_no;
	}
	public void setPlatform_express_bill_no(String platform_express_bill_no) {
		this.platform_express_bill_no = platform_express_bill_no;
	}
	public String getTrade_no() {
		return trade_no;
	}
	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}
	public Long getTrade_start_time() {
		return trade_start_time;
	}
	public void setTrade_start_time(Long trade_start_time) {
		this.trade_start_time = trade_start_time;
	}
	public Long getTrade_pay_time() {
		return trade_pay_time;
	}
	public void setTrade_pay_time(Long trade_pay_time) {
		this.trade_pay_time = trade_pay_time;
	}
	public Long getTrade_sign_time() {
		return trade_sign_time;
	}
	public void setTrade_sign_time(Long trade_sign_time) {
		this.trade_sign_time = trade_sign_time;
	}
	public Integer getTrade_product_buy_count() {
		return trade_product_buy_count;
	}
	public void setTrade_product_buy_count(Integer trade_product_buy_count) {
		this.trade_product_buy_count = trade_product_buy_count;
	}
	public String getPlatform_message() {
		return platform_message;
	}
	public void setPlatform_message(String platform_message) {
		this.platform_message = platform_message;
	}
	public String getFinish_message() {
		return finish_message;
	}
	public void setFinish_message(String finish_message) {
		this.finish_message = finish_message;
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
	public String getSku_properties_name() {
		return sku_properties_name;
	}
	public void setSku_properties_name(String sku_properties_name) {
		this.sku_properties_name = sku_properties_name;
	}
	/**
	 * Returns the stored array itself rather than a copy, so writing into it changes this record.
	 */
	public String[] getPictures() {
		return pictures;
	}
	/**
	 * Keeps the caller's array reference, so later edits to that array are visible here.
	 */
	public void setPictures(String[] pictures) {
		this.pictures = pictures;
	}
	public String getRed_tips() {
		return red_tips;
	}
	public void setRed_tips(String red_tips) {
		this.red_tips = red_tips;
	}
	public Integer getQuestion_type_id() {
		return question_type_id;
	}
	public void setQuestion_type_id(Integer question_type_id) {
		this.question_type_id = question_type_id;
	}
	public String getQuestion_type_name() {
		return question_type_name;
	}
	public void setQuestion_type_name(String question_type_name) {
		this.question_type_name = question_type_name;
	}
	public Integer getShoper_agree_result() {
		return shoper_agree_result;
	}
	public void setShoper_agree_result(Integer shoper_agree_result) {
		this.shoper_agree_result = shoper_agree_result;
	}
	public Long getShoper_agree_time() {
		return shoper_agree_time;
	}
	public void setShoper_agree_time(Long shoper_agree_time) {
		this.shoper_agree_time = shoper_agree_time;
	}
	public Long getStart_time() {
		return start_time;
	}
	public void setStart_time(Long start_time) {
		this.start_time = start_time;
	}
	public Long getEnd_time() {
		return end_time;
	}
	public void setEnd_time(Long end_time) {
		this.end_time = end_time;
	}
	public Integer getFeedback_result() {
		return feedback_result;
	}
	public void setFeedback_result(Integer feedback_result) {
		this.feedback_result = feedback_result;
	}
	/**
	 * The trade shipping time is separate from the seller and platform shipping times; none of the
	 * three is derived from another.
	 */
	public Long getTrade_express_time() {
		return trade_express_time;
	}
	public void setTrade_express_time(Long trade_express_time) {
		this.trade_express_time = trade_express_time;
	}
}
