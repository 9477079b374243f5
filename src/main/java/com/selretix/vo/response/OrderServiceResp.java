/*
 * Response payload for the order created by an after-sales request: the outer object holds one
 * OrderService, which carries the after-sales bill number and the id of the resulting order.
 */
package com.selretix.vo.response;

import java.io.Serializable;

/**
 * @Description : 出参
 * 
 * 售后产生的订单接口
 */
public class OrderServiceResp implements Serializable {
	private static final long serialVersionUID = 440285962859580058L;

	//售后产生的订单
	private OrderService order_service;

	public OrderService getOrder_service() {
		return order_service;
	}

	public void setOrder_service(OrderService order_service) {
		this.order_service = order_service;
	}

	/**
	 * This is a non-static inner class, so each instance is tied to an enclosing OrderServiceResp
	 * and is created as resp.new OrderService().
	 */
	public class OrderService implements Serializable {
		private static final long serialVersionUID = -4566751154014964934L;
		//售后编号
		private String bill_no;
		//售后订单id
		private Long order_service_id;

		public String getBill_no() {
			return bill_no;
		}

		public void setBill_no(String bill_no) {
			this.bill_no = bill_no;
		}

		public Long getOrder_service_id() {
			return order_service_id;
		}

		public void setOrder_service_id(Long order_service_id) {
			this.order_service_id = order_service_id;
		}
		
	}
	
}
