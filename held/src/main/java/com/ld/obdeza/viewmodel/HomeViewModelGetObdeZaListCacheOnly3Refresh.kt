/*
 * Shows cached devices for a group and user before fresh data arrives.
 */
package com.ld.obdeza.viewmodel

import com.ld.common.server.ServerManager
import account.UserSession

suspend fun HomeViewModel.refreshCachedDeviceList(current: Int, groupId: Int) {
    // Query errors are swallowed; a failed or empty query posts nothing and leaves cacheOnly as it
    // was.
    runCatching {
        deviceRepoOf().queryDeviceList(groupId, UserSession.getInstance().uid)
    }.getOrNull()?.takeIf { it.isNotEmpty() }?.let { cachedDevices ->
        ServerManager.log(msg = "page:$current, 首次启动优先使用缓存数据")
        deviceListState.postValue(successOf(cachedDevices))
        cacheOnly = true
    }
}
