/*
 * Switches a file copy on the given devices and returns a bare success or failure result. It first
 * runs the existence check for RootHandle.txSuPath. If the printed state already matches isOpen,
 * it skips the change. Otherwise it copies or removes the file and reruns the same check within
 * one command.
 */
package com.brireria.cloudphonenet.service.handle

import com.blankj.utilcode.util.ShellUtils
import kotlinx.coroutines.CoroutineScope

internal suspend inline fun txRootSwitch(
    scope: CoroutineScope,
    deviceIds: List<String>,
    isOpen: Boolean
): ShellUtils.CommandResult {

    //检查当前状态，检查命令在切换后再次执行
    val checkCmd = RootHandle.buildTestExistsCmd(RootHandle.txSuPath)
    val su = RootHandle.executeAdbCmd(
        scope,
        deviceIds,
        checkCmd
    ).values.firstOrNull() ?: ShellUtils.CommandResult(-1, "", "no result")

    // Kept only for the final log line, to show the state before the switch.
    val oldSu = su.successMsg;

    if (su.result != 0) {
        RootHandle.logWarn("switch root(tx) check fail!")
    }

    //已经设定过了
    if (isOpen == (su.successMsg == "1") && su.result == 0) {
        RootHandle.logInfo("switch root, request ignore.")
        return ShellUtils.CommandResult(0, "", "")
    }

    var cmd = ""
    if (isOpen) {
        cmd = """
            cp -a /system/xbin/coke /system/bin/copydata
            $checkCmd
            """.trimIndent()
    } else {
        cmd = """
            rm -f /system/bin/copydata
            $checkCmd
            """.trimIndent()
    }


    val result = RootHandle.executeAdbCmd(scope, deviceIds, cmd)


    // Only the first entry decides success. The recheck output is logged but never compared with
    // isOpen.
    val data = result.values.firstOrNull() ?: ShellUtils.CommandResult(-1, "", "no result")

    if (data.result != 0) {
        RootHandle.logWarn("tx ${if (isOpen) "cp" else "rm"} fail")
        return ShellUtils.CommandResult(-1, "", "tx operation fail")

    } else {
        RootHandle.logInfo("tx switch result: ${data.successMsg}, old:$oldSu");

        return ShellUtils.CommandResult(0, "", "")

    }
}
