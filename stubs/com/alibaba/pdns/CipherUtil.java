// Stand-in for the Alibaba public DNS (pdns) SDK, written for this project from its callers. The tree keeps its own com/alibaba/pdns/manager/*; only the missing classes are here.
package com.alibaba.pdns;

/**
 * Decrypts the server's configuration payload. The payload format belongs to the vendor service,
 * which this stand-in does not rebuild, so decryption always fails (null) and callers keep their
 * current configuration.
 */
public final class CipherUtil {
    private CipherUtil() {
    }

    public static String decrypt(String secretKey, String data) {
        return null;
    }
}
