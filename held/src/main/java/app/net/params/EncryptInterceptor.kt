/*
 * Encrypts POST calls for listed endpoints and turns their encrypted replies back into plain JSON
 * envelopes. intercept takes the first endpoint whose matcher accepts the path and gets its
 * business JSON. buildPayload encrypts that JSON, and sendEncrypted sends it with rewritten
 * headers, URL and body, then decodes the reply. ServerClockState supplies the offset for
 * timestamps and the last sync time that decides whether a failing business code earns one resync
 * and retry.
 */
package app.net.params

import android.os.SystemClock
import app.log.ServiceLocator
import app.reportsync.ServerClockState
import app.reportsync.ServerOffsetFetcher
import app.util.EncryptHelper
import app.util.EncryptHelper.EncryptPayload
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.brireria.cloudphonenet.interceptor.EncryptEndpoint
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/// 端点加密拦截器: 对白名单端点自动加密, 对 businessJson 返回 null 的端点 IOException 失败关闭
class EncryptInterceptor(
    private val endpoints: List<EncryptEndpoint> = EncryptEndpoints.endpoints
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // Only POST is handled; other methods, and POSTs matching no endpoint, go out untouched.
        if (original.method != "POST") return chain.proceed(original)

        val endpoint = endpoints.firstOrNull { it.matches(original.url.pathSegments) }
            ?: return chain.proceed(original)

        // A matched endpoint that cannot produce JSON fails the call with IOException rather than
        // sending it in plain form.
        val payloadJson = endpoint.businessJson(original)
            ?: throw IOException("${endpoint.name} encrypt param extract failed")
        var encryptPayload = buildPayload(endpoint, payloadJson)
        var result = sendEncrypted(chain, original, endpoint, encryptPayload)

        // 业务码失败且 30 分钟内未同步过服务器时间时, 重新同步后用新 payload 重试一次
        val needsResync = result.code != null && result.code != 0 && result.code != -3
        if (needsResync) {
            // Recent means synced and less than 1,800,000 ms (30 × 60,000) of elapsed realtime
            // since the last sync.
            val recentlySynced = ServerClockState.synced &&
                    ServerClockState.lastSyncElapsed > 0 &&
                    SystemClock.elapsedRealtime() - ServerClockState.lastSyncElapsed < 30 * 60_000
            // runBlocking holds this network thread until the sync finishes; the retry happens
            // only when that sync reports success.
            if (!recentlySynced && runBlocking { ServerOffsetFetcher(maxRetries = 2).sync() }) {
                // The first response is closed before being replaced, and a fresh payload is built
                // so its timestamp uses the new offset.
                result.response.close()
                encryptPayload = buildPayload(endpoint, payloadJson)
                result = sendEncrypted(chain, original, endpoint, encryptPayload)
                ServiceLocator.logMessage(
                    "EndpointEncrypt resync retry ${endpoint.name} code:${result.code}"
                )
            }
        }
        return result.response
    }

    /**
     * Pairs the rebuilt response with the business code read from it, or null when none could be
     * read.
     */
    private class Result2(val response: Response, val code: Int?)

    private fun buildPayload(endpoint: EncryptEndpoint, payloadJson: String): EncryptPayload =
        try {
            /**
             * The timestamp is local wall time plus the stored server offset.
             */
            EncryptHelper.encrypt(System.currentTimeMillis() + ServerClockState.offsetMillis, payloadJson).also { payload ->
                ServiceLocator.logMessage(
                    "EndpointEncrypt build ok ${endpoint.name} ts:${payload.headers["X-Timestamp"]} nonce:${payload.headers["X-Nonce"]}"
                )
            }
        } catch (e: Exception) {
            ServiceLocator.logErrorMessage("EndpointEncrypt build fail ${endpoint.name}:${e.message}")
            // Any encryption failure is rethrown as IOException so OkHttp reports a failed call.
            throw IOException("${endpoint.name} encrypt build failed", e)
        }

    /// 用同一份 payload 发送并解析响应; 解密失败或解密结果不是 JSON 时, 返回 code -1 的 JSON 错误体
    private fun sendEncrypted(
        chain: Interceptor.Chain,
        original: Request,
        endpoint: EncryptEndpoint,
        encryptPayload: EncryptPayload,
    ): Result2 {
        val headerBuilder = original.headers.newBuilder()
        endpoint.stripHeaders.forEach(headerBuilder::removeAll)
        // Endpoint-named headers and both body headers are removed because the body is replaced
        // and the payload adds its own headers.
        headerBuilder.removeAll("Content-Type")
        headerBuilder.removeAll("Content-Length")
        val filteredHeaders = headerBuilder.build()

        val newRequest = original.newBuilder()
            .apply {
                url(endpoint.rewriteUrl(original.url))
                headers(filteredHeaders)
                encryptPayload.headers.forEach { (k, v) -> addHeader(k, v) }
            }
            .post(encryptPayload.body.toRequestBody(JSON_MEDIA_TYPE))
            .build()

        val encryptResponse = chain.proceed(newRequest)
        // Reading the body consumes it, so every return below rebuilds the response with a new
        // body.
        val rawBody = encryptResponse.body?.string() ?: ""
        val rawContentType = encryptResponse.header("Content-Type")
            ?: "application/json; charset=utf-8"

        val resp = try { JsonParser.parseString(rawBody).asJsonObject } catch (_: Exception) { null }
        // A reply that is not a JSON object or lacks a primitive code passes through unchanged
        // with code null.
        val code = resp?.get("code")?.takeIf { it.isJsonPrimitive }?.asInt
            ?: return Result2(encryptResponse.withJsonBody(rawBody, rawContentType), null)

        if (code != 0) {
            ServiceLocator.logErrorMessage(
                "EndpointEncrypt biz fail ${endpoint.name} code:$code msg:${resp.get("msg")?.takeIf { it.isJsonPrimitive }?.asString}"
            )
            return Result2(encryptResponse.withJsonBody(rawBody, rawContentType), code)
        }

        // With code 0, data must be a string ciphertext, decrypted with the same key and IV sent
        // in this payload; absent data becomes JSON null.
        val encryptedData = resp.get("data")?.takeIf { it.isJsonPrimitive }?.asString
        val decrypted = encryptedData?.let {
            EncryptHelper.decrypt(it, encryptPayload.secretKey, encryptPayload.iv)
        }
        if (encryptedData != null && decrypted == null) {
            val ts = encryptPayload.headers["X-Timestamp"]
            val nonce = encryptPayload.headers["X-Nonce"]
            val reqDesc = endpoint.diagnosticDump(encryptPayload)
            ServiceLocator.logErrorMessage(
                "EndpointEncrypt decrypt fail ${endpoint.name} len:${encryptedData.length} ts:$ts nonce:$nonce req:[$reqDesc]"
            )

            return Result2(
                encryptResponse.withJsonBody(errorBody(), rawContentType), -1
            )
        }

        val decryptedElement = try {
            if (decrypted != null) JsonParser.parseString(decrypted) else JsonNull.INSTANCE
        } catch (e: Exception) {
            val ts = encryptPayload.headers["X-Timestamp"]
            val nonce = encryptPayload.headers["X-Nonce"]
            val reqDesc = endpoint.diagnosticDump(encryptPayload)
            ServiceLocator.logErrorMessage(
                "EndpointEncrypt decrypted data not json ${endpoint.name}:${e.message} len:${encryptedData?.length} ts:$ts nonce:$nonce req:[$reqDesc]"
            )

            return Result2(encryptResponse.withJsonBody(errorBody(), rawContentType), -1)
        }

        // Success returns a new envelope: the server's msg or an empty one, code 0, and the
        // decrypted data as parsed JSON.
        val finalJson = JsonObject().apply {
            addProperty("msg", resp.get("msg")?.takeIf { it.isJsonPrimitive }?.asString ?: "")
            addProperty("code", 0)
            add("data", decryptedElement)
        }
        ServiceLocator.logMessage("EndpointEncrypt decrypt ok ${endpoint.name} len:${finalJson.toString().length}")
        return Result2(encryptResponse.withJsonBody(finalJson.toString(), rawContentType), 0)
    }

    /**
     * Keeps status and headers but swaps in the given text; an unparseable content type yields a
     * body with no media type.
     */
    private fun Response.withJsonBody(body: String, contentType: String): Response =
        newBuilder().body(body.toResponseBody(contentType.toMediaTypeOrNull())).build()

    companion object {
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaTypeOrNull()

        // Fixed JSON with code -1 and a constant message, returned when the reply cannot be
        // decrypted or parsed.
        private fun errorBody(): String =
            JsonObject().apply {
                addProperty("msg", "\u54cd\u5e94\u89e3\u5bc6\u5931\u8d25")
                addProperty("code", -1)
            }.toString()
    }
}
