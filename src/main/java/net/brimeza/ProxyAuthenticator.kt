/*
 * Answers a proxy's authentication challenge by resending the rejected request with Basic
 * credentials built from the stored username and password.
 */
package net.brimeza

import java.io.IOException
import java.nio.charset.StandardCharsets
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okio.ByteString.Companion.toByteString

class ProxyAuthenticator(@JvmField val username: String, @JvmField val password: String) : Authenticator {

    @Throws(IOException::class)
    override fun authenticate(route: Route?, response: Response): Request {
        // Basic credentials: base64 of "username:password" in ISO-8859-1
        val credential: String =
            "Basic " + "$username:$password".toByteArray(StandardCharsets.ISO_8859_1).toByteString().base64()
        // Copies the challenged request so its URL, method and other headers stay the same, and
        // header() replaces any earlier Proxy-Authorization value.
        val builder = response.request.newBuilder()
        builder.header("Proxy-Authorization", credential)
        return builder.build()
    }
}
