/*
 * Encrypts and decrypts byte ranges with AES under one key, using the cipher transformation of the
 * given SymmetryMode. decode encrypts: it draws a fresh random IV of keyBits / 8 bytes and returns
 * the IV followed by the ciphertext. encode decrypts that same layout, reading the IV from the
 * front of the range. Each call builds its own Cipher, so the only shared state is the key, the
 * mode and the SecureRandom.
 */
package com.qiyukf;

import androidx.annotation.NonNull;

import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.qiyukf.nimlib.push.packet.symmetry.SymmetryMode;

/**
 * AES对称加密 JDK版本
 */
public class AESSymmetricEncryptor implements CipherCodec {

    /**
     * Also sets the IV length in bytes, keyBits / 8; for example 128 gives a 16-byte IV.
     */
    private final int keyBits;
    private final SecretKey secretKey;
    private final String transformation;
    private final SecureRandom random = new SecureRandom();
    private final SymmetryMode symmetryType;

    public AESSymmetricEncryptor(@NonNull SymmetryMode symmetryType, byte[] key, int keyBits) {
        this.symmetryType = symmetryType;
        this.transformation = symmetryType.getTransformation();
        Logger3.info("AESSymmetricEncryptor", "AESSymmetricEncryptor transformation = " + this.transformation);
        this.keyBits = keyBits;
        final SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        // Wraps the key spec in an anonymous SecretKey that forwards the algorithm, the encoded
        // bytes and the format to it.
        this.secretKey = new SecretKey() {
            @Override
            public String getAlgorithm() {
                return keySpec.getAlgorithm();
            }

            @Override
            public byte[] getEncoded() {
                return keySpec.getEncoded();
            }

            @Override
            public String getFormat() {
                return keySpec.getFormat();
            }
        };
    }

    /**
     * Builds parameters from len bytes of iv at offset; in the GCM case the tag length is len * 8
     * bits, so a 16-byte IV gives a 128-bit tag.
     */
    private AlgorithmParameterSpec createParameterSpec(byte[] iv, int offset, int len) {
        // 序号为0的类型使用GCM参数，其余使用IV参数
        if (symmetryType.ordinal() != 0) {
            return new IvParameterSpec(iv, offset, len);
        }
        return new GCMParameterSpec(len * 8, iv, offset, len);
    }

    @Override
    public byte[] decode(byte[] data, int offset, int count) {
        int ivByteLength = keyBits / 8;
        byte[] randomIvBytes = new byte[ivByteLength];
        // Each call draws a new random IV, so encrypting the same input twice gives different
        // output.
        random.nextBytes(randomIvBytes);
        final byte[] encrypted;
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, createParameterSpec(randomIvBytes, 0, ivByteLength));
            encrypted = cipher.doFinal(data, offset, count);
            // The output is laid out as [IV][ciphertext]; a 16-byte IV and 32 bytes of ciphertext
            // give 48 bytes.
            byte[] buffer = new byte[encrypted.length + ivByteLength];
            System.arraycopy(randomIvBytes, 0, buffer, 0, ivByteLength);
            System.arraycopy(encrypted, 0, buffer, ivByteLength, encrypted.length);
            return buffer;
        } catch (Exception e) {
            // Any failure is rethrown as IllegalArgumentException, and only the message of the
            // underlying exception is kept.
            throw new IllegalArgumentException("AES encryption failed, message=" + e.getMessage());
        }
    }

    @Override
    public byte[] encode(byte[] buffer, int offset, int len) {
        final byte[] data;
        try {
            int ivByteLength = keyBits / 8;
            Cipher cipher = Cipher.getInstance(transformation);
            // This method decrypts. The IV is read from offset in the buffer, and the
            // ciphertext starts offset + IV length, with len covering both parts.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, createParameterSpec(buffer, offset, ivByteLength));
            // For a 48-byte range with a 16-byte IV, the last 32 bytes are decrypted; a range
            // shorter than the IV fails and is rethrown below.
            data = cipher.doFinal(buffer, offset + ivByteLength, len - ivByteLength);
        } catch (Exception e) {
            throw new IllegalArgumentException("AES decryption failed， message=" + e.getMessage());
        }
        return data;
    }

}
