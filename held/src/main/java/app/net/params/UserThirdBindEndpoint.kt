/*
 * Describes the user/third/bind endpoint for the encrypting interceptor. It matches paths ending
 * in that triple, turns the form body into a JSON object and sends the call to a bind2 path.
 */
package app.net.params

import app.log.ServiceLocator
import app.util.EncryptHelper.EncryptPayload
import com.google.gson.JsonObject
import com.brireria.cloudphonenet.interceptor.EncryptEndpoint
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Request

/// /user/third/bind 端点：负责 Form→JSON 转换 + URL 重写（末尾追加 "2"）
object UserThirdBindEndpoint : EncryptEndpoint {
    override val name: String = "user/third/bind"

    /**
     * Only the last three segments are checked, so any prefix such as api/v1 still matches.
     */
    override fun matches(segments: List<String>): Boolean =
        segments.size >= 3 && segments[segments.size - 3] == "user" &&
                segments[segments.size - 2] == "third" && segments[segments.size - 1] == "bind"

    override fun businessJson(request: Request): String? {
        // A non-form body returns null, which makes the interceptor fail the call.
        val fb = request.body as? FormBody ?: run {
            ServiceLocator.logErrorMessage("EndpointEncrypt unexpected request body on user/third/bind: ${request.body?.javaClass?.simpleName}")
            return null
        }
        ServiceLocator.logMessage("EndpointEncrypt param count ${fb.size} on user/third/bind")
        return JsonObject().apply {
            // A repeated form name keeps its last value, since addProperty replaces earlier ones.
            for (i in 0 until fb.size) addProperty(fb.name(i), fb.value(i))
        }.toString()
    }

    override fun diagnosticDump(payload: EncryptPayload): String = ""

    override fun rewriteUrl(url: HttpUrl): HttpUrl {
        // Drops the last segment and appends bind2, so /api/user/third/bind becomes
        // /api/user/third/bind2.
        val newPath = "/${"${url.pathSegments.dropLast(1).joinToString("/")}/bind2"}"
        return url.newBuilder().encodedPath(newPath).build()
    }

    override val stripHeaders: Set<String> = ParamFilters.BIZ_EXCLUDE
}
