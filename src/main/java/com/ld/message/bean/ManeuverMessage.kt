package com.ld.message.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 活动（福利）消息，表 msg_maneuver；服务端 msgType 为 5 的消息。id 是服务端的 msgLogId，
 * isRead 为 0 表示未读。
 */
@Entity(tableName = "msg_maneuver")
data class ManeuverMessage(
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
) : java.io.Serializable
