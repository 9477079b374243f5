/*
 * Wraps a single college_list entry for the list in SchoolListResp, keeping the SchoolListResp
 * passed to the constructor in a final field.
 */
package com.selretix.vo.response;

import java.io.Serializable;

public class SchoolListResp$CollegeLists implements Serializable {
	private static final long serialVersionUID = -1131124599616237995L;
	private SchoolListResp$CollegeLists$CollegeList college_list;

	final SchoolListResp resp;

	public SchoolListResp$CollegeLists(SchoolListResp resp) {
		this.resp = resp;
	}

	/**
	 * Returns null until setCollege_list has been called.
	 */
	public SchoolListResp$CollegeLists$CollegeList getCollege_list() {
		return college_list;
	}

	public void setCollege_list(SchoolListResp$CollegeLists$CollegeList college_list) {
		this.college_list = college_list;
	}
}
