package com.ld.comm.api.bean.global

/**
 * All fields are nullable; msgType uses the same codes as MsgInfoType, 1 system, 3 mine.
 */
data class MsgInfoBean(
    val id: Int?,//id
    val msgTitle: String?,//标题
    val msgContent: String?,//内容
    val msgImgUrl: String?,//背景图
    val msgLink: String?,//跳转链接
    val linkType: Int?,//跳转类型
    val createTime: String?,//发布时间
    val msgType: Int?//消息类型 1 系统消息 3 我的消息
)
