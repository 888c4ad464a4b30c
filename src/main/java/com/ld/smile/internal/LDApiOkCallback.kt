/*
 * Turns each Retrofit result for an `LDResult` body into one call to the subclass's `done(success,
 * exception)`. `onResponse` reports `done(true, null)` only for a 2xx response whose body
 * `isSuccess`. A failed body, a missing body or a non-2xx status becomes an `LDException`, which
 * is logged through `LDNetErrorHandler` before `done`. `onFailure` first normalises the throwable
 * with `LDNetErrorHandler.onError`. It then sends SDK error codes to `handleSdkException` and
 * shows a link or a tips dialog for other `LDException`s. Both `wrapDone` overloads catch and log
 * anything `done` throws.
 */
package com.ld.smile.internal

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.ld.smile.LDApi
import com.ld.share2.LDBaseDialogFragment
import com.ld.share2.LDH5VerifyFragment
import com.ld.share2.LDNormalVerifyFragment
import com.ld.share2.LDTipsDialogFragment
import com.ld.smile.bean.LDResult
import com.ld.smile.bean.PopupsType
import com.ld.smile.net.ApiErrorCode
import com.ld.smile.net.CaptchaSubmitter
import com.ld.smile.net.LDNetErrorHandler
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

abstract class LDApiOkCallback<T> : Callback<LDResult<T>?> {
    override fun onResponse(call: Call<LDResult<T>?>, response: Response<LDResult<T>?>) {
        if (response.isSuccessful) {
            val data: LDResult<T>? = response.body()
            if (data != null) {
                if (data.isSuccess) {
                    wrapDone(true, null)
                } else {
                    // A missing code becomes -1 and a missing message becomes empty, so `done`
                    // always gets a non-null `LDException`.
                    val code: Int = data.code ?: -1
                    val msg: String = data.message ?: ""
                    val ldErrorException = LDException(code, msg)
                    wrapDone(call, ldErrorException)
                }
            } else {
                // A 2xx response with no body is reported as a failure with a fixed code and
                // message.
                val ldErrorException = LDException(-121, "body is null")
                wrapDone(call, ldErrorException)
            }
        } else {
            // The HTTP status, for example 500, becomes the error code, and an `HttpException`
            // wrapping the response is kept as the cause.
            val ldErrorException = LDException(response.code(), HttpException(response))
            wrapDone(call, ldErrorException)
        }
    }

    override fun onFailure(call: Call<LDResult<T>?>, t: Throwable) {
        // This normalised exception is only passed on in the `HttpException` and non-`LDException`
        // branches; the `LDException` branches use `t` itself.
        val ldException: LDException = LDNetErrorHandler.onError(call, t)
        if (t is HttpException) {
            // HTTP failures use the `wrapDone` overload that skips `logFailInfo`.
            wrapDone(false, ldException)
            return
        }
        if (t is LDException) {
            val errorCode: Int = t.errorCode
            // On the SDK-code path, `done` is called from `handleSdkException`; if that method
            // throws, the exception is logged and swallowed here.
            if (ApiErrorCode.isSdkErrorCode(errorCode)) {
                try {
                    handleSdkException(this, call, t)
                } catch (e: Exception) {
                    e.printStackTrace()
                    LDLog.logThrowable2Local(e)
                }
                return
            }
            // Any `LDException` that reaches this point without an SDK code must be an
            // `LDErrorException`, or the cast throws.
            val errorBean = (t as LDErrorException).errorBean
            when (val popupsType: String? = errorBean.popupsType) {
                PopupsType.OUT_LINK.value -> {
                    val topActivity = LDUtil.getTopActivity()
                    topActivity?.let {
                        LDLog.e("OUT_LINK -> error：$errorBean")
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // For `OUT_LINK` the error message is treated as a URL and opened in a new
                        // task by whatever activity handles `ACTION_VIEW`.
                        intent.data = Uri.parse(errorBean.message)
                        it.startActivity(intent)
                    }
                }
                PopupsType.POPUPS.value -> {
                    val topActivity = LDUtil.getTopActivity()
                    topActivity?.let {
                        LDLog.e("POPUPS -> error：$errorBean")
                        // The return leaves only this block, so no dialog is shown when the top
                        // activity cannot host one, and done is still called.
                        val activity = if (it is FragmentActivity) it else return@let
                        val ldBaseDialogFragment =
                            LDTipsDialogFragment.create(errorBean.msgTitle, errorBean.message)
                        ldBaseDialogFragment.showDialog(activity.supportFragmentManager)
                    }
                }
                else -> {
                    // Other popup types are only logged here.
                    LDLog.e("TOAST -> error：$errorBean")
                }
            }
            // `done` runs after any link or dialog has been started, with `t` as the reported
            // exception.
            wrapDone(false, t)
        } else {
            wrapDone(false, ldException)
        }
    }

