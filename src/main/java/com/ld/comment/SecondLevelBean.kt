package com.ld.comment

import androidx.annotation.Keep

@Keep
data class SecondLevelBean(
    val authorUid: String,//楼中楼作者id
    var authorUname: String,//楼中楼作者昵称
    val content: String,//楼中楼内容
    val ctime: String,//楼中楼发布时间戳
    val ctimeStr: String,//楼中楼发布时间
    val id: String,//楼中楼id
    val picture: String?,//楼中楼图片
    val portrait: String,//楼中楼头像
    val replyUid: String?,//回复目标id,被回复作者id
    var replyUname: String?,//回复目标姓名,被回复作者昵称
)
