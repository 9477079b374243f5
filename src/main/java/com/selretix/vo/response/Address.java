/*
 * Holds one address split into province, city, area and street levels, each as a code and a name,
 * set and read through its setters and getters. The province and city getters turn a missing value
 * into an empty string, while the area and street getters return whatever was stored, so those
 * four can come back null.
 */
package com.selretix.vo.response;

import java.io.Serializable;

public class Address implements Serializable {
	private static final long serialVersionUID = -7742687838253760812L;
	private String province_ccode;// 省编码
	private String province_name;// 省名称
	private String city_ccode;// 城市编码
	private String city_name;//  城市名称
	private String area_ccode;// 地区编码
	private String area_name;// 地区名称
	private String street_ccode;// 街道编码
	private String street_name;// 街道名称

	/**
	 * Returns "" rather than null, so callers can join or compare it without a null check; the
	 * province name and both city getters behave the same way.
	 */
	public String getProvince_ccode() {
		return province_ccode == null ? "" : province_ccode;
	}

	public void setProvince_ccode(String province_ccode) {
		this.province_ccode = province_ccode;
	}

	public String getProvince_name() {
		return province_name == null ? "" : province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public String getCity_ccode() {
		return city_ccode == null ? "" : city_ccode;
	}

	public void setCity_ccode(String city_ccode) {
		this.city_ccode = city_ccode;
	}

	public String getCity_name() {
		return city_name == null ? "" : city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getArea_ccode() {
		return area_ccode;
	}

	public void setArea_ccode(String area_ccode) {
		this.area_ccode = area_ccode;
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public String getStreet_ccode() {
		return street_ccode;
	}

	public void setStreet_ccode(String street_ccode) {
		this.street_ccode = street_ccode;
	}

	public String getStreet_name() {
		return street_name;
	}

	public void setStreet_name(String street_name) {
		this.street_name = street_name;
	}

}
