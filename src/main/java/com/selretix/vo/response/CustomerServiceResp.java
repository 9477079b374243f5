/*
 * Holds one page of after-sales service records in public fields, each list entry wrapping a
 * CustomerServiceModel. The paging numbers are plain values set directly by callers.
 */
package com.selretix.vo.response;

import com.selretix.vo.CustomerServiceModel;

import java.io.Serializable;
import java.util.List;

/**
 * 获取售后的返回类
 */
public class CustomerServiceResp implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public boolean has_next;
	public int next_page;
	public int page_no;
	public int page_size;
	public int total_count;
	public int total_page;
	public List<OrderServices> order_services;

	public class OrderServices implements Serializable {

		private static final long serialVersionUID = -9025375823488525690L;

		public CustomerServiceModel order_service;

	}
}
