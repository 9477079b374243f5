/*
 * Holds one college's id and name, and keeps the enclosing SchoolListResp$CollegeLists given to
 * the constructor in a final field.
 */
package com.selretix.vo.response;

import java.io.Serializable;

public class SchoolListResp$CollegeLists$CollegeList implements Serializable {
	private static final long serialVersionUID = 221957992578296164L;
	private Long id;
	private String college_name;
	final SchoolListResp$CollegeLists collegeLists;

	public SchoolListResp$CollegeLists$CollegeList(SchoolListResp$CollegeLists collegeLists) {
		this.collegeLists = collegeLists;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCollege_name() {
		// A null name reads as an empty string so callers need no null check; the boxed id, by
		// contrast, is returned as null when unset.
		return college_name == null ? "" : college_name;
	}

	public void setCollege_name(String college_name) {
		this.college_name = college_name;
	}
}
