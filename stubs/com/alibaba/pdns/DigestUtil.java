// Stand-in for the Alibaba public DNS (pdns) SDK, written for this project from its callers. The tree keeps its own com/alibaba/pdns/manager/*; only the missing classes are here.
package com.alibaba.pdns;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class DigestUtil {
    private DigestUtil() {
    }

    /** Lower-case hex digest of the UTF-8 bytes with the named algorithm (e.g. "SHA-256"); null if it fails. */
    public static String digest(String data, String algorithm) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
