/*
 * Maps one entry of an after-sale order's history, including its refund details and attached
 * pictures.
 */
package com.selretix.vo;

import java.io.Serializable;
import java.util.List;

/** 售后单的一条处理记录；op_user_type 为 buyer、seller 或 platform */
public class CustomerResultModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public String op_user_type;
	public String op_user_name;
	public String content;
	/**
	 * A primitive long, so a missing value reads as 0.
	 */
	public long create_time;
	public String deal_type;
	public String deal_type_name;
	public String refund_type_reason_name;
	public String refund_count;
	public String refund_price;
	public String apply_phone;
	public String refund_remark;
	/**
	 * Each element wraps one picture, as in CustomerPictureModel.
	 */
	public List<CustomerPictureModel> order_service_pictures;
}
