package com.selretix.vo;

/** A distributed product: id is the store goods id, fk_product_id the platform product. */
public class DistributionListModel {
	public String id;
	public String fk_product_id;
	public String name;
	public String store_price;
	public boolean select;
}
