/*
 * Holds one store promotion as ten public String fields, filled either all at once by the
 * ten-argument constructor or one at a time through the setters, with the no-argument constructor
 * leaving every field null. Because the fields are public, callers can read and write them
 * directly, and the getters and setters add no checks. Times, codes and the URL are kept as raw
 * text with no parsing or format rule.
 */
package com.selretix.model.product;

import java.io.Serializable;

/**
 * 店铺促销Model
 */
public class StroePromotion implements Serializable{
	
	/**
	 * Fixed at 1L; changing it makes previously serialized instances fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	public StroePromotion(){}
	
	/**
	 * Every parameter is a String, so passing two values in the wrong order still compiles. The
	 * assignments follow parameter order exactly, with access_url last.
	 */
	public StroePromotion(
			String promotion_id,
			String store_id,
			String effect_start_time,
			String effect_end_time,
			String discount_type,
			String discount_content,
			String description,
			String promotion_code,
			String create_time,
			String access_url
			)
	{
		this.promotion_id = promotion_id;
		this.store_id = store_id;
		this.effect_start_time = effect_start_time;
		this.effect_end_time = effect_end_time;
		this.discount_type = discount_type;
		this.discount_content = discount_content;
		this.description = description;
		this.promotion_code = promotion_code;
		this.create_time = create_time;
		this.access_url= access_url;
	}
	
	/**
	 * 促销ID
	 */
	public String promotion_id;
	/**
	 * 店铺ID
	 */
	public String store_id;
	
	/**
	 * 优惠生效开始时间
	 */
	public String effect_start_time;
	
	/**
	 * 优惠生效结束时间
	 */
	public String effect_end_time;
	
	/**
	 * 优惠类型
	 */
	public String discount_type;
	
	/**
	 * 优惠内容
	 */
	public String discount_content;
	
	/**
	 * 优惠描述
	 */
	public String description;
	
	/**
	 * 优惠码
	 */
	public String promotion_code;
	
	/**
	 * 创建时间
	 */
	public String create_time;
	
	/**
	 * 访问URL
	 */
	public String access_url;
	
	

	/**
	 * Accessors only return or store the field, so a null or empty value passes through unchanged.
	 */
	public String getPromotion_id() {
		return promotion_id;
	}

	public void setPromotion_id(String promotion_id) {
		this.promotion_id = promotion_id;
	}


	public String getStore_id() {
		return store_id;
	}


	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}


	/**
	 * Start and end are separate strings, and nothing checks that start comes before end.
	 */
	public String getEffect_start_time() {
		return effect_start_time;
	}


	public void setEffect_start_time(String effect_start_time) {
		this.effect_start_time = effect_start_time;
	}


	public String getEffect_end_time() {
		return effect_end_time;
	}


	public void setEffect_end_time(String effect_end_time) {
		this.effect_end_time = effect_end_time;
	}


	public String getDiscount_type() {
		return discount_type;
	}


	public void setDiscount_type(String discount_type) {
		this.discount_type = discount_type;
	}


	public String getDiscount_content() {
		return discount_content;
	}


	public void setDiscount_content(String discount_content) {
		this.discount_content = discount_content;
	}


	public String getDescription() {
		return description;
	}


	public void setDescription(String description) {
		this.description = description;
	}


	public String getPromotion_code() {
		return promotion_code;
	}


	public void setPromotion_code(String promotion_code) {
		this.promotion_code = promotion_code;
	}


	public String getCreate_time() {
		return create_time;
	}


	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}


	public String getAccess_url() {
		return access_url;
	}


	public void setAccess_url(String access_url) {
		this.access_url = access_url;
	}
	
	
}
