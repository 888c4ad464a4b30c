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
