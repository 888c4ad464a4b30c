package com.brireria.cloudphonenet.service.handle

import com.blankj.utilcode.util.ShellUtils
import com.ld.common.bean.PhoneRsp
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [cmd] (the image-version query) and pairs the record with the first result; the result is
 * null when no device answered.
 */
internal suspend fun checkImageVersion(
    scope: CoroutineScope,
    deviceIds: List<String>,
    cmd: String,
    item: PhoneRsp.RecordsBean
): Pair<PhoneRsp.RecordsBean, ShellUtils.CommandResult?> {
    val result = RootHandle.executeAdbCmd(scope, deviceIds, cmd).values.firstOrNull()
    RootHandle.logInfo("image version(${item.deviceId}): ${result?.successMsg}")
    return Pair(item, result)
}
