package com.selretix.vo.response;

/** A region (province, city, area or street) as the server lists it: the same record as model.others.Region. */
public class Region extends com.selretix.model.others.Region {
	private static final long serialVersionUID = 1L;
}
