/*
 * Carries a supplier lookup result made of a seller record, a brand record and a success flag,
 * each set independently by the caller. SupplierSeller and SupplierBrand are non-static inner
 * classes, so each instance is tied to an enclosing SupplierInfoResp, and Java serialization of
 * either one also writes that outer response. Nothing links the flag to the two records:
 * is_success may be true or false whatever they hold, and both records stay null until their
 * setters are called.
 */
package com.selretix.vo.response;

import java.io.Serializable;

/**
 * 
 * @说明：商家应答信息
 */
public class SupplierInfoResp implements Serializable {

	private static final long serialVersionUID = 1370417392046045413L;
	private SupplierSeller supplier;
	private SupplierBrand supplier_brand;
	/**
	 * Defaults to false. The getter is named isIs_success so that the JavaBeans property name
	 * derived from it is is_success, matching the field.
	 */
	private boolean is_success;

	public SupplierSeller getSupplier() {
		return supplier;
	}

	public void setSupplier(SupplierSeller supplier) {
		this.supplier = supplier;
	}

	public SupplierBrand getSupplier_brand() {
		return supplier_brand;
	}

	public void setSupplier_brand(SupplierBrand supplier_brand) {
		this.supplier_brand = supplier_brand;
	}

	public boolean isIs_success() {
		return is_success;
	}

	public void setIs_success(boolean is_success) {
		this.is_success = is_success;
	}

	/**
	 * 
	 * @说明：商家品牌返回
	 */
	public class SupplierBrand implements Serializable {

		private static final long serialVersionUID = -1992313425746110525L;

		private long id;
		private String supplier_name;
		private String supplier_address;
		/**
		 * member_id is a String here, while SupplierSeller keeps member_id as a long, so copying
		 * it between the two records needs an explicit conversion.
		 */
		private String member_id;
		private String brand_name;
		/**
		 * The six file URL fields are independent slots with no order or count check, and any of
		 * them may be null.
		 */
		private String file1_rsurl;
		private String file2_rsurl;
		private String file3_rsurl;
		private String file4_rsurl;
		private String file5_rsurl;
		private String file6_rsurl;
		private String link_man;
		private String link_pone;

		/**
		 * Because the class is not static, this no-argument constructor still takes the outer
		 * SupplierInfoResp as a hidden parameter.
		 */
		public SupplierBrand() {
			super();
		}

		public String getSupplier_address() {
			return supplier_address;
		}

		public void setSupplier_address(String supplier_address) {
			this.supplier_address = supplier_address;
		}

		public String getBrand_name() {
			return brand_name;
		}

		public void setBrand_name(String brand_name) {
			this.brand_name = brand_name;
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

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public String getLink_man() {
			return link_man;
		}

		public void setLink_man(String link_man) {
			this.link_man = link_man;
		}

		public String getLink_pone() {
			return link_pone;
		}

		public void setLink_pone(String link_pone) {
			this.link_pone = link_pone;
		}

		public String getMember_id() {
			return member_id;
		}

		public void setMember_id(String member_id) {
			this.member_id = member_id;
		}

		public String getSupplier_name() {
			return supplier_name;
		}

		public void setSupplier_name(String supplier_name) {
			this.supplier_name = supplier_name;
		}

	}

	/**
	 * 
	 * @说明：商家信息返回
	 */
	public class SupplierSeller implements Serializable {

		private static final long serialVersionUID = -5755693495000302398L;

		/**
		 * Primitive fields default to 0 and false, so an unset seller can't be told apart from one
		 * whose id is 0 or whose flags are false.
		 */
		private long id;
		private long member_id;
		private boolean is_brand;
		private boolean is_brand_auth;
		private String file1_rsurl;
		private String file2_rsurl;
		private String file3_rsurl;
		private String file4_rsurl;

		public SupplierSeller() {
			super();
		}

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

		/**
		 * The is-prefixed getter names keep the bean property names is_brand and is_brand_auth
		 * equal to the field names.
		 */
		public boolean isIs_brand() {
			return is_brand;
		}

		public void setIs_brand(boolean is_brand) {
			this.is_brand = is_brand;
		}

		public boolean isIs_brand_auth() {
			return is_brand_auth;
		}

		public void setIs_brand_auth(boolean is_brand_auth) {
			this.is_brand_auth = is_brand_auth;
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
	}

}
