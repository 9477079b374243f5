/*
 * Serializable price entry that pairs a selling price, held as a double, with a start count; both
 * are primitives, so an unset value reads as 0 rather than null.
 */
package com.selretix.vo.response;

import java.io.Serializable;

/**
 * @Description : 出参
 */
public class Price  implements Serializable {

	private static final long serialVersionUID = -4883517980996760054L;
	 //价格
	 private double sell_price;
	 //起充数量
	 private int start_count;
	public double getSell_price() {
		return sell_price;
	}
	public void setSell_price(double sell_price) {
		this.sell_price = sell_price;
	}
	public int getStart_count() {
		return start_count;
	}
	public void setStart_count(int start_count) {
		this.start_count = start_count;
	}
	 
}
