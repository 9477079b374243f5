/*
 * Holds a member's setup data for opening a store: identity details, bank account details, career
 * type and location, all stored as strings. It has a no-arg constructor for setter-based filling,
 * an 11-argument constructor that leaves every bank field null, and a 17-argument constructor that
 * sets every field. Both argument constructors take only Strings, so arguments passed in the wrong
 * order still compile and land in the wrong fields. Nothing here checks formats or that the first
 * and second entries match.
 */
package com.selretix.vo.request;

import java.io.Serializable;

/**
 * Only some fields have javadoc accessors; the rest have plain ones, and all of them are straight
 * reads and writes of the matching field.
 */
public class StoreInfoSetReq implements Serializable {
	/**
	 * Fixed serialization version; changing it breaks reading previously serialized instances.
	 */
	private static final long serialVersionUID = 1255358884340315747L;
	/**
	 * The member id is a String here, unlike the primitive long member ids in the registration
	 * requests.
	 */
	private String member_id; // 会员ID
	/**
	 * The id card and the bank card number each come as a first/second pair; this class stores
	 * both values and never compares them.
	 */
	private String first_id_card; // 身份证
	private String second_id_card; // 身份证
	private String store_name; // 商店名
	private String real_name; // 真实姓名
	private String bank_name; // 银行名称
	private String bank_code; // 银行代码
	private String first_bank_no; // 银行卡号
	private String second_bank_no; // 银行卡号
	/**
	 * career_type is a free String; the codes 1 to 5 listed in the field comment are not enforced
	 * here.
	 */
	private String career_type; // 职业类型 1:学生，2:在职／上班族，3:个体经营／企业主，4:应届生，5其他
	private String province_ccode; // 省级code
	private String province_name; // 省名称
	private String city_ccode; // 市级code
	private String city_name; // 市名称
	private String school_name; // 学校名称
	private String bank_phone;// 银行预留手机号
	/**
	 * Not set by the 11-argument constructor, so it stays null unless set later.
	 */
	private String subbranch_name;// 开户支行名称,例如：中国银行深圳科技园支行

	/**
	 * @return the subbranch_name
	 */
	public String getSubbranch_name() {
		return subbranch_name;
	}

	/**
	 * @param subbranch_name
	 *            the subbranch_name to set
	 */
	public void setSubbranch_name(String subbranch_name) {
		this.subbranch_name = subbranch_name;
	}

	/**
	 * @return the bank_phone
	 */
	public String getBank_phone() {
		return bank_phone;
	}

	/**
	 * @param bank_phone
	 *            the bank_phone to set
	 */
	public void setBank_phone(String bank_phone) {
		this.bank_phone = bank_phone;
	}

	/**
	 * Used when the object is filled field by field through setters; every field starts null.
	 */
	public StoreInfoSetReq() {

	}

	/**
	 * Sets the identity, career and location fields; bank_name, bank_code, both bank numbers,
	 * bank_phone and subbranch_name stay null.
	 */
	public StoreInfoSetReq(String member_id, String first_id_card, String second_id_card, String store_name,
			String real_name, String career_type, String province_ccode, String province_name, String city_ccode,
			String city_name, String school_name) {
		// Calls Object's constructor, as the compiler would do anyway.
		super();
		this.member_id = member_id;
		this.first_id_card = first_id_card;
		this.second_id_card = second_id_card;
		this.store_name = store_name;
		this.real_name = real_name;
		// In this constructor career_type comes after real_name, while in the 17-argument one it
		// comes after the bank numbers; passing arguments in the other order puts values in the
		// wrong fields.
		this.career_type = career_type;
		this.province_ccode = province_ccode;
		this.province_name = province_name;
		this.city_ccode = city_ccode;
		this.city_name = city_name;
		this.school_name = school_name;
	}

	/**
	 * Sets all seventeen fields in the order the parameters are listed, with bank_phone and
	 * subbranch_name last.
	 */
	public StoreInfoSetReq(String member_id, String first_id_card, String second_id_card, String store_name,
			String real_name, String bank_name, String bank_code, String first_bank_no, String second_bank_no,
			String career_type, String province_ccode, String province_name, String city_ccode, String city_name,
			String school_name, String bank_phone, String subbranch_name) {
		// Explicit call to Object's constructor, the same as the implicit one.
		super();
		this.member_id = member_id;
		this.first_id_card = first_id_card;
		this.second_id_card = second_id_card;
		this.store_name = store_name;
		this.real_name = real_name;
		this.bank_name = bank_name;
		this.bank_code = bank_code;
		this.first_bank_no = first_bank_no;
		this.second_bank_no = second_bank_no;
		this.career_type = career_type;
		this.province_ccode = province_ccode;
		this.province_name = province_name;
		this.city_ccode = city_ccode;
		this.city_name = city_name;
		this.school_name = school_name;
		this.bank_phone = bank_phone;
		this.subbranch_name = subbranch_name;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getFirst_id_card() {
		return first_id_card;
	}

	public void setFirst_id_card(String first_id_card) {
		this.first_id_card = first_id_card;
	}

	public String getSecond_id_card() {
		return second_id_card;
	}

	public void setSecond_id_card(String second_id_card) {
		this.second_id_card = second_id_card;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getBank_code() {
		return bank_code;
	}

	public void setBank_code(String bank_code) {
		this.bank_code = bank_code;
	}

	public String getFirst_bank_no() {
		return first_bank_no;
	}

	public void setFirst_bank_no(String first_bank_no) {
		this.first_bank_no = first_bank_no;
	}

	public String getSecond_bank_no() {
		return second_bank_no;
	}

	public void setSecond_bank_no(String second_bank_no) {
		this.second_bank_no = second_bank_no;
	}

	public String getCareer_type() {
		return career_type;
	}

	public void setCareer_type(String career_type) {
		this.career_type = career_type;
	}

	public String getProvince_ccode() {
		return province_ccode;
	}

	public void setProvince_ccode(String province_ccode) {
		this.province_ccode = province_ccode;
	}

	public String getProvince_name() {
		return province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public String getCity_ccode() {
		return city_ccode;
	}

	public void setCity_ccode(String city_ccode) {
		this.city_ccode = city_ccode;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getSchool_name() {
		return school_name;
	}

	public void setSchool_name(String school_name) {
		this.school_name = school_name;
	}

}
