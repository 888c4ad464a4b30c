/*
 * Implements OkHttp's TrustRootIndex. It groups CA certificates by subject name when constructed.
 * For a given certificate it looks up candidates whose subject equals its issuer and returns the
 * first whose public key verifies its signature, or null. Equality and hash depend only on that
 * map.
 */
package security.trust

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal
import okhttp3.internal.tls.TrustRootIndex

class CertTrustIndex : TrustRootIndex {
    val issuerToCerts: Map<X500Principal, Set<X509Certificate>>

    constructor(vararg caCerts: X509Certificate) {
        val map: MutableMap<X500Principal, MutableSet<X509Certificate>> = LinkedHashMap()
        for (caCert in caCerts) {
            val subject = caCert.subjectX500Principal

            // Certificates sharing a subject go into one set in insertion order; a repeated
            // certificate is stored once, by X509Certificate equality.
            val o = (map[subject] ?: LinkedHashSet<X509Certificate>().apply {
                map[subject] = this
            })

            o.add(caCert)
        }
        issuerToCerts = map
    }

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        val issuer = cert.issuerX500Principal
        val result = issuerToCerts[issuer] ?: return null

        var o: X509Certificate? = null
        for (ca in result) {
            try {
                // verify throws when the signature does not match this key; the exception is
                // ignored and the next candidate is tried.
                cert.verify(ca.publicKey)
                o = ca
                break
            } catch (ignored: Exception) {
            }
        }
        // Null when no candidate with a matching subject verifies the signature.
        return o
    }

    override fun equals(other: Any?): Boolean {
        return other === this || (other is CertTrustIndex && other.issuerToCerts == issuerToCerts)
    }

    override fun hashCode(): Int {
        return issuerToCerts.hashCode()
    }
}
