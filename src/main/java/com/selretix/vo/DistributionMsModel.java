package com.selretix.vo;

/** A row of the distribution menu. */
public class DistributionMsModel {
	public String name;
	public int img;
	public String tips;
	public int id;
	public String title;
	public boolean isLast;
}
