package com.ld.message.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 官方消息，表 msg_official；id 是服务端的 msgLogId，isRead 为 0 表示未读。
 * 与 [ManeuverMessage] 相比多一列 msg_category。
 */
@Entity(tableName = "msg_official")
data class OfficialMessage(
    @PrimaryKey @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "title") val title: String?,
    @ColumnInfo(name = "content") val content: String?,
    @ColumnInfo(name = "msg_img_url") val imgUrl: String?,
    @ColumnInfo(name = "msg_link") val msgLink: String?,
    @ColumnInfo(name = "create_time") val createTime: String?,
    @ColumnInfo(name = "msg_type") val msgType: Int,
    @ColumnInfo(name = "app_create_time") val appCreateTime: Long,
    @ColumnInfo(name = "msg_state") var isRead: Int,
    @ColumnInfo(name = "msg_link_type") val linkType: Int,
    @ColumnInfo(name = "uid") val uid: String?,
    @ColumnInfo(name = "msg_category") val msgCategory: Int,
) : java.io.Serializable
