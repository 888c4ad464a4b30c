/*
 * Converts network responses from several API styles into Kotlin Result values, LDResultWrapper
 * objects and HttpResult objects, mapping transport and parsing exceptions to numeric codes and
 * localized messages. Each converter compares the response code with
 * AppGlobals.settings.retryCount; a match invokes the configured dispatcher with the message and
 * short-circuits. wrapResult normalises a Result into an ApiResponse subtype and delegates to
 * toResult, while toWrapper and toHttpResult fall back to errorCode and errorMessage when there is
 * no usable payload.
 */
package app.util

import app.error.DataException
import app.globals.AppGlobals
import app.log.ServiceLocator
import app.coroutine.getStringFromRes
import com.google.gson.JsonParseException
import com.ld.base.R
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.network.entity.ApiEmptyResponse
import com.ld.network.entity.ApiErrorResponse
import com.ld.network.entity.ApiFailedResponse
import com.ld.network.entity.ApiResponse
import com.ld.network.entity.ApiSuccessResponse
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.concurrent.TimeoutException
import me.kang.engine.http.Result as HttpResult
import org.json.JSONException
import retrofit2.HttpException

object ResponseMapper {

    @JvmStatic
    fun toResult(response: ApiResponse<*>?): Result<Any?> {
        // intercept
        if (response?.code == AppGlobals.settings?.retryCount) {
            AppGlobals.settings?.dispatcher?.invoke(response?.msg)
            return Result.failure(RuntimeException(response?.msg ?: "Token expired"))
        }
        return when (response) {
            is ApiSuccessResponse -> Result.success(response.response)
            is ApiEmptyResponse -> Result.success(null)
            is ApiFailedResponse -> {
                val code = response.code
                // Failed responses become a DataException carrying only the server message.
                Result.failure(DataException(response.msg ?: "Program exp"))
            }
            is ApiErrorResponse -> Result.failure(response.throwable)
            else -> {
                Result.failure(RuntimeException(response?.msg ?: "Program exception"))
            }
        }
    }

    @JvmStatic
    fun toWrapper(
        result: Result<Any?>,
        passcodeValid: Boolean = false
    ): LDResultWrapper<Any?>? {
        // These defaults remain when an exception escapes the branches below: rc stays 10001 and
        // msg becomes the FAT text.
        var rc = 10001
        var msg = ""
        var bizData: Any? = null

        // The success value must be an LDResultWrapper or null; this cast runs outside the try.
        val wrapper = result.getOrNull() as LDResultWrapper<Any?>?
        val error = result.exceptionOrNull()

        try {
            if (wrapper != null && (wrapper.isOk() || wrapper.isOk(true))) {
                // A null code throws inside the try, which leaves rc at 10001.
                rc = wrapper.code!!
                msg = wrapper.msg ?: msg
                bizData = wrapper.data
            } else if (error != null) {
                rc = errorCode(error)
                msg = errorMessage(error)
            } else if (passcodeValid || wrapper?.code != AppGlobals.settings?.retryCount) {
                rc = wrapper?.code ?: errorCode(null)
                msg = wrapper?.msg ?: errorMessage(null)
                ServiceLocator.logBusinessLdap("remote data:$wrapper, code non pass & exp is null, l2c:$rc, l2m:$msg")
            } else {
                AppGlobals.settings?.dispatcher?.invoke(wrapper?.msg)
                ServiceLocator.logBusinessLdap("remote data:$wrapper, token invalid")
                return null
            }
        } catch (e: Throwable) {
            msg = "FAT: ${e.message}"
            ServiceLocator.d{"api convert has crash. case:${e.message}"}
        }
        return LDResultWrapper(rc, msg, bizData)
    }

    /**
     * [toWrapper] typed by the wrapper the API call returned: a successful Result holds that
     * wrapper, a failed one is turned into a wrapper with the error code and message. Null is the
     * token case, as in [toWrapper].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> toWrapperDefault(result: Result<Any?>): LDResultWrapper<T>? =
        toWrapper(result) as LDResultWrapper<T>?

    /** Same as the untyped form, with T taken from the wrapper type the call returned. */
    @JvmStatic
    @JvmName("toWrapperTyped")
    @Suppress("UNCHECKED_CAST")
    fun <T> toWrapperDefault(result: Result<LDResultWrapper<T>?>): LDResultWrapper<T>? =
        toWrapper(result) as LDResultWrapper<T>?

