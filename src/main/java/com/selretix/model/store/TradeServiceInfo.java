/*
 * Serializable type with no fields of its own beyond the version id.
 */
package com.selretix.model.store;

import java.io.Serializable;

/**
 * 账单关联的售后信息
 */
public class TradeServiceInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
