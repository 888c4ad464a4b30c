/*
 * Wraps the device table DAO in suspend calls. Most calls switch to Dispatchers.IO, while the two
 * @WorkerThread lookups run on the caller's thread. The DAO is built on first use and reused
 * afterwards. Expiry-aware queries pass the current time text from engineKey. Several writes
 * swallow failures with runCatching and report 0 rows.
 */
package com.ld.data.repo

import androidx.annotation.WorkerThread
import com.ld.common.bean.PhoneRsp
import com.ld.common.local.DBHelper
import com.ld.common.local.dao.DeviceDao
import com.ld.common.server.IDeviceServer
import com.ld.common.server.ServerManager
import com.ld.data.IDeviceRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class DeviceRepository : IDeviceRepo {

    /**
     * The DAO is not created until the first DAO call. Kotlin's default lazy is synchronized, so
     * concurrent first calls share one instance.
     */
    private val deviceDaoLazy: Lazy<DeviceDao> = lazy { createDeviceDao() }
    private val dao: DeviceDao get() = deviceDaoLazy.value
    // Now in GMT+8 as the stored expiry times are written, so the text comparison in the queries holds.
    private val engineKey: String get() = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        .format(LocalDateTime.now().atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneId.of("GMT+8")))

    companion object {
        private fun createDeviceDao(): DeviceDao {
            return DBHelper.getInstance().deviceDao()
        }
    }


    override suspend fun deleteAll() {
        withContext(Dispatchers.IO) {
            dao.deleteAllDevice()
        }
    }

    /**
     * Runs two independent deletes, and a failure in either counts as 0 without stopping the
     * other. For example, 3 expired rows plus a failed second delete returns 3.
     */
    suspend fun deleteExpireDevice(): Int {
        return withContext(Dispatchers.IO) {
            val expire = kotlin.runCatching {
                dao.deleteExpireDevices()
            }.getOrNull() ?: 0
            val others = kotlin.runCatching {
                dao.deleteOtherExpireDevices(engineKey)
            }.getOrNull() ?: 0
            expire + others
        }
    }

    override suspend fun insertDevices(list: List<PhoneRsp.RecordsBean>) {
        withContext(Dispatchers.IO) {
            kotlin.runCatching {
                // Drops guide and ad entries before storing. Any failure is discarded, so the
                // caller never sees an insert error.
                val insertDevices = list.filter { !it.isGuide && !it.isAD}
                dao.insertDevices(insertDevices)
            }
        }
    }

    override suspend fun queryDeviceList(
        groupId: Int,
        uid: String,
    ): List<PhoneRsp.RecordsBean>? {
        return withContext(Dispatchers.IO) {
            // Filters by uid in memory after the group query. A null result from the DAO stays
            // null, and no uid match gives an empty list.
            dao.queryAllDeviceWithGroup(groupId)?.filter { it.uid == uid }
        }
    }

    override suspend fun searchDeviceList(uid: String, keyword: String): List<PhoneRsp.RecordsBean>? {
        return withContext(Dispatchers.IO) {
            dao.searchDevicesByUidKeyword(uid, keyword)
        }
    }

    @WorkerThread
    suspend fun queryLocalDeviceType(uid: String): List<Int>? {
       // Does not switch dispatcher, which is why the caller must already be off the main thread.
       return ServerManager.getService(IDeviceServer::class.java).safeQueryOwnerType(uid)
    }

    @WorkerThread
    suspend fun queryLocalDeviceWithType(uid: String, realType: Int): List<PhoneRsp.RecordsBean>? {
        // Returns null when the owner types are null or do not contain realType. Only otherwise is
        // the local list queried. For example, types [1,2] with realType 3 gives null without
        // touching the DAO.
        return ServerManager.getService(IDeviceServer::class.java).queryOwnerType(uid)?.let {
            it.takeIf {
                val typeIndex = it.indexOfFirst { t -> t == realType }
                typeIndex != -1
            }?.let {
                dao.queryLocalDeviceListWithType(uid, realType, engineKey)
            }
        }
    }

    suspend fun removeDevice(deviceId: Int): Int {
        return withContext(Dispatchers.IO) {
            // A failed delete reads as 0 rows removed.
            kotlin.runCatching { dao.removeExpireDevice(deviceId) }.getOrNull() ?: 0
        }
    }

}
