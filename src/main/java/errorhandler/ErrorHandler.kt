package errorhandler

import app.log.ServiceLocator
import app.util.ResponseMapper
import com.blankj.utilcode.util.ToastUtils

/**
 * Reports what went wrong with a network request wrapped by BaseRepository.executeHttp: logs it
 * and, when asked, tells the user in a toast.
 */
object ErrorHandler {
    private const val TAG = "ErrorHandler"

    /** The request threw (no connection, timeout, bad data, ...). */
    @JvmStatic
    fun onException(e: Throwable, isShowToast: Boolean) {
        ServiceLocator.log(TAG, "request exception: $e")
        if (isShowToast) {
            ToastUtils.showShort(ResponseMapper.errorMessage(e))
        }
    }

    /** The server answered with a non-success code; its message is shown as it is. */
    @JvmStatic
    fun onFailure(code: Int?, msg: String?, isShowToast: Boolean) {
        ServiceLocator.log(TAG, "request failed: code=$code, msg=$msg")
        if (isShowToast && !msg.isNullOrEmpty()) {
            ToastUtils.showShort(msg)
        }
    }
}
