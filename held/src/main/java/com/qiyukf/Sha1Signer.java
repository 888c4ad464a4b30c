/*
 * Signs four values: it combines key, bid, cid and ts into one string and returns that string's
 * SHA-1 digest as lowercase hex, or null when the combining step returns null.
 */
package com.qiyukf;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Sha1Signer {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String sha1Signature(String key, String bid, String cid, String ts) {
        String str = com.alibaba.sdk.android.httpdns.f.j_2.a(key, bid, cid, ts);
        return str == null ? null : sha1(str);
    }

    private static String sha1(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("sha1");
            byte[] digest = md.digest(str.getBytes(StandardCharsets.UTF_8));

            // Each byte gives two hex characters, high nibble first, so a 20-byte digest becomes
            // 40 characters; byte 0x3F gives 3 then f. The 0x0F mask undoes sign extension for
            // negative bytes.
            char[] chars = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                chars[i * 2] = HEX_DIGITS[(digest[i] >> 4) & 0x0F];
                chars[i * 2 + 1] = HEX_DIGITS[digest[i] & 0x0F];
            }
            return new String(chars);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
