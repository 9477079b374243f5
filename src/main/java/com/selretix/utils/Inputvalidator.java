/*
 * Validates phone numbers through SysUtils, and identity card numbers by format, with a weighted
 * checksum for the 18-digit form.
 */
package com.selretix.utils;

/**
 * 输入校验
 */
public class Inputvalidator {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    public static boolean isMobiePhoneNum(String phone) {
        return SysUtils.isMobileNO(phone);
    }

    /**
     * @return "0" 号码不正确，"1" 正确
     */
    public static String checkPhone(String phone) {
        return isMobiePhoneNum(phone) ? "1" : "0";
    }

    /**
     * 身份证号码校验（15 位或带校验码的 18 位）
     */
    public static boolean IDCardValidate(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Upper-casing lets a lowercase x check character pass.
        String id = idCard.trim().toUpperCase();
        // Fifteen-digit numbers pass on format alone, with no checksum.
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The weighted sum of the first 17 digits modulo 11 indexes the check characters, so a
        // remainder of 2 requires a final X.
        return ID_CHECK_CODES.charAt(sum % 11) == id.charAt(17);
    }
}
