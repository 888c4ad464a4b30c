/*
 * Probes cloud phone devices for their root state and image type by running shell commands over
 * ADB and reading the echoed output, and hands root switching requests to top-level helpers of the
 * same package. Each probe builds a command string, often with buildTestExistsCmd, passes it to
 * executeAdbCmd, and reads only the first entry of the returned map. For the root probe, code 0
 * with stdout exactly "1" means yes. checkRoot picks an inverted flag-file probe instead of the
 * su-path probe when the device is flagged Huawei and isHuaweiRxDevice agrees. executeSingleAdbCmd
 * suspends until the device's adbCommand callback resumes it.
 */
package com.brireria.cloudphonenet.service.handle

import com.blankj.utilcode.util.ShellUtils
import app.device.sync.VersionComparator
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.ServerManager
import com.ld.lib_sdk.manager.DeviceManager
import com.ld.network.entity.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * ROOT工具
 */
object RootHandle {
    /**
     * Prefix put in front of every message written by logInfo and logWarn.
     */
    private const val TAG = "RootHandle"

    // 常见 su 路径列表
    internal val suPaths = listOf(
        "/system/bin/su",
        "/system/xbin/su",
        "/system/sbin/su",
        "/vendor/bin/su",
        "/sbin/.mci/su",
        "/acct/.mci/su",
        "/acct/.cdn/su",
        "/data/.copydata"
    )
    // 百度镜像判断命令
    internal val cdnValueCmd = "getprop sys.cdn.value"
    // 腾讯镜像ROOT开关：copydata 存在即已开启
    internal val txSuPath = listOf("/system/bin/copydata")
    /**
     * Used only by the Huawei RX probe in checkRoot, where its absence counts as rooted.
     */
    private const val flagFilePath = "/data/local/config/.mobilenetwork_all"

    /**
     * 拼成：{ test -e 路径1 || test -e 路径2; } && echo 1 || echo 0，任一路径存在则输出1
     */
    @JvmStatic
    fun buildTestExistsCmd(paths: List<String>): String {
        // Example: paths [a, b] give "{ test -e a || test -e b; } && echo 1 || echo 0". The braces
        // group the tests so that the echo depends on the whole OR chain.
        val sb = StringBuilder("{ ")
        for ((index, path) in paths.withIndex()) {
            sb.append("test -e ").append(path)
            // The separator is skipped after the last path, so n paths get n-1 "||" joins.
            if (index < paths.size - 1) {
                sb.append(" || ")
            }
        }
        sb.append("; } && echo 1 || echo 0")
        return sb.toString()
    }

    /**
     * ROOT检查 true:已ROOT false:未ROOT null:执行结果码为-2
     */
    suspend fun checkRoot(
        scope: CoroutineScope,
        deviceItem: PhoneRsp.RecordsBean,
        maxRetryCount: Int = 5
    ): Boolean? {
        // A one-element list, so the result map holds at most one entry and firstOrNull reads it.
        val deviceList = listOf(deviceItem.deviceId.toString())
        //华为RX设备的ROOT检测命令跟其它手机不同：/data/local/config下的标志文件不存在则视为已ROOT
        val resultMap = if (deviceItem.isHuawei && isHuaweiRxDevice(scope, deviceList)) {
            // "test !" inverts the check, so a missing flag file echoes 1, the same meaning as an
            // existing su elsewhere.
            val rxRootCMD = "test ! -e ${flagFilePath} && echo 1 || echo 0"
            executeAdbCmd(scope, deviceList, rxRootCMD, maxRetryCount)
        } else {//其他手机
            executeAdbCmd(scope, deviceList, buildTestExistsCmd(suPaths), maxRetryCount)
        }
        // An empty map becomes code -1, which falls through to the false branch below.
        val result = resultMap.values.firstOrNull() ?: ShellUtils.CommandResult(
            -1, "", "no result"
        )
        // Code -2 yields null so that callers can tell it apart from a plain "not rooted". Any
        // other non-zero code yields false.
        when (result.result) {
            -2 -> return null
            0 -> {
                // Null stdout counts as empty, and only an exact "1" counts as rooted.
                val echoResult = result.successMsg ?: ""
                val isRooted = "1" == echoResult
                logInfo("checkRoot(${deviceItem.deviceId} -> $isRooted): >>result:${result.result}<<,>>msg:${result.successMsg}<<,>>err:${result.errorMsg}<<")
                return isRooted
            }
        }
        val flag = false
        logInfo("checkRoot(${deviceItem.deviceId} -> $flag): >>result:${result.result}<<,>>msg:${result.successMsg}<<,>>err:${result.errorMsg}<<")
        return flag
    }

    // 华为RX设备判断：根据镜像版本与3.2.3.7比较
    suspend fun isHuaweiRxDevice(
        scope: CoroutineScope,
        deviceIds: List<String>
    ): Boolean {
        // Runs with the default retry count of 1, unlike the root probe that may follow it.
        val resultMap = executeAdbCmd(scope, deviceIds, "getprop ro.build.version.image")
        // A missing entry or null stdout makes the device count as not RX.
        val result = resultMap.values.firstOrNull()?.successMsg ?: return false
        // True only when compareVersion returns a negative value for the reported image version.
        return VersionComparator.compareVersion(result) < 0
    }

