package net.brimeza

import java.io.IOException
import java.nio.charset.StandardCharsets
import okhttp3.Authenticator
import oo.g_2
import zn.b0_2
import zn.e0_2
import zn.w_2

class ProxyAuthenticator(@JvmField val username: String, @JvmField val password: String) : Authenticator {

    @Throws(IOException::class)
    override fun authenticate(route: e0_2?, response: b0_2): w_2 {
        // Basic credentials: base64 of "username:password" in ISO-8859-1
        val credential: String =
            "Basic " + g_2("$username:$password".toByteArray(StandardCharsets.ISO_8859_1)).a()
        val builder = response.n.b()
        builder.c("Proxy-Authorization", credential)
        return builder.b()
    }
}
