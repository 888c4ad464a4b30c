package com.ld.smile.login.base

import com.ld.smile.LDSdk
import com.ld.smile.login.LoginMode
import org.json.JSONObject

/**
 * 登录流程的埋点：事件经 [LDSdk.trackEvent] 上报给 LDConfig 里配置的所有 track，
 * 参数带登录方式，结果事件带成功/失败/取消与错误信息
 */
class LoginTrack {

    /** 只带登录方式的事件（如开始登录） */
    fun track(eventName: String, mode: LoginMode) {
        LDSdk.trackEvent(eventName, params(mode))
    }

    /** 登录结果：e 为 null 表示成功 */
    fun trackResult(eventName: String, mode: LoginMode, e: Exception?) {
        val params = params(mode)
        if (e == null) {
            params.put(KEY_RESULT, RESULT_SUCCESS)
        } else {
            params.put(KEY_RESULT, RESULT_FAIL)
            params.put(KEY_ERROR, e.message ?: e.toString())
        }
        LDSdk.trackEvent(eventName, params)
    }

    /** 用户取消登录，与结果同名事件，仅 result 不同 */
    fun trackCancel(eventName: String, mode: LoginMode) {
        LDSdk.trackEvent(eventName, params(mode).put(KEY_RESULT, RESULT_CANCEL))
    }

    private fun params(mode: LoginMode): JSONObject = JSONObject().put(KEY_LOGIN_MODE, mode.value)

    private companion object {
        const val KEY_LOGIN_MODE = "login_mode"
        const val KEY_RESULT = "result"
        const val KEY_ERROR = "error_msg"
        const val RESULT_SUCCESS = "success"
        const val RESULT_FAIL = "fail"
        const val RESULT_CANCEL = "cancel"
    }
}
