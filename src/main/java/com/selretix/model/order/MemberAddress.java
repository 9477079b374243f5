/*
 * Serializable delivery address that fastjson reads from and writes to JSON. @JSONField ties each
 * camelCase field to its snake_case JSON key, and fields without it use their own names. All
 * values, the default flag included, are held as text.
 */
package com.selretix.model.order;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 收货地址
 */
public class MemberAddress implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The JSON key comes from name, not from the field name.
	 */
	@JSONField(name = "member_address_id")
	private String memberAddressId;
	private String name;
	private String phone;
	/**
	 * The key is province_ccode as written. Renaming the field leaves the JSON mapping intact,
	 * while changing name breaks it.
	 */
	@JSONField(name = "province_ccode")
	private String provinceCode;
	@JSONField(name = "province_name")
	private String provinceName;
	@JSONField(name = "city_ccode")
	private String cityCode;
	@JSONField(name = "city_name")
	private String cityName;
	@JSONField(name = "area_ccode")
	private String areaCode;
	@JSONField(name = "area_name")
	private String areaName;
	private String address;
	@JSONField(name = "zip_code")
	private String zipCode;
	/**
	 * Kept as a String, so callers compare text, not a boolean.
	 */
	@JSONField(name = "is_default")
	private String isDefault;

	public String getMemberAddressId() {
		return memberAddressId;
	}

	public void setMemberAddressId(String memberAddressId) {
		this.memberAddressId = memberAddressId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}
}
