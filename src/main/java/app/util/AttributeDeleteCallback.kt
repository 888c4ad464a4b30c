package app.util

/**
 * Holds the RSA public key (X.509, Base64) of the storage-credential service. The per-request AES
 * key is encrypted with it before it is sent in the X-Encrypt-Key header.
 */
object AttributeDeleteCallback {

    /**
     * The deployment's public key; the first commit does not carry it, so until it is filled in the
     * credential request goes out with an unusable key and the server refuses it.
     */
    private const val CREDENTIAL_PUBLIC_KEY = ""

    /** The public key the AES session key is encrypted with. */
    @JvmStatic
    fun sessionSecret(): String = CREDENTIAL_PUBLIC_KEY
}
