/*
 * Reports SDK lifecycle and failure events on top of ExceptionReporter. reportInitEnd sends
 * "base_init_end" with a result flag. reportSdkError forwards to the shared SDK exception report
 * under the name "base". reportNetError gathers details of a failed Retrofit call, writes them to
 * the local log, and reports them as an API exception. Each method catches its own exceptions, so
 * tracking problems stay local.
 */
package com.ld.smile.track.report

import com.ld.smile.LDSdk
import com.ld.smile.bean.LDResult
import com.ld.smile.internal.LDException
import com.ld.smile.net.codec.BodyDecoder
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil
import org.json.JSONObject
import retrofit2.Call

object SdkTracker : ExceptionReporter() {


    /**
     * InitEnd
     */
    fun reportInitEnd(e: Exception?, requestId: String?) {
        LDLog.e("SdkTrack-> onInitEnd: $e , requestId = $requestId")
        try {
            val event = JSONObject()
            // 0 marks a successful init and 1 a failed one.
            val initResult: Int = if (e == null) 0 else 1
            // The fail fields are added only on failure, using the same code and reason rules as
            // putExceptionInfo.
            e?.also {
                val isLdException = e is LDException
                val errorCode = if (isLdException) (e as LDException).errorCode else "-1"
                val reason = if (isLdException) (e as LDException).toCauseString() else e.toString()
                event
                    .put("fail_code", errorCode)
                    .put("fail_reason", reason.trim())
            }
            // A null or empty requestId leaves the key out of the event.
            requestId
                ?.takeIf { it.isNotEmpty() }
                ?.also {
                    event.put("requestId", it)
                }

            event
                .put("init_result", initResult)
                .put("base_sdk_version", "1.0.28")

            LDSdk.trackEvent("base_init_end", event)
        } catch (exp: Exception) {
            LDLog.e(exp)
        }
    }


    /**
     * On Sdk Error
     */
    fun reportSdkError(e: Throwable, msg: String?) {
        LDLog.e("SdkTrack-> onSdkException: $e , $msg")

        reportSdkException("base", e, msg)
    }

    /**
     * Report Api Error
     */
    fun <T : Any> reportNetError(call: Call<LDResult<T>>, e: Throwable) {
        try {
            val request = call.request()
            val url = request.url.toString()
            // Requests whose URL contains "user/pcLogin" are dropped before anything is logged or
            // reported.
            if (url.contains("user/pcLogin")) return

            val method = request.method
            val rawHeaders = request.headers.toString()
            // Headers are decoded only when BodyDecoder reports them encoded. The decoded form
            // goes to the local log only.
            val headers =
                if (BodyDecoder.isEncoded(rawHeaders)) BodyDecoder.decode(rawHeaders) else rawHeaders
            val rawRequestBody = BodyDecoder.encodedBody(request)
            val decodedRequestBody = BodyDecoder.decodedBody(request)
            val isProxySet = LDUtil.isProxySet()
            val isVpnConnected = LDUtil.isVpnConnected()
            LDLog.log2Local(
                "LDNetErrorHandler -> url = $url,\n$headers,requestBody = $decodedRequestBody,\n" +
                        "response = $e,\nisProxySet = $isProxySet, isVpnConnected = $isVpnConnected"
            )

            val errorObj = JSONObject()
            errorObj.put("url", url)
            errorObj.put("method", method)
            request.header("request_id")
                ?.takeIf { it.isNotEmpty() }
                ?.also { errorObj.put("requestId", it) }
            // The report carries the encoded request body, while the decoded body appears only in
            // the local log line above.
            errorObj.put("requestBody", rawRequestBody)
            errorObj.put("response", e)
            errorObj.put("isProxySet", isProxySet)
            errorObj.put("isVpnConnected", isVpnConnected)

            reportApiException(e, errorObj)
        } catch (ex: Exception) {
            ex.printStackTrace()
            LDLog.logThrowable2Local(ex)
        }
    }

}
