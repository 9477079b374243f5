/*
 * Maps one after-sale order together with its product line, its parent order and its wrapped
 * history records.
 */
package com.selretix.vo;

import com.selretix.vo.response.OrderResult;

import java.io.Serializable;
import java.util.List;

/**
 * 售后单（selretix.order.service.get / .list 的 order_service）
 */
public class CustomerServiceModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public String order_service_id;
	public String bill_no;
	public String state_code;
	public String state_name;
	public String sub_state_code;
	public String sub_state_name;
	public String marked_words;
	public String deal_type;
	public String deal_type_name;
	public String refund_price;
	public String refund_count;
	public String product_name;
	public String sku_property_value;
	public String product_price;
	public String buy_count;
	public String product_logo_rsurl;
	/**
	 * The boxed Long distinguishes an absent value (null) from 0. The primitive product_id below
	 * falls back to 0 instead.
	 */
	public Long order_detail_id;
	public long product_id;
	public Long game_id;
	public int order_type;
	public int express_state;
	public long start_time;
	public OrderResult order;
	/**
	 * Each element wraps one record under order_service_record.
	 */
	public List<CustomerResultRespModel> order_service_records;
}
