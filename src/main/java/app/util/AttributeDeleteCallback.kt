package app.util

/**
 * Holds the RSA public key (X.509, Base64) of the storage-credential service. The per-request AES
 * key is encrypted with it before it is sent in the X-Encrypt-Key header.
 */
object AttributeDeleteCallback {

    /**
     * The setting that gives the deployment's public key, as ld.api.baseUrl gives the API's host.
     * The app does not carry the key; the stand-in credential service
     * (stubs/standin/FilesRoutes) sets its own.
     */
    const val PUBLIC_KEY_PROPERTY = "ld.credential.publicKey"

    /** The public key the AES session key is encrypted with. */
    @JvmStatic
    fun sessionSecret(): String = System.getProperty(PUBLIC_KEY_PROPERTY, "")
}
