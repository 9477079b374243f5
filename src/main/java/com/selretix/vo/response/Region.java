package com.selretix.vo.response;

import java.io.Serializable;

/** A region (province, city, area or street) as the server lists it. */
public class Region implements Serializable {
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
