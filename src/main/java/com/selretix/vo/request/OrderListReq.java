/*
 * Holds order-list filters whose JSON form follows the store order list's parameter names.
 * fastjson reads the getter annotations: order_type goes out as trade_type and key_word as
 * keyword, while member_id and store_id are never written.
 */
package com.selretix.vo.request;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 订单列表查询条件。参数名与店铺订单列表（selretix.trade.store.list）一致；会员与店铺由令牌确定，
 * 那里的 member_id 是按买家筛选，故不发送。
 */
public class OrderListReq implements Serializable {
	private static final long serialVersionUID = 1L;

	private int page_no;
	private String order_type;
	private String state_code;
	private String key_word;
	private long member_id;
	/**
	 * A boxed Long, so null can mean "not set".
	 */
	private Long store_id;

	public int getPage_no() {
		return page_no;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	/**
	 * fastjson takes the JSON name from this getter, so the field is sent as "trade_type".
	 */
	@JSONField(name = "trade_type")
	public String getOrder_type() {
		return order_type;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	public String getState_code() {
		return state_code;
	}

	public void setState_code(String state_code) {
		this.state_code = state_code;
	}

	@JSONField(name = "keyword")
	public String getKey_word() {
		return key_word;
	}

	public void setKey_word(String key_word) {
		this.key_word = key_word;
	}

	/**
	 * This is kept for local use only and excluded from the JSON form, as the class doc explains.
	 */
	@JSONField(serialize = false)
	public long getMember_id() {
		return member_id;
	}

	public void setMember_id(long member_id) {
		this.member_id = member_id;
	}

	@JSONField(serialize = false)
	public Long getStore_id() {
		return store_id;
	}

	public void setStore_id(Long store_id) {
		this.store_id = store_id;
	}
}
