/*
 * Runs one adb command on every device at the same time and maps each device id to its result; an
 * empty list gives an empty map, and a repeated id keeps only its last result.
 */
package com.brireria.cloudphonenet.service.handle

import com.blankj.utilcode.util.ShellUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.executeAdbCmdOnDevices(
    deviceIds: List<String>,
    scope: CoroutineScope,
    cmd: String,
    retryCounter: Int
): Map<String, ShellUtils.CommandResult> {
    return deviceIds.map { deviceId ->
        async {
            deviceId to RootHandle.executeSingleAdbCmd(scope, deviceId, cmd, retryCounter)
        }
    }.awaitAll().toMap()
}
