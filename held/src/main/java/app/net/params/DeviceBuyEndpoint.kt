/*
 * Adapts the device purchase call for an encrypting interceptor. A path ending in cph/device/buy
 * is matched, its query parameters are packed into a JSON body, and the URL is rewritten to end in
 * buy2 with no query. businessJson reads the query of the request it is given, so it needs the URL
 * from before rewriteUrl clears the query.
 */
package app.net.params

import app.log.ServiceLocator
import app.util.EncryptHelper
import com.google.gson.JsonObject
import com.brireria.cloudphonenet.interceptor.EncryptEndpoint
import okhttp3.HttpUrl
import okhttp3.Request

/**
 * Endpoint for `/cph/device/buy`: the query params are moved into the JSON
 * body and the request is sent to `/cph/device/buy2` without a query.
 */
object DeviceBuyEndpoint : EncryptEndpoint {

    private val stripHeaders = ParamKeys.excludedParams

    override fun getName() = "device/buy"
    override fun getStripHeaders() = stripHeaders

    /**
     * Only the last three segments are checked, so a prefixed path such as /api/cph/device/buy
     * also matches; paths with fewer than three segments return false before any indexing.
     */
    override fun matches(segments: List<String>): Boolean =
        segments.size >= 3 &&
            segments[segments.size - 3] == "cph" &&
            segments[segments.size - 2] == "device" &&
            segments[segments.size - 1] == "buy"

    override fun businessJson(request: Request): String {
        // A body is only logged; the returned JSON is built from the query alone.
        if (request.body != null)
            ServiceLocator.logSystemError("EndpointEncrypt unexpected request body on device/buy")

        val paramMap = JsonObject()
        val url = request.url
        for (key in url.queryParameterNames) {
            // For a repeated name only the first value is taken, and a name with no value is
            // skipped.
            val value = url.queryParameter(key) ?: continue
            // Keys in signedParams become JSON numbers when their value parses as a Long ("123"
            // gives 123); any other value, numeric or not, stays a string.
            if (ParamKeys.signedParams.contains(key) && value.toLongOrNull() != null)
                paramMap.addProperty(key, value.toLong())
            else
                paramMap.addProperty(key, value)
        }

        return paramMap.toString()
    }

    override fun rewriteUrl(url: HttpUrl): HttpUrl {
        // Replace the last path segment with "buy2"
        val newPath = "/" + url.pathSegments.dropLast(1).joinToString("/") + "/buy2"
        // For example, /api/cph/device/buy becomes /api/cph/device/buy2 and its query is dropped.
        return url.newBuilder().apply {
            encodedPath(newPath)
            query(null)
        }.build()
    }

    /**
     * Produces space-separated key=value headers followed by the body, e.g. "a=1 b=2 body=...".
     */
    override fun diagnosticDump(payload: EncryptHelper.EncryptPayload) =
        buildString {
            append(payload.headers.entries.joinToString(" ") { "${it.key}=${it.value}" })
            append(" body=${payload.body}")
        }
}
