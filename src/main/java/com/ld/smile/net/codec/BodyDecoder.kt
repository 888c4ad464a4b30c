package com.ld.smile.net.codec

import android.util.Base64
import okhttp3.Request
import okio.Buffer

/**
 * Reads request headers and bodies for error reports. Encrypted (Base64) content is kept as sent
 * in the report and decoded for the local log.
 */
object BodyDecoder {

    private val base64 = Regex("^[A-Za-z0-9+/=\\r\\n]+$")

    /**
     * true when [text] is Base64 text rather than plain text.
     */
    @JvmStatic
    fun isEncoded(text: String?): Boolean =
        !text.isNullOrBlank() && text.length % 4 == 0 && base64.matches(text.trim())

    /**
     * [text] decoded from Base64, or [text] itself when it is not Base64.
     */
    @JvmStatic
    fun decode(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        if (!isEncoded(text)) return text
        return runCatching { String(Base64.decode(text, Base64.DEFAULT), Charsets.UTF_8) }.getOrDefault(text)
    }

    /**
     * The body of [request] as sent, "" when it has none.
     */
    @JvmStatic
    fun encodedBody(request: Request): String {
        val body = request.body ?: return ""
        return runCatching {
            val buffer = Buffer()
            body.writeTo(buffer)
            buffer.readUtf8()
        }.getOrDefault("")
    }

    /**
     * The body of [request] in plain text.
     */
    @JvmStatic
    fun decodedBody(request: Request): String = decode(encodedBody(request))
}
