/*
 * Gathers the negative integer codes the login layer reports on failure, grouped in bands: -100s
 * for general checks, -200s for Google, -240s for LINE, -250 for Facebook and -260s for uploads.
 * The three parse functions turn platform-specific failure codes into these bands, and each falls
 * back to a catch-all code of its own band for anything unmatched, so callers always get a value
 * from this object.
 */
package com.ld.smile.login

import com.linecorp.linesdk.LineApiResponseCode

object LDLoginErrorCode {

    /**
     * Sits outside every band, and none of the parse functions below return it.
     */
    const val CODE_UNKNOWN = -1

    // --- 通用逻辑错误 ---
    const val CODE_SDK_NOT_INITIALIZED = -100       // SDK 未初始化
    const val CODE_NO_CONTEXT = -101                 // 上下文为空
    const val CODE_NO_GOOGLE_SERVICE = -102         // Google Play 服务不可用
    const val CODE_PWD_NOT_MATCH = -103             // 密码不匹配
    const val CODE_NULL_ARGUMENT = -104             // 参数为空

    // --- Google 错误码 ---
    const val CODE_GOOGLE_UNKNOWN_STATUS_CODE = -200 // 未知的 Google 错误码
    const val CODE_GOOGLE_SERVICE_VERSION_UPDATE_REQUIRED = -202
    const val CODE_GOOGLE_SERVICE_DISABLED = -203
    const val CODE_GOOGLE_SIGN_IN_REQUIRED = -204
    const val CODE_GOOGLE_INVALID_ACCOUNT = -205
    const val CODE_GOOGLE_RESOLUTION_REQUIRED = -206
    const val CODE_GOOGLE_NETWORK_ERROR = -207
    const val CODE_GOOGLE_INTERNAL_ERROR = -208
    const val CODE_GOOGLE_DEVELOPER_ERROR = -210
    const val CODE_GOOGLE_ERROR = -213
    const val CODE_GOOGLE_INTERRUPTED = -214
    const val CODE_GOOGLE_TIMEOUT = -215
    const val CODE_GOOGLE_API_NOT_CONNECTED = -217
    const val CODE_GOOGLE_REMOTE_EXCEPTION = -219
    const val CODE_GOOGLE_CONNECTION_SUSPENDED_DURING_CALL = -220
    const val CODE_GOOGLE_RECONNECTION_TIMED_OUT_DURING_UPDATE = -221
    const val CODE_GOOGLE_RECONNECTION_TIMED_OUT = -222
    /**
     * -230 to -232 are not returned by any parse function here, while -233 and -234 come only from
     * parseOldGoogleCode.
     */
    const val CODE_GOOGLE_ID_TOKEN_NULL = -230
    const val CODE_GOOGLE_LOGIN_ERROR = -231
    const val CODE_GOOGLE_OLD_LOGIN_FAILED = -232
    const val CODE_GOOGLE_OLD_LOGIN_SIGN_IN_FAILED = -233
    const val CODE_GOOGLE_OLD_SIGN_IN_CURRENTLY_IN_PROGRESS = -234

    // --- FACEBOOK 错误码 ---
    const val CODE_FACEBOOK_LOGIN_ERROR = -250

    // --- LINE 错误码 ---
    const val CODE_LINE_LOGIN_ERROR = -240           // 通用的 LINE 登录失败
    const val CODE_LINE_NETWORK_ERROR = -241          // 网络错误
    const val CODE_LINE_SERVER_ERROR = -242            // 服务器错误
    const val CODE_LINE_AUTHENTICATION_AGENT_ERROR = -243 // 验证代理错误
    const val CODE_LINE_INTERNAL_ERROR = -244

    // --- Upload 错误码 ---
    const val CODE_UPLOAD_CLIENT_EXCEPTION = -260
    const val CODE_UPLOAD_SERVICE_EXCEPTION = -261

    // --- 解析错误码 ---
    fun parseGoogleCode(code : Int) : Int  {
        // Each mapped status code becomes -200 minus itself, so 7 gives -207 and 22 gives -222;
        // unlisted codes such as 0, 1 or 9 give -200.
        return when(code){
            2 -> CODE_GOOGLE_SERVICE_VERSION_UPDATE_REQUIRED
            3 -> CODE_GOOGLE_SERVICE_DISABLED
            4 -> CODE_GOOGLE_SIGN_IN_REQUIRED
            5 -> CODE_GOOGLE_INVALID_ACCOUNT
            6 -> CODE_GOOGLE_RESOLUTION_REQUIRED
            7 -> CODE_GOOGLE_NETWORK_ERROR
            8 -> CODE_GOOGLE_INTERNAL_ERROR
            10 -> CODE_GOOGLE_DEVELOPER_ERROR // 开发者错误
            13 -> CODE_GOOGLE_ERROR
            14 -> CODE_GOOGLE_INTERRUPTED
            15 -> CODE_GOOGLE_TIMEOUT
            17 -> CODE_GOOGLE_API_NOT_CONNECTED
            19 -> CODE_GOOGLE_REMOTE_EXCEPTION
            20 -> CODE_GOOGLE_CONNECTION_SUSPENDED_DURING_CALL
            21 -> CODE_GOOGLE_RECONNECTION_TIMED_OUT_DURING_UPDATE
            22 -> CODE_GOOGLE_RECONNECTION_TIMED_OUT
            else -> CODE_GOOGLE_UNKNOWN_STATUS_CODE
        }
    }

    fun parseOldGoogleCode(code : Int) : Int  {
        // Two legacy codes are matched first, and everything else goes through parseGoogleCode, so
        // 7 still yields -207 and 12501 yields -200.
        return when(code){
            12500 -> CODE_GOOGLE_OLD_LOGIN_SIGN_IN_FAILED
            12502 -> CODE_GOOGLE_OLD_SIGN_IN_CURRENTLY_IN_PROGRESS
            else -> parseGoogleCode(code)
        }
    }

    fun parseLineCode(code : LineApiResponseCode) : Int  {
        // Four LINE response codes get their own values, and any other value of the enum gives the
        // generic -240.
        return when(code){
            LineApiResponseCode.NETWORK_ERROR -> CODE_LINE_NETWORK_ERROR
            LineApiResponseCode.INTERNAL_ERROR -> CODE_LINE_INTERNAL_ERROR
            LineApiResponseCode.SERVER_ERROR -> CODE_LINE_SERVER_ERROR
            LineApiResponseCode.AUTHENTICATION_AGENT_ERROR -> CODE_LINE_AUTHENTICATION_AGENT_ERROR
            else -> CODE_LINE_LOGIN_ERROR
        }
    }
}
