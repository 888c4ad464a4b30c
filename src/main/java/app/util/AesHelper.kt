package app.util

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * AES/CBC/PKCS5Padding with a fresh key and IV per request; a message travels as Base64 of the IV
 * followed by the cipher text, without line breaks. The key itself is sent RSA-encrypted, so the
 * server reads the IV from the request and answers with the same key.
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

    /** Encrypts the UTF-8 bytes of [plain] and returns the IV and them as Base64. */
    @JvmStatic
    fun encrypt(plain: String, key: SecretKey, iv: ByteArray): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        return Base64.encodeToString(iv + cipher.doFinal(plain.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /** Decrypts Base64 [encrypted]; null when it is not valid for this key and IV. */
    @JvmStatic
    fun decrypt(encrypted: String, key: SecretKey, iv: ByteArray): String? = runCatching {
        val sealed = Base64.decode(encrypted, Base64.NO_WRAP)
        require(sealed.copyOf(iv.size).contentEquals(iv))
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
        String(cipher.doFinal(sealed, iv.size, sealed.size - iv.size), Charsets.UTF_8)
    }.getOrNull()
}
