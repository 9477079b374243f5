/*
 * Maps one express company, with a flag for the current list selection.
 */
package com.selretix.vo;

import java.io.Serializable;

/** 物流公司 */
public class ExpressModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A boxed Long, so a missing id reads as null.
	 */
	public Long id;
	public String name;
	/** 列表中的选中标记 */
	public boolean select;
}
