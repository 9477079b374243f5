/*
 * Holds a member's receiving addresses as a list of wrappers, each holding one MemberAddres with
 * id, name, phone, area code and name, address, zip code and a default flag. Fields are public and
 * read through getters; there are no setters.
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

/**
 * 会员收货地址列表
 */
public class MemberAddressResp implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Public, so it can be set directly as well as read through the getter.
	 */
	public List<MemberAddress> member_addresses;

	public List<MemberAddress> getMember_addresses() { return member_addresses; }

	public static class MemberAddress implements Serializable {
		private static final long serialVersionUID = 1L;
		public MemberAddres member_address;

		public MemberAddres getMember_address() { return member_address; }
	}

	public static class MemberAddres implements Serializable {
		private static final long serialVersionUID = 1L;
		public long id;
		public String name;
		public String phone;
		public String area_code;
		/** 省,市,区 */
		public String area_name;
		public String address;
		public String zip_code;
		public boolean is_default;

		public long getId() { return id; }
		public String getName() { return name; }
		public String getPhone() { return phone; }
		public String getAreaCode() { return area_code; }
		/**
		 * The only getter that replaces null: a missing area_name comes back as "", so joining it
		 * with address never inserts the text null; "A,B,C" is returned unchanged.
		 */
		public String getAreaName() { return area_name == null ? "" : area_name; }
		public String getAddress() { return address; }
		public String getZipCode() { return zip_code; }
		/**
		 * Returns the primitive field, so false when unset.
		 */
		public boolean getIsDefault() { return is_default; }
	}
}
