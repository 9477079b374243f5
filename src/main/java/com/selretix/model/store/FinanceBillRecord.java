/*
 * Serializable entry for one operation: a boxed Long time that may be null, and a text
 * description. The underscored property names are kept in the accessors.
 */
package com.selretix.model.store;

import java.io.Serializable;

/**
 * 账单处理记录
 */
public class FinanceBillRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long op_time;
	private String op_content;

	public Long getOp_time() {
		return op_time;
	}

	public void setOp_time(Long op_time) {
		this.op_time = op_time;
	}

	public String getOp_content() {
		return op_content;
	}

	public void setOp_content(String op_content) {
		this.op_content = op_content;
	}
}
