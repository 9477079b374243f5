/*
 * Serializable code-and-name pair with plain accessors. The code is a string, so leading zeros or
 * letters are kept unchanged.
 */
package com.selretix.model.others;

import java.io.Serializable;

/**
 * 城市
 */
public class City implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ccode;
	private String name;

	public String getCcode() {
		return ccode;
	}

	public void setCcode(String ccode) {
		this.ccode = ccode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
