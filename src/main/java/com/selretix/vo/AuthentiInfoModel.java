package com.selretix.vo;

/** A member's real-name data: name, ID card, bank and card number. */
public class AuthentiInfoModel {
	public String real_name;
	public String id_card;
	public String part_bank;
	public String bank_code;
}
