package com.ld.comm.api.bean.mainlayer

/**
 * 发送邮件请求参数
 */
data class SendEmailBody(
    var appId: String,
    var email: String,
    var sendType: String,
    var time: String,
    var sign: String
)
