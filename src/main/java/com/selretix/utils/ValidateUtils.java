/*
 * Validates phone numbers, passwords, ID cards and money amounts from user input. Each check is a
 * static method that guards against null and then matches a precompiled pattern or delegates. Most
 * of the other public methods are aliases that forward to one of these checks, so callers with
 * different names get identical results. checkMoney returns a MoneyError code where the other
 * methods return a boolean.
 */
package com.selretix.utils;

import com.selretix.Constants_Selretix.RefundReason.MoneyError;

import java.util.regex.Pattern;

/**
 * 输入校验：手机号、身份证、密码、金额
 */
public class ValidateUtils {

	/**
	 * Eleven digits, with a first digit of 1 and a second of 3 to 9: "13812345678" matches, but
	 * "12812345678" does not.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	/**
	 * The two lookaheads require at least one letter and one digit somewhere in the text. "abc123"
	 * passes, while "abcdef", "123456" and "" fail.
	 */
	private static final Pattern LETTERS_AND_DIGITS = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]+$");
	/**
	 * "12", "12.5" and "12.50" match, while "12.", ".5", "12.345" and "-1" fail.
	 */
	private static final Pattern MONEY = Pattern.compile("^\\d+(\\.\\d{1,2})?$");

	public static boolean isPhoneValid(String phone) {
		return phone != null && MOBILE.matcher(phone.trim()).matches();
	}

	public static boolean isMobile(String phone) {
		return isPhoneValid(phone);
	}

	public static boolean isMobileNumber(String phone) {
		return isPhoneValid(phone);
	}

	public static boolean isValidPhone(String phone) {
		return isPhoneValid(phone);
	}

	/** Letters and digits only, at least one of each. */
	public static boolean isLetterAndDigit(String text) {
		// Unlike the phone and money checks, this one does not trim, so " abc1" fails.
		return text != null && LETTERS_AND_DIGITS.matcher(text).matches();
	}

	public static boolean isLettersAndDigits(String text) {
		return isLetterAndDigit(text);
	}

	public static boolean isPasswordValid(String password) {
		return isLetterAndDigit(password);
	}

	public static boolean isValidIdCard(String idCard) {
		return idCard != null && Inputvalidator.IDCardValidate(idCard.trim());
	}

	/** A non-negative amount with at most two decimals. */
	public static boolean isMoneyFormat(String text) {
		return text != null && MONEY.matcher(text.trim()).matches();
	}

	public static boolean isValidPrice(String text) {
		return isMoneyFormat(text);
	}

	/** A MoneyError value: RIGHT, NULL, GESHI (not a number) or DUO_WEI (more than two decimals). */
	public static int checkMoney(String text) {
		if (text == null || text.trim().length() == 0) {
			return MoneyError.NULL.getValue();
		}
		text = text.trim();
		// A looser pass that allows any number of decimals separates "not a number" from "too many
		// decimals". For example, "abc" and "-1" stop here with GESHI.
		if (!Pattern.matches("^\\d+(\\.\\d*)?$", text)) {
			return MoneyError.GESHI.getValue();
		}
		if (!MONEY.matcher(text).matches()) {
			// The text passed the loose pattern but not MONEY. "12." ends with a dot and gives
			// GESHI, while "12.345" gives DUO_WEI.
			return text.endsWith(".") ? MoneyError.GESHI.getValue() : MoneyError.DUO_WEI.getValue();
		}
		return MoneyError.RIGHT.getValue();
	}

	public static int checkAmount(String text) {
		return checkMoney(text);
	}
}
