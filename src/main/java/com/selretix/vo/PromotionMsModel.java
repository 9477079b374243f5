package com.selretix.vo;

import java.io.Serializable;

/** A store promotion (private discount). */
public class PromotionMsModel implements Serializable {
	public String promotion_id;
	public String title;
	public long effect_start_time;
	public long effect_end_time;
	/** 1 percent, 2 amount */
	public int discount_type;
	public String discount_content;
	/** 1 all goods, 2 part */
	public int discount_goods_type;
	public int is_time_out;
}
