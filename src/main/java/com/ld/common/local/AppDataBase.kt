package com.ld.common.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.ld.common.bean.PayHistoryEntity
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.PlayerCpiBean
import com.ld.common.local.dao.DeviceDao
import com.ld.common.local.dao.PayDao

/**
 * The app's Room database "ld_app.db" (schema version 13): the cached device list (ld_phone),
 * purchases waiting to be confirmed (ld_pay) and CPI offers (ld_cpi). Room opens it through
 * AppDataBase_Impl; DBHelper keeps the one instance.
 */
@Database(
    entities = [PhoneRsp.RecordsBean::class, PayHistoryEntity::class, PlayerCpiBean::class],
    version = 13,
    exportSchema = false
)
abstract class AppDataBase : RoomDatabase() {

    abstract fun deviceDao(): DeviceDao

    abstract fun payDao(): PayDao
}