    private fun handleSdkException(
        callback: Callback<LDResult<T>?>,
        call: Call<LDResult<T>?>,
        e: LDException
    ) {
        val errorCode: Int = e.errorCode
        val message: String = e.message ?: ""
        if (errorCode == ApiErrorCode.ERROR_CAPTCHA.code) {
            // 验证码优先处理
            val captchaBean = (e as LDCaptchaException).captchaBean
            val topActivity = LDUtil.getTopActivity()
            topActivity?.let {
                if (it is FragmentActivity) {
                    // A `captchaType` of 1 selects the native verify dialog; any other value
                    // selects the H5 one.
                    val ldBaseDialogFragment: LDBaseDialogFragment = if (captchaBean.captchaType == 1) {
                        LDNormalVerifyFragment.create(captchaBean)
                    } else {
                        LDH5VerifyFragment.create(captchaBean)
                    }
                    ldBaseDialogFragment.setAnswerListener { data ->
                        if (data.isEmpty()) {
                            wrapDone(false, LDException(errorCode, message))
                        } else {
                            CaptchaSubmitter.submit(captchaBean.apply {
                                captchaData = data
                            })
                            // A Retrofit `Call` cannot be run twice, so a clone is re-enqueued
                            // with this same callback, and the retried request's outcome reaches
                            // `done`.
                            call.clone().enqueue(callback)
                        }
                    }.showDialog(it.supportFragmentManager)
                }
            }
        } else if (errorCode == ApiErrorCode.ERROR_FREEZING.code) {
            // 账号冻结
            val url = (e as LDFreezingException).url
            // When `config` or the hook is null nothing is invoked, but `done` is still called
            // with the freezing code.
            LDApi.config?.accountUnfreezingAction?.invoke(url)
            wrapDone(false, LDException(errorCode, message))
        } else if (errorCode == ApiErrorCode.ERROR_TOKEN.code) {
            // token失效
            LDApi.config?.tokenExpiredAction?.invoke()
            wrapDone(false, LDException(errorCode, message))
        } else if (errorCode == ApiErrorCode.ERROR_IN_COOLING_OFF_PERIOD.code) {
            // 账号处于注销冷静期
            val coolingBean = (e as LDCoolingOffException).coolingBean
            LDApi.config?.accountInCoolingOffPeriodAction?.invoke(coolingBean)
            wrapDone(false, LDException(errorCode, message))
        } else {
            wrapDone(false, LDException(errorCode, message))
        }
    }

    /**
     * Used where no failure logging is wanted: successes, HTTP failures and SDK-code outcomes.
     */
    private fun wrapDone(success: Boolean, ldException: LDException?) {
        try {
            done(success, ldException)
        } catch (e: Exception) {
            e.printStackTrace()
            LDLog.logThrowable2Local(e)
        }
    }

    private fun wrapDone(call: Call<LDResult<T>?>, ldException: LDException) {
        try {
            // Logging happens before `done`, so if logging throws, `done` is skipped and the
            // exception is only logged.
            LDNetErrorHandler.logFailInfo(call, ldException)
            done(false, ldException)
        } catch (e: Exception) {
            e.printStackTrace()
            LDLog.logThrowable2Local(e)
        }
    }

    /**
     * `success` is true only together with a null `ldException`; on failure, the exception's
     * `errorCode` identifies the case.
     */
    abstract fun done(success: Boolean, ldException: LDException?)
}
