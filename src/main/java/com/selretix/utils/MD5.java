/*
 * Digests a string's UTF-8 bytes with MD5 into 32 lowercase hex digits; any failure becomes an
 * unchecked RuntimeException.
 */
package com.selretix.utils;

import java.security.MessageDigest;

/**
 * MD5 摘要
 */
public class MD5 {

    public static String crypt(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte gives two digits, so 0x0a prints as 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
