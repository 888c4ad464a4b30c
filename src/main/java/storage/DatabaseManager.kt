package storage

import com.ld.common.local.DBHelper

/**
 * 本地数据库操作入口（设备缓存表）
 */
class DatabaseManager private constructor() {

    private val deviceDao by lazy { DBHelper.getInstance().deviceDao() }

    /**
     * Deletes the cached row of an expired device and returns how many rows went (0 when the
     * device was not cached). A failing delete also counts as 0, so the preview loop keeps running.
     * Call it off the main thread.
     */
    fun removeExpiredDeviceCount(deviceId: Int): Int =
        runCatching { deviceDao.removeExpireDevice(deviceId) }.getOrDefault(0)

    companion object {
        @get:JvmName("instanceProperty")
        private val instance by lazy { DatabaseManager() }

        @JvmStatic
        fun getInstance(): DatabaseManager = instance
    }
}
