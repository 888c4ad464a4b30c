package app.util

/**
 * Holds the RSA public key (X.509, Base64) of the storage-credential service. The per-request AES
 * key is encrypted with it before it is sent in the X-Encrypt-Key header.
 */
object AttributeDeleteCallback {

    /**
     * The deployment's public key. The first commit does not carry it: this build is deployed
     * against the stand-in credential service (stubs/standin/FilesRoutes), which holds the private
     * half of this key pair.
     */
    private const val CREDENTIAL_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC9UhiVMtDn4H3EFRvNf14XdkmVcQpdplqKD/6FhOgJeJSES3RRLMOt2s2Q5NE/cceZMgCvY4ysfyefSpWgN6YHv59WtiSUu5fX6ZZ7ujDY9czuqQ18Z9is35oT8oJ3XwlveNBTQSvC4xyeR1GhkltBjUg0J6RZ8A+/sn7LxTcHbwIDAQAB"

    /** The public key the AES session key is encrypted with. */
    @JvmStatic
    fun sessionSecret(): String = CREDENTIAL_PUBLIC_KEY
}
