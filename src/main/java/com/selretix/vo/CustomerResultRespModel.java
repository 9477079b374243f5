/*
 * Wraps one CustomerResultModel under the key order_service_record.
 */
package com.selretix.vo;

import java.io.Serializable;

/** 售后记录的外层 {"order_service_record": {...}} */
public class CustomerResultRespModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public CustomerResultModel order_service_record;
}
