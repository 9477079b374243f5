/*
 * Names the date fields year, month and day as constants.
 */
package com.selretix.cenum;

/**
 * 日期字段
 */
public enum TimeInterval {
	YEAR, MONTH, DAY
}
