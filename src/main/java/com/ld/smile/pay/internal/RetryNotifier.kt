/*
 * Repeats a notify request until it succeeds, returns a final error code or uses up its attempts.
 * Each attempt hands request a RetryCallback, and the next attempt starts only from inside that
 * callback. Attempts therefore run one after another with no delay, and they stop if request never
 * calls back. notifyCallback sees every attempt's reply, while payCallback gets at most one final
 * outcome.
 */
package com.ld.smile.pay.internal

import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.PayErrorCode
import com.ld.smile.util.LDLog

class RetryNotifier private constructor(
    private val request: (LDCallback<LDNotifyInfo>) -> Unit,
    private val logger: (String) -> Unit
) {
    /**
     * Public form that logs through LDLog.e; the private constructor lets another logger be
     * supplied.
     */
    constructor(request: (LDCallback<LDNotifyInfo>) -> Unit) : this(request, { LDLog.e(it) })

    fun notifyRetry(
        maxAttempts: Int,
        payCallback: LDCallback<LDNotifyInfo>?,
        notifyCallback: LDCallback<LDNotifyInfo>?,
        errorAfterMax: LDException?
    ) {
        attempt(maxAttempts, 1, payCallback, notifyCallback, errorAfterMax)
    }

    private fun attempt(
        maxAttempts: Int,
        count: Int,
        payCallback: LDCallback<LDNotifyInfo>?,
        notifyCallback: LDCallback<LDNotifyInfo>?,
        finalError: LDException?
    ) {
        logger("notifyPayAllowRetry -> start count = $count")
        // count starts at 1, so maxAttempts 2 allows counts 1 and 2 and count 3 ends here.
        // finalError is the caller's error on the first pass and the latest exception after a
        // retry.
        if (count > maxAttempts) {
            payCallback?.done(null, finalError)
            return
        }

        request(RetryCallback(
            callback = notifyCallback,
            payCallback = payCallback,
            maxAttempts = maxAttempts,
            count = count
        ))
    }

    private inner class RetryCallback(
        private val callback: LDCallback<LDNotifyInfo>?,
        private val payCallback: LDCallback<LDNotifyInfo>?,
        private val maxAttempts: Int,
        private val count: Int
    ) : LDCallback<LDNotifyInfo> {
        override fun done(notifyInfo: LDNotifyInfo?, exception: LDException?) {
            // Every reply, failed or not, is passed on before it is judged.
            callback?.done(notifyInfo, exception)

            if (exception == null) {
                logger("notifyPayAllowRetry success")
                payCallback?.done(notifyInfo, null)
                return
            }

            handleResult(maxAttempts, count, notifyInfo, exception, payCallback, callback)
        }
    }

    private fun handleResult(
        maxAttempts: Int,
        count: Int,
        notifyInfo: LDNotifyInfo?,
        exception: LDException,
        payCallback: LDCallback<LDNotifyInfo>?,
        callback: LDCallback<LDNotifyInfo>?
    ) {
        val code = exception.code
        when {
            // These two codes count as success: payCallback gets the reply with no error, and no
            // retry follows.
            code == PayErrorCode.ERROR_CODE_SUBS_PARAM_ERROR.code ||
            code == PayErrorCode.ERROR_CODE_ORDER_STATUS_ERROR.code -> {
                logger("notifyPayAllowRetry success (code = $code)")
                payCallback?.done(notifyInfo, null)
            }
            code == PayErrorCode.ERROR_CODE_ALREADY_PAY.code ||
            code == PayErrorCode.ERROR_CODE_ORDER_ERROR.code -> {
                logger("notifyPayAllowRetry pay failed: (code = $code)")
                payCallback?.done(null, exception)
            }
            else -> {
                logger("notifyPayAllowRetry pay failed: $exception")
                // Any other code triggers a retry. This exception is carried along so that it
                // becomes the reported failure once attempts run out.
                attempt(maxAttempts, count + 1, payCallback, callback, exception)
            }
        }
    }
}
