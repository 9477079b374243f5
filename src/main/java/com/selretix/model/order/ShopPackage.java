/*
 * Groups purchase lines by warehouse, together with a shipping cost and a selection flag; the
 * total amount is computed from the lines each time it is read.
 */
package com.selretix.model.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 仓库中购物车对象列表
 */
public class ShopPackage implements Serializable {

	private static final long serialVersionUID = 8791847749198674715L;
	
	/**
	 * 物流费用
	 */
	private float wuliu_price=0.0f;
	
	/**
	 * 总金额
	 */
	private float all_price=0.0f;
	
	/**
	 * 仓库ID
	 */
	private Long warehouse_id;
	
	/**
	 * 购物车详情
	 */
	private List<Purchase> purchse_list = new ArrayList<Purchase>();
	
	/**
	 * 所有的购物车对象是否全部选中
	 */
    private boolean isSelect = true;

	public boolean isSelect() {
		return isSelect;
	}

	public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	/**
	 * Sums unit price times count over all lines, selected or not, without reading the stored
	 * field: "12.50" x 2 plus "3" x 1 gives 28.0. A null list returns 0, and a null or non-numeric
	 * price or a null count throws.
	 */
	public float getAll_price() {
		if(purchse_list!=null){
			float i = 0.0f;
			for(Purchase p : purchse_list){
				i = i+(Float.parseFloat(p.getProduct_unit_price())*p.getBuy_count());
			}
			return i;
		}
		return 0;
	}

	public void setAll_price(float all_price) {
		this.all_price = all_price;
	}

	public float getWuliu_price() {
		return wuliu_price;
	}

	public void setWuliu_price(float wuliu_price) {
		this.wuliu_price = wuliu_price;
	}

	public Long getWarehouse_id() {
		return warehouse_id;
	}

	public void setWarehouse_id(Long warehouse_id) {
		this.warehouse_id = warehouse_id;
	}

	public List<Purchase> getPurchse_list() {
		return purchse_list;
	}

	public void setPurchse_list(List<Purchase> purchse_list) {
		this.purchse_list = purchse_list;
	}

}
