/*
 * Holds a seller's application to open a store: applicant ids, four document slots stored as
 * strings, and two yes/no flags for a brand hall and brand authorization. It is a serializable
 * holder with plain getters and setters and no validation. The primitive fields default to 0 and
 * false until set.
 */
package com.selretix.vo.request;

import java.io.Serializable;

public class RegisterSellerReq implements Serializable {
	
	private static final long serialVersionUID = -2652242642443886240L;
	/**
	 * Primitive long, so an id that was never set is 0 and not null.
	 */
	private long id; // 申请入驻ID
	private long member_id; // 用户ID
	private String file1_rsurl; // 店铺logo
	private String file2_rsurl; // 门头照
	private String file3_rsurl; // 营业执照
	private String file4_rsurl; // 冷链营业执照
	
	/**
	 * Primitive booleans default to false, so an unset flag reads the same as an explicit "no".
	 */
	private boolean is_brand;	//是否申请品牌馆
	private boolean is_brand_auth;	//是否为品牌方授权商
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getMember_id() {
		return member_id;
	}
	public void setMember_id(long member_id) {
		this.member_id = member_id;
	}
	public String getFile1_rsurl() {
		return file1_rsurl;
	}
	public void setFile1_rsurl(String file1_rsurl) {
		this.file1_rsurl = file1_rsurl;
	}
	public String getFile2_rsurl() {
		return file2_rsurl;
	}
	public void setFile2_rsurl(String file2_rsurl) {
		this.file2_rsurl = file2_rsurl;
	}
	/**
	 * Bean introspection reads isIs_brand as the boolean property is_brand; renaming it changes
	 * that property name.
	 */
	public boolean isIs_brand() {
		return is_brand;
	}
	public void setIs_brand(boolean is_brand) {
		this.is_brand = is_brand;
	}
	public String getFile3_rsurl() {
		return file3_rsurl;
	}
	public void setFile3_rsurl(String file3_rsurl) {
		this.file3_rsurl = file3_rsurl;
	}
	/**
	 * Likewise exposed as the boolean property is_brand_auth.
	 */
	public boolean isIs_brand_auth() {
		return is_brand_auth;
	}
	public void setIs_brand_auth(boolean is_brand_auth) {
		this.is_brand_auth = is_brand_auth;
	}
	public String getFile4_rsurl() {
		return file4_rsurl;
	}
	public void setFile4_rsurl(String file4_rsurl) {
		this.file4_rsurl = file4_rsurl;
	}

	
}
