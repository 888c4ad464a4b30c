package com.ld.smile.login

/**
 * 验证码用途（短信、邮件），value 作为 "sendType" 传给服务端
 */
enum class SendType(val value: Int) {
    /** 绑定手机或邮箱 */
    BIND(1),

    /** 安全验证（改密码、注销、改绑前的身份确认） */
    SECURITY(2),

    /** 更换邮箱时发往新邮箱 */
    CHANGE_EMAIL(3),
}
