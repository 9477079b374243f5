/*
 * Top of a nested response: a list of SchoolListResp$CollegeLists wrappers, each holding one
 * college with an id and a name.
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

public class SchoolListResp implements Serializable {

	private static final long serialVersionUID = -5578594712219333937L;

	private List<SchoolListResp$CollegeLists> collegeList;

	public List<SchoolListResp$CollegeLists> getCollegeList() {
		return collegeList;
	}

	public void setCollegeList(List<SchoolListResp$CollegeLists> collegeList) {
		this.collegeList = collegeList;
	}
}
