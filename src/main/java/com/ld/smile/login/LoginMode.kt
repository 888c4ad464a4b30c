package com.ld.smile.login

/**
 * 登录方式。value 是存在 [LDUser.loginType] 里、并上报给服务端 "loginMode" 的字符串
 */
enum class LoginMode(val value: String) {
    NONE("none"),
    AUTO("auto"),
    USERNAME("username"),
    PHONE("phone"),
    EMAIL("email"),
    SID("sid"),
    SVR_TMP_TOKEN("svr_tmp_token"),
    GOOGLE("google"),
    LINE("line"),
    FACEBOOK("facebook");

    companion object {
        /**
         * 由 value 找回登录方式；不认识的值（含空）按 [NONE]
         */
        @JvmStatic
        fun parse(value: String?): LoginMode =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: NONE
    }
}
