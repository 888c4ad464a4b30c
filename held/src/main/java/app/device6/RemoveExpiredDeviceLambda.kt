/*
 * Removes expired devices for expireId through the repository's DAO, returning 0 if the call
 * throws.
 */
package app.device6

import kotlinx.coroutines.CoroutineScope

/**
 * 清除过期设备，失败时返回 0
 */
internal suspend fun CoroutineScope.RemoveExpiredDeviceLambda(deviceRepository:DeviceRepository,expireId:Int): Int {
    return runCatching {
        deviceRepository.deviceDao.removeExpireDevice(expireId)
    }.getOrDefault(0)
}
