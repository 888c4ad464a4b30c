/*
 * Maps a SymmetryType to the pieces of a symmetric cipher: a length value, a fresh random key and
 * a CipherCodec. createCipher and createDefaultCipher pick the same class for each type:
 * Sm4Cipher, AesCipher, AESSymmetricEncryptor with the matching AesMode and version, or
 * DefaultCipher for any other type.
 */
package com.qiyukf;

import com.qiyukf.nimlib.push.packet.symmetry.AesMode;
import com.qiyukf.nimlib.push.packet.symmetry.DefaultCipher;
import com.qiyukf.nimlib.push.packet.symmetry.SymmetryType;

import java.security.SecureRandom;

public class SymmetricCrypto {
    /**
     * Returns 96 for AES_GCM_NoPadding, 128 for AES_CBC_PKCS5Padding, and 0 for every other type.
     */
    public static int getKeyLength(SymmetryType codecType) {
        switch (codecType) {
            case AES_GCM_NoPadding:
            case AES_CBC_PKCS5Padding:
                switch (codecType) {
                    case AES_GCM_NoPadding:
                        return 96;
                    default:
                        return 128;
                }
            default:
                return 0;
        }
    }

    /**
     * Every branch returns 16 bytes filled by a new SecureRandom, whatever the type.
     */
    public static byte[] generateKey(SymmetryType codecType) {
        switch (codecType) {
            case SM4:
                {
                    SecureRandom random = new SecureRandom();
                    byte[] key = new byte[16];
                    random.nextBytes(key);
                    return key;
                }
            case AES:
                {
                    int keySize = AesCipher.KEY_SIZE;
                    SecureRandom random = new SecureRandom();
                    byte[] key = new byte[16];
                    random.nextBytes(key);
                    return key;
                }
            case AES_GCM_NoPadding:
            case AES_CBC_PKCS5Padding:
                {
                    SecureRandom random = new SecureRandom();
                    byte[] key = new byte[16];
                    random.nextBytes(key);
                    return key;
                }
            default:
                {
                    SecureRandom random = new SecureRandom();
                    byte[] key = new byte[16];
                    random.nextBytes(key);
                    return key;
                }
        }
    }

    /**
     * The version is passed on only to AESSymmetricEncryptor; the other cipher classes receive
     * just the data.
     */
    public static CipherCodec createCipher(SymmetryType codecType, byte[] data, int version) {
        switch (codecType) {
            case SM4:
                return new Sm4Cipher(data);
            case AES:
                return new AesCipher(data);
            case AES_GCM_NoPadding:
                return new AESSymmetricEncryptor(AesMode.AES_GCM_NoPadding, data, version);
            case AES_CBC_PKCS5Padding:
                return new AESSymmetricEncryptor(AesMode.AES_CBC_PKCS5Padding, data, version);
            default:
                return new DefaultCipher(data);
        }
    }

    public static CipherCodec createDefaultCipher(SymmetryType codecType, byte[] data, int version) {
        switch (codecType) {
            case SM4:
                return new Sm4Cipher(data);
            case AES:
                return new AesCipher(data);
            case AES_GCM_NoPadding:
                return new AESSymmetricEncryptor(AesMode.AES_GCM_NoPadding, data, version);
            case AES_CBC_PKCS5Padding:
                return new AESSymmetricEncryptor(AesMode.AES_CBC_PKCS5Padding, data, version);
            default:
                return new DefaultCipher(data);
        }
    }
}
