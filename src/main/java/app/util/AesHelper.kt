package app.util

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * AES/CBC/PKCS5Padding with a fresh key and IV per request; ciphertext travels as Base64 without
 * line breaks. The key itself is sent RSA-encrypted, so the server answers with the same key and IV.
 */
object AesHelper {

    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    /** One request's AES key and 16-byte IV. */
    class AesKeyPair(val secretKey: SecretKey, val iv: ByteArray)

    /** A new random 128-bit key and IV. */
    @JvmStatic
    fun generateKey(): AesKeyPair {
        val generator = KeyGenerator.getInstance("AES")
        generator.init(128)
        val iv = ByteArray(16)
        SecureRandom().nextBytes(iv)
        return AesKeyPair(generator.generateKey(), iv)
    }

    /** Encrypts the UTF-8 bytes of [plain] and returns them as Base64. */
    @JvmStatic
    fun encrypt(plain: String, key: SecretKey, iv: ByteArray): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        return Base64.encodeToString(cipher.doFinal(plain.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /** Decrypts Base64 [encrypted]; null when it is not valid for this key and IV. */
    @JvmStatic
    fun decrypt(encrypted: String, key: SecretKey, iv: ByteArray): String? = runCatching {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
        String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), Charsets.UTF_8)
    }.getOrNull()
}
