/*
 * Offers two static helpers: DES decryption of a Base64 string with a string key, and RSA
 * public-key encryption that returns Base64. Both catch every exception, print it and return null,
 * so callers must check for null rather than catch exceptions.
 */
package com.ld.common.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * Forces the key to exactly 8 bytes: a 5-byte key gets three zero bytes appended, and a
     * 12-byte key keeps its first 8.
     */
    public static byte[] normalizeKey(byte[] key) {
        if (key.length == 8) {
            return key;
        } else if (key.length < 8) {
            return Arrays.copyOf(key, 8); // 补零
        } else {
            return Arrays.copyOf(key, 8); // 截取前8位
        }
    }

    public static String decryptDes(String encryptedStr, String key) {
        try {
            // The key string is encoded as UTF-8, so a non-ASCII character takes several of the 8
            // key bytes.
            Charset charset = StandardCharsets.UTF_8;
            // 处理密钥长度
            byte[] keyBytes = normalizeKey(key.getBytes(charset));
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");

            // 初始化解密器
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // The input below goes through java.util's basic Base64 decoder, which rejects
            // URL-safe characters. That failure reaches the catch and the method returns null.
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            // 执行解密
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encryptedStr));
            return new String(decrypted, charset);
        } catch (Exception e) {
            System.err.println("DES解密失败！解密内容[" + encryptedStr + "]");
            e.printStackTrace();
            return null;
        }
    }

    public static String encryptRsa(byte[] inStr, String key) {
        try {
            // 1. 将公钥字符串转换为 PublicKey 对象
            byte[] publicKeyBytes = android.util.Base64.decode(key, android.util.Base64.NO_WRAP);
            // The key string must be Base64 of an X.509 public key encoding, decoded here with
            // android.util.Base64 rather than the java.util decoder used in decryptDes.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(keySpec);

            // 2. 初始化加密器
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // With PKCS#1 padding, input longer than the key size in bytes minus 11 fails in
            // doFinal and returns null. For a 2048-bit key that limit is 256 - 11 = 245 bytes.
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            // 3. 执行加密
            byte[] encryptedBytes = cipher.doFinal(inStr);
            // 4. 转换为 Base64 字符串
            return android.util.Base64.encodeToString(encryptedBytes, android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            System.err.println("DES加密失败！加密内容[" + inStr + "]");
            e.printStackTrace();
            return null;
        }
    }
}