    // 是否是百度镜像
    suspend fun isBaiduImage(
        scope: CoroutineScope,
        uid: String,
        token: String,
        deviceIds: List<String>
    ): Boolean {
        val resultMap = executeAdbCmd(scope, deviceIds, cdnValueCmd)
        val result = resultMap.values.firstOrNull() ?: ShellUtils.CommandResult(
            -1, "", "no result"
        )
        logInfo("isBaiduImage>>>${result.result}, ${result.successMsg}")
        // Only stdout is checked, not the result code: an echoed "1" or "2" both count as a Baidu
        // image.
        return "1" == result.successMsg || "2" == result.successMsg
    }

    // 是否是腾讯镜像
    suspend fun isTencentImage(scope: CoroutineScope, deviceIds: List<String>): Boolean {
        // A one-path probe, so stdout is "1" only when /system/xbin/coke exists.
        val cmd = buildTestExistsCmd(listOf("/system/xbin/coke"))
        val resultMap = executeAdbCmd(scope, deviceIds, cmd)
        val result = resultMap.values.firstOrNull() ?: ShellUtils.CommandResult(
            -1, "", "no result"
        )
        logInfo("isTecentImage>>>${result.result}, ${result.successMsg}")
        return "1" == result.successMsg
    }

    // 设备ID首位是否为6
    suspend fun isDeviceIdStartsWith6(deviceItem: PhoneRsp.RecordsBean) =
       deviceItem.deviceId.toString().firstOrNull()?.digitToIntOrNull() == 6

    // 百度ROOT开关
    suspend fun baiduRomRootSwitch(
        scope: CoroutineScope,
        deviceIds: List<String>, isOpen: Boolean
    ): ShellUtils.CommandResult? = coroutineScope {
        // The scope passed in by the caller is forwarded, not the one opened by coroutineScope.
        baiduRomRootSwitchBlock(isOpen, scope, deviceIds)
    }

    // 腾讯ROOT开关
    suspend fun txRootSwitch(
        scope: CoroutineScope,
        deviceIds: List<String>, isOpen: Boolean
    ): ShellUtils.CommandResult? = coroutineScope {
        // The qualified name calls the package-level function. An unqualified call inside this
        // object would resolve to this member and recurse.
        com.brireria.cloudphonenet.service.handle.txRootSwitch(scope, deviceIds, isOpen)
    }

    @Deprecated("内部指令耗时", ReplaceWith("请转用'localCMDLine'方法"))
    suspend fun localMatchManufacturer(
        scope: CoroutineScope,
        uid: String, token: String,
        otherList: List<PhoneRsp.RecordsBean>,
        isOpen: Boolean
    ): List<Deferred<Pair<String, ShellUtils.CommandResult>>> {
        // The per-image switches of localMatchManufacturerBlock (held LocalMatchManufacturer) are
        // not in this tree, so the replacement its deprecation names runs.
        return localCMDLine(scope, otherList, isOpen)
    }

    // 本地ROOT代码 通过adb命令
    suspend fun localCMDLine(
        scope: CoroutineScope,
        otherList: List<PhoneRsp.RecordsBean>,
        isOpen: Boolean
    ): List<Deferred<Pair<String, ShellUtils.CommandResult>>> {
        // coroutineScope waits for every child started directly in it before returning.
        return coroutineScope { localCmdLine(otherList, isOpen, scope) }
    }

    suspend fun rxCMDLine(
        scope: CoroutineScope,
        rxList: List<PhoneRsp.RecordsBean>,
        isOpen: Boolean
    ): List<Deferred<Pair<String, ShellUtils.CommandResult>>> {
        // Qualified for the same reason as txRootSwitch: the member shares the top-level
        // function's name.
        return coroutineScope { com.brireria.cloudphonenet.service.handle.rxCMDLine(rxList, isOpen, scope) }
    }

    // 切换ROOT状态
    suspend fun changeRoot(
        scope: CoroutineScope,
        list: List<PhoneRsp.RecordsBean>,
        isOpen: Boolean, other: (List<PhoneRsp.RecordsBean>) -> Deferred<Pair<String, ApiResponse<*>>>
    ) =
        coroutineScope { changeRootDefs(list, scope, isOpen, other) }

    // 批量执行ADB命令（支持重试次数）
    internal suspend fun executeAdbCmd(
        scope: CoroutineScope,
        deviceList: List<String>,
        commands: String,
        retryCounter: Int = 1
    ): Map<String, ShellUtils.CommandResult> =
        coroutineScope { executeAdbCmdOnDevices(deviceList, scope, commands, retryCounter) }

    // 单个设备执行ADB命令（支持重试机制）
    internal suspend fun executeSingleAdbCmd(
        scope: CoroutineScope,
        deviceId: String,
        commands: String,
        retryCounter: Int = 1
    ): ShellUtils.CommandResult = suspendCancellableCoroutine { cont ->
        val device = DeviceManager.getDevice(deviceId)
        // An unknown device ID resumes at once with code -1 instead of leaving the coroutine
        // suspended.
        if (device != null) {
            // The callback owns the continuation and gets the retry count and command so it can
            // run the command again.
            device.adbCommand(commands, SingleAdbCmdCallback(retryCounter, deviceId, cont, scope, commands))
        } else {
            cont.resume(ShellUtils.CommandResult(-1, "", "Device not found: $deviceId"))
        }
    }

    /**
     * Both log helpers go through ServerManager with the TAG prefix.
     */
    internal fun logInfo(msg: String) = ServerManager.writeInfoLog("$TAG >>> $msg")

    internal fun logWarn(msg: String) = ServerManager.writeWarnLog("$TAG >>> $msg")
}
