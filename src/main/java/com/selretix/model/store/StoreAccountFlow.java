/*
 * Holds one entry of a store's money flow: the store, the business type and record it came from, a
 * display title and icon, the amount as text, and separate trade and creation timestamps. Fields
 * start null and change only through the setters, with no checks.
 */
package com.selretix.model.store;

import java.io.Serializable;

/**
 * 店铺资金流水
 */
public class StoreAccountFlow implements Serializable{

	private static final long serialVersionUID = -7614584008601790788L;

	/**
	 * 店铺ID
	 */
	private Long store_id;
	/**
	 * 业务类型
	 */
	private Integer biz_type;
	/**
	 * 业务主键ID
	 */
	private Long biz_type_record_id;
	/**
	 * 图标URL
	 */
	private String logo_rsurl;

	/**
	 * 交易名称
	 */
	private String title;
	/**
	 * 交易金额
	 */
	private String trade_amount;
	/**
	 * 交易时间
	 */
	private Long trade_time;
	/**
	 * 备注
	 */
	private String remark;

	/**
	 * 创建时间
	 */
	private Long create_time;

	public Long getStore_id() {
		return store_id;
	}

	public void setStore_id(Long store_id) {
		this.store_id = store_id;
	}

	/**
	 * biz_type and biz_type_record_id are stored independently, and nothing here ensures the
	 * record ID belongs to the given type.
	 */
	public Integer getBiz_type() {
		return biz_type;
	}

	public void setBiz_type(Integer biz_type) {
		this.biz_type = biz_type;
	}

	public Long getBiz_type_record_id() {
		return biz_type_record_id;
	}

	public void setBiz_type_record_id(Long biz_type_record_id) {
		this.biz_type_record_id = biz_type_record_id;
	}

	public String getLogo_rsurl() {
		return logo_rsurl;
	}

	public void setLogo_rsurl(String logo_rsurl) {
		this.logo_rsurl = logo_rsurl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTrade_amount() {
		return trade_amount;
	}

	public void setTrade_amount(String trade_amount) {
		this.trade_amount = trade_amount;
	}

	/**
	 * trade_time and create_time are separate Longs, so the time of the trade and the time the
	 * entry was created can differ; either may be null.
	 */
	public Long getTrade_time() {
		return trade_time;
	}

	public void setTrade_time(Long trade_time) {
		this.trade_time = trade_time;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Long create_time) {
		this.create_time = create_time;
	}
	

}
