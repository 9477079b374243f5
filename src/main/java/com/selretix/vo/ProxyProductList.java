package com.selretix.vo;

/** A distributed product ({"proxy_product_list":{...}}). */
public class ProxyProductList {
	public DistributionListModel proxy_product_list;
}
