package com.brireria.cloudphonenet.service.handle

import com.blankj.utilcode.util.ShellUtils
import kotlinx.coroutines.CoroutineScope

internal suspend fun baiduRomRootSwitchBody(
    scope: CoroutineScope, deviceList: List<String>
): Map<String, ShellUtils.CommandResult> {
    // 检查su是否存在
    val cmd = RootHandle.buildTestExistsCmd(RootHandle.suPaths)
    // Each device's output is "1" if any known su path exists and "0" otherwise.
    return RootHandle.executeAdbCmd(scope, deviceList, cmd)
}

/**
 * 百度ROOT开关: the su check above decides whether the device is already as asked; the image's own
 * switch command is in no file of this tree, so a change is answered as failed, never as done.
 */
internal suspend fun baiduRomRootSwitchBlock(
    isOpen: Boolean, scope: CoroutineScope, deviceIds: List<String>
): ShellUtils.CommandResult {
    val su = baiduRomRootSwitchBody(scope, deviceIds).values.firstOrNull()
        ?: return ShellUtils.CommandResult(-1, "", "no result")
    if (su.result == 0 && isOpen == (su.successMsg == "1")) {
        RootHandle.logInfo("switch root(baidu), request ignore.")
        return ShellUtils.CommandResult(0, "", "")
    }
    RootHandle.logWarn("switch root(baidu): no switch command")
    return ShellUtils.CommandResult(-1, "", "baidu switch unavailable")
}
