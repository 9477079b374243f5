/*
 * Wraps one Cate under the JSON key cate_list, the element type of DistributionDetail.cate_lists.
 */
package com.selretix.vo;

public class CateList {
	public Cate cate_list;
}
