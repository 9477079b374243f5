/*
 * Holds one page of ShopkeeperResp$Shopkeeper rows with a has_next flag; the list and the flag are
 * stored separately and nothing ties one to the other.
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

/** 掌柜列表（分页） */
public class ShopkeeperResp implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<ShopkeeperResp$Shopkeeper> rematch_lists;
	/**
	 * Primitive boolean, so it reads as false until set.
	 */
	private boolean has_next;

	public List<ShopkeeperResp$Shopkeeper> getRematch_lists() {
		return rematch_lists;
	}

	public void setRematch_lists(List<ShopkeeperResp$Shopkeeper> rematch_lists) {
		this.rematch_lists = rematch_lists;
	}

	public boolean isHas_next() {
		return has_next;
	}

	public void setHas_next(boolean has_next) {
		this.has_next = has_next;
	}
}
