/*
 * Serializable entry of a home-page column: logo, click target, start and end times and a remark.
 * All are held as text and reached only through camelCase getters and setters.
 */
package com.selretix.model.cms;

import java.io.Serializable;

/**
 * 首页栏目内容
 */
public class AppIndexColumnContent implements Serializable {

	private static final long serialVersionUID = 1L;

	private String logo_rsurl;
	private String click_url;
	/** 毫秒 */
	private String start_time;
	private String end_time;
	private String remark1;

	public String getLogoRsurl() {
		return logo_rsurl;
	}

	public void setLogoRsurl(String logo_rsurl) {
		this.logo_rsurl = logo_rsurl;
	}

	public String getClickUrl() {
		return click_url;
	}

	public void setClickUrl(String click_url) {
		this.click_url = click_url;
	}

	public String getStartTime() {
		return start_time;
	}

	public void setStartTime(String start_time) {
		this.start_time = start_time;
	}

	public String getEndTime() {
		return end_time;
	}

	public void setEndTime(String end_time) {
		this.end_time = end_time;
	}

	public String getRemark1() {
		return remark1;
	}

	public void setRemark1(String remark1) {
		this.remark1 = remark1;
	}
}
