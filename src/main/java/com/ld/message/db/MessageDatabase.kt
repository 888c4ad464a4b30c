package com.ld.message.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.ld.message.bean.ManeuverMessage
import com.ld.message.bean.OfficialMessage

/**
 * 消息库（实现：MessageDatabase_Impl），版本 5；3→4、4→5 的迁移在 MessageInit 中。
 */
@Database(entities = [OfficialMessage::class, ManeuverMessage::class], version = 5, exportSchema = false)
abstract class MessageDatabase : RoomDatabase() {
    abstract fun getOfficialDao(): OfficialDao

    abstract fun getManeuverDao(): ManeuverDao
}
