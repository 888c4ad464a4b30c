package com.ld.smile.net

import com.ld.smile.bean.LDResult
import com.ld.smile.internal.LDErrorCode
import com.ld.smile.internal.LDException
import com.ld.smile.track.report.SdkTracker
import com.ld.smile.util.LDLog
import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.Call
import retrofit2.HttpException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Turns network failures into LDException with the SDK's error codes (LDErrorCode) and reports
 * failed calls.
 */
object LDNetErrorHandler {

    /**
     * The LDException for [t]: an LDException is kept, anything else gets the code of its kind.
     */
    @JvmStatic
    fun onError(t: Throwable): LDException {
        if (t is LDException) return t
        val code = when (t) {
            is HttpException -> LDErrorCode.CODE_HTTP_EXCEPTION
            is SocketTimeoutException -> LDErrorCode.CODE_SOCKET_TIMEOUT_EXCEPTION
            is UnknownHostException -> LDErrorCode.CODE_NETWORK_EXCEPTION
            is JsonParseException, is JSONException -> LDErrorCode.CODE_JSON_PARSE_EXCEPTION
            is SSLException -> LDErrorCode.CODE_SSL_EXCEPTION
            is SocketException -> LDErrorCode.CODE_SOCKET_EXCEPTION
            else -> LDErrorCode.CODE_OTHER_EXCEPTION
        }
        return LDException(code, t.message, t)
    }

    /**
     * Same as [onError], and reports the failed call.
     */
    @JvmStatic
    fun <T> onError(call: Call<LDResult<T>?>, t: Throwable): LDException {
        val e = onError(t)
        logFailInfo(call, e)
        return e
    }

    /**
     * Logs and reports a call that failed with [e].
     */
    @JvmStatic
    fun <T> logFailInfo(call: Call<LDResult<T>?>, e: Throwable) {
        LDLog.e("LDNetErrorHandler -> ${call.request().url} : $e")
        @Suppress("UNCHECKED_CAST")
        SdkTracker.reportNetError(call as Call<LDResult<Any>>, e)
    }
}
