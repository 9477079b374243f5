/*
 * Holds a product's id, state, name, note, express price, picture addresses, SKU rows and category
 * ids as one Serializable object, with accessors that store and return values unchanged.
 */
package com.selretix.vo.request;

import com.selretix.vo.response.SupplierProductDetailResp;

import java.io.Serializable;
import java.util.List;

/** 创建、编辑商品的请求参数 */
public class ProductParamReq implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed, so it is null until set.
	 */
	private Long id;
	private Integer state;
	private String name;
	private String describe_note;
	/**
	 * Primitive double, 0.0 when unset.
	 */
	private double express_price;
	private List<String> picture_list;
	/**
	 * Uses the SKU type of SupplierProductDetailResp, so SKU rows read from that response fit this
	 * list without conversion.
	 */
	private List<SupplierProductDetailResp.StoreGoodsSku> sku_list;
	/**
	 * A List keeps order and allows the same id twice; nothing here removes duplicates.
	 */
	private List<Long> gds_category_id_list;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getState() {
		return state;
	}

	/**
	 * The setter takes an int, so state can be read as null before any call but can never be set
	 * back to null through it.
	 */
	public void setState(int state) {
		this.state = state;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescribe_note() {
		return describe_note;
	}

	public void setDescribe_note(String describe_note) {
		this.describe_note = describe_note;
	}

	public double getExpress_price() {
		return express_price;
	}

	public void setExpress_price(double express_price) {
		this.express_price = express_price;
	}

	public List<String> getPicture_list() {
		return picture_list;
	}

	public void setPicture_list(List<String> picture_list) {
		this.picture_list = picture_list;
	}

	public List<SupplierProductDetailResp.StoreGoodsSku> getSku_list() {
		return sku_list;
	}

	public void setSku_list(List<SupplierProductDetailResp.StoreGoodsSku> sku_list) {
		this.sku_list = sku_list;
	}

	public List<Long> getGds_category_id_list() {
		return gds_category_id_list;
	}

	public void setGds_category_id_list(List<Long> gds_category_id_list) {
		this.gds_category_id_list = gds_category_id_list;
	}
}
