package app.calltrace

import android.net.ParseException
import api.ApiConstants
import app.globals.AppGlobals
import app.globals.ToastUtils2
import com.google.gson.JsonParseException
import com.ld.base.R
import com.ld.network.entity.ApiEmptyResponse
import com.ld.network.entity.ApiErrorResponse
import com.ld.network.entity.ApiFailedResponse
import com.ld.network.entity.ApiResponse
import com.ld.network.entity.ApiSuccessResponse
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

open class HttpRequester {

    private fun <T> getHttpSuccessResponse(response: ApiResponse<T>): ApiResponse<T> {
        val data = response.data
        // A null payload or an empty list becomes ApiEmptyResponse, so callers can tell "no data"
        // apart from success.
        if (data == null || (data is List<*> && data.isEmpty())) {
            return ApiEmptyResponse(response.code, response.msg, response.error)
        }
        return ApiSuccessResponse(data)
    }

    private fun <T> handleHttpOk(data: ApiResponse<T>, isShowToast: Boolean): ApiResponse<T> {
        if (data.isSuccess()) {
            return getHttpSuccessResponse(data)
        } else {
            val code = data.code
            val msg = data.msg
            // The global error code always shows a toast when msg is present and is forwarded to
            // the dispatcher, whatever isShowToast says; a null msg is passed on as null.
            if (code == ApiConstants.GLOBAL_ERROR.code) {
                if (msg != null) ToastUtils2.showToast(msg)
                AppGlobals.settings?.dispatcher?.invoke(msg)
            } else if (msg != null && isShowToast) {
                ToastUtils2.showToast(msg)
            }
            // Non-success keeps its code, message and any data for the caller.
            return ApiFailedResponse(data.code, data.msg, data.data)
        }
    }

    private fun <T> handleHttpError(
        e: Throwable,
        isShowToast: Boolean
    ): ApiErrorResponse<T> {
        // Timeout, unknown host and connection failures are reported silently, cancellation is
        // rethrown; only HTTP errors and parse failures can show a toast.
        when (e) {
            is HttpException -> {
                if (isShowToast) {
                    ToastUtils2.showToast(AppGlobals.appContext?.getString(R.string.net_server_error)?:"Server Error")
                }
            }

            is SocketTimeoutException -> {}
            is UnknownHostException -> {}
            is CancellationException -> throw e
            is ConnectException -> {}
            is JsonParseException, is ParseException, is JSONException -> {
                if (isShowToast) {
                    ToastUtils2.showToast(AppGlobals.appContext?.getString(R.string.net_server_data_error)?:"Server Data Error")
                }
            }
        }
        return ApiErrorResponse(e)
    }
    /**
     * @param isShowToast  If the toast is displayed on the failure code.
     * @param isShowErrToast  If the toast is displayed on server error.
     */
    suspend fun <T> executeHttp(
        isShowToast: Boolean = false,
        isShowErrToast: Boolean = true,
        block: suspend () -> ApiResponse<T>
    ): ApiResponse<T> {
        // Every throwable from block except CancellationException is caught and turned into
        // ApiErrorResponse rather than rethrown.
        return runCatching { block() }.fold(
            onSuccess = { handleHttpOk(it, isShowToast) },
            onFailure = { it?.run { handleHttpError(it, isShowErrToast) } }
        ) ?: ApiEmptyResponse(-1, "", null)
    }


    /**
     * This overload shows a toast for both failure codes and thrown errors through a single flag,
     * on by default.
     */
    suspend fun <T> executeHttp(
        isShowToast: Boolean = true,
        block: suspend () -> ApiResponse<T>
    ): ApiResponse<T> {
        return runCatching { block() }.fold(
            onSuccess = { handleHttpOk(it, isShowToast) },
            onFailure = { it?.run { handleHttpError(it, isShowToast) } }
        ) ?: ApiEmptyResponse(-1, "", null)
    }

    companion object {
        /**
         * Runs [jobImpl] through [requester] with the first overload's defaults: no toast for a
         * failure code, a toast for a thrown error.
         */
        suspend fun <T> executeHttp(
            requester: HttpRequester,
            jobImpl: suspend () -> ApiResponse<T>
        ): ApiResponse<T> = requester.executeHttp(false, true, jobImpl)

        /**
         * Runs [jobImpl] through [requester]; [isShowToast] covers failure codes and thrown errors
         * alike.
         */
        suspend fun <T> executeHttp(
            requester: HttpRequester,
            isShowToast: Boolean,
            jobImpl: suspend () -> ApiResponse<T>
        ): ApiResponse<T> = requester.executeHttp(isShowToast, jobImpl)
    }
}