    fun errorCode(e: Throwable?): Int {
        // 10404 for HTTP or host failures, 10100 for connect and timeout failures, 10200 for JSON
        // or parse failures, and 10001 for anything else, including null.
        return when (e) {
            is HttpException, is UnknownHostException -> 10404
            is ConnectException, is SocketTimeoutException, is TimeoutException -> 10100
            is JsonParseException, is JSONException, is ParseException -> 10200
            else -> 10001
        }
    }

    fun errorMessage(e: Throwable?): String {
        // The groups mirror errorCode, except that InterruptedIOException also gets the network
        // message while its code stays 10001 unless it is a socket timeout; null gives "Failed:
        // unknown".
        return when (e) {
            is HttpException, is UnknownHostException ->  getStringFromRes(R.string.net_server_error)
            is ConnectException, is SocketTimeoutException, is InterruptedIOException, is TimeoutException -> getStringFromRes(R.string.net_netword_error)
            is JsonParseException, is JSONException, is ParseException -> getStringFromRes(R.string.net_server_data_error)
            else -> { "Failed: ${e?.message ?: "unknown"}" }
        }
    }

    @JvmStatic
    fun wrapResult(result: Result<*>?): Any {
        // A null result goes straight to toResult(null), which returns a failure either way.
        result ?: return toResult(null)
        val wrapper = result.getOrNull() as ApiResponse<*>?
        val error = result.exceptionOrNull()

        if (wrapper?.code == AppGlobals.settings?.retryCount) {
            AppGlobals.settings?.dispatcher?.invoke(wrapper?.msg)
            return Result.failure<Any?>(RuntimeException(wrapper?.msg ?: "Token expired"))
        }
        // A success whose payload is not successful becomes ApiFailedResponse carrying its code
        // and message, which toResult maps to a failure.
        val wrapper2 = if (result.isSuccess) {
            if ((result.getOrNull() as ApiResponse<*>?)?.isSuccess() == true) {
                // Only the payload's data survives; its code and message are dropped on success.
                ApiSuccessResponse(wrapper?.data)
            } else {
                ApiFailedResponse(wrapper?.code ?: errorCode(null), wrapper?.msg ?: errorMessage(null), null)
            }
        } else {
            // Failures keep only the mapped code and message; toResult then wraps the message in a
            // DataException.
            ApiFailedResponse(errorCode(error), errorMessage(error), null)
        }
        return toResult(wrapper2)
    }

    @JvmStatic
    fun toHttpResult(result: Result<Any?>): HttpResult<*> {
        var code = 10001
        var msg = ""
        var bizData: Any? = null

        val wrapper = result.getOrNull() as HttpResult<*>?
        val error = result.exceptionOrNull()

        try {
            // On a retryCount match the dispatcher runs, then a new HttpResult with the same code,
            // message and data is returned.
            if (wrapper?.code == AppGlobals.settings?.retryCount) {
                AppGlobals.settings?.dispatcher?.invoke(wrapper?.msg)
                return HttpResult(wrapper?.code ?: 10001, wrapper?.msg ?: "", wrapper?.data)
            } else if (wrapper?.isOk == true) {
                code = wrapper.code
                msg = wrapper.msg ?: msg
                bizData = wrapper.data
            } else if (error != null) {
                // except
                code = errorCode(error)
                // A failed Result has no success value, so wrapper is null here and the message
                // comes from errorMessage.
                msg = wrapper?.msg ?: errorMessage(error)
            } else {
                // A success that is not ok keeps the server code and message; a null success value
                // gives 10001 and "Failed: unknown".
                code = wrapper?.code ?: errorCode(null)
                msg = wrapper?.msg ?: errorMessage(null)
            }
        } catch (e: Throwable) {
            // exception
            return HttpResult(10001, "FAT: ${e.message}", bizData)
        }
        return HttpResult(code, msg, bizData)
    }


}
