/*
 * Holds one application to open a brand hall: the applicant, the brand, supplier contact details,
 * and six document slots stored as strings. It is a serializable holder with plain getters and
 * setters. Its identifiers are primitive longs, so they read 0 until set.
 */
package com.selretix.vo.request;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-arg one leaves every string null and both ids 0.
 */
public class RegisterBrandhallReq implements Serializable {

	/**
	 * Fixed version id for Java serialization; changing it makes earlier serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = 8950884296655675729L;
	/**
	 * A primitive long cannot hold null, so an unset id is 0 and cannot be told apart from an
	 * explicit 0.
	 */
	private long id;// 品牌馆入驻申请ID
	/**
	 * Also primitive, so a missing member id shows up as 0, not null.
	 */
	private long member_id;// 用户ID
	private String brand_name;// 品牌名称
	private String supplier_name;// 供应商名称
	private String link_man;// 联系人
	/**
	 * The field keeps the spelling link_pone, and its accessors getLink_pone/setLink_pone give the
	 * bean property link_pone.
	 */
	private String link_pone;// 联系电话
	private String supplier_address;// 公司地址
	/**
	 * The six file slots are independent strings; none is required or checked by this class, so
	 * any of them may be null.
	 */
	private String file1_rsurl;// 营业执照
	private String file2_rsurl;// 公司法人身份证正面
	private String file3_rsurl;// 法人身份证反面
	private String file4_rsurl;// 品牌注册商标
	private String file5_rsurl;// 商品授权书
	private String file6_rsurl;// 销售授权书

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

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getSupplier_name() {
		return supplier_name;
	}

	public void setSupplier_name(String supplier_name) {
		this.supplier_name = supplier_name;
	}

	public String getLink_man() {
		return link_man;
	}

	public void setLink_man(String link_man) {
		this.link_man = link_man;
	}

	/**
	 * Returns the value stored under the spelling link_pone; any binding by property name must use
	 * that exact spelling.
	 */
	public String getLink_pone() {
		return link_pone;
	}

	public void setLink_pone(String link_pone) {
		this.link_pone = link_pone;
	}

	public String getSupplier_address() {
		return supplier_address;
	}

	public void setSupplier_address(String supplier_address) {
		this.supplier_address = supplier_address;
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

	public String getFile3_rsurl() {
		return file3_rsurl;
	}

	public void setFile3_rsurl(String file3_rsurl) {
		this.file3_rsurl = file3_rsurl;
	}

	public String getFile4_rsurl() {
		return file4_rsurl;
	}

	public void setFile4_rsurl(String file4_rsurl) {
		this.file4_rsurl = file4_rsurl;
	}

	public String getFile5_rsurl() {
		return file5_rsurl;
	}

	public void setFile5_rsurl(String file5_rsurl) {
		this.file5_rsurl = file5_rsurl;
	}

	public String getFile6_rsurl() {
		return file6_rsurl;
	}

	public void setFile6_rsurl(String file6_rsurl) {
		this.file6_rsurl = file6_rsurl;
	}

}
