package com.brireria.cloudphonenet.service.handle

import com.blankj.utilcode.util.ShellUtils
import com.ld.common.bean.PhoneRsp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 本地ROOT 通过adb命令识别镜像后切换
 */
internal suspend fun localCmdLine(otherList: List<PhoneRsp.RecordsBean>, isOpen: Boolean, scope: CoroutineScope) =
    coroutineScope {
        // One async per device; coroutineScope waits for all of them before returning the Deferred
        // list.
        otherList.map { device ->
            async {
                localCmdLineItem(device, isOpen, scope)
            }
        }
    }

/**
 * The image is told apart by adb rather than by card type. Only the Tencent image has a switch
 * that can be run from here; any other image yields code -1 "no result".
 */
internal suspend fun localCmdLineItem(
    device: PhoneRsp.RecordsBean,
    isOpen: Boolean,
    scope: CoroutineScope
): Pair<String, ShellUtils.CommandResult> = try {
    val key = "${device.deviceId}"
    val deviceIds = listOf(key)
    val result = if (RootHandle.isTencentImage(scope, deviceIds)) {
        RootHandle.txRootSwitch(scope, deviceIds, isOpen)
    } else {
        RootHandle.logWarn("local root switch: no switch for device:$key")
        null
    }
    Pair(key, result ?: ShellUtils.CommandResult(-1, "", "no result"))
} catch (e: Throwable) {
    // Any Throwable becomes code -100 carrying its message instead of propagating.
    Pair("${device.deviceId}", ShellUtils.CommandResult(-100, "", "has crash:${e.message}"))
}
