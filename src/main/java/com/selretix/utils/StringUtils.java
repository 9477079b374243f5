/*
 * Tests text for emptiness and formats money and phone numbers; the several money methods all
 * round through formatMoney.
 */
package com.selretix.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 字符串判断与金额、手机号格式化
 */
public class StringUtils {

	public static boolean isEmpty(String text) {
		// Whitespace-only text and the literal "null" also count as empty, but " null " with
		// spaces does not.
		return text == null || text.trim().length() == 0 || "null".equals(text);
	}

	/** Two decimals, e.g. "12.5" → "12.50"; text that is no number comes back as "0.00". */
	public static String formatMoney(Object amount) {
		try {
			// Uses HALF_UP rounding, so 3.456 gives 3.46 and 2.005 gives 2.01; a null amount
			// becomes the text "null" and therefore "0.00".
			return new BigDecimal(String.valueOf(amount).trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
		} catch (NumberFormatException e) {
			return "0.00";
		}
	}

	public static String formatPrice(String price) {
		return formatMoney(price);
	}

	public static String formatAmount(String amount) {
		return formatMoney(amount);
	}

	public static String format(String amount) {
		return formatMoney(amount);
	}

	public static String formatRefundPrice(Object price) {
		return formatMoney(price);
	}

	/** 138****8000 */
	public static String maskPhone(String phone) {
		// Shorter input, including an empty string, comes back unchanged.
		if (phone == null || phone.length() < 11) {
			return phone;
		}
		// Keeps the first three and last four characters, so longer strings lose their whole
		// middle.
		return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
	}

	/** 138 0013 8000 */
	public static String formatPhone(String phone) {
		// Only exactly 11 characters are grouped; any other length comes back unchanged.
		if (phone == null || phone.length() != 11) {
			return phone;
		}
		return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
	}
}
