/*
 * Decides whether a device looks rooted by running a shell test over adb and reading back a
 * printed 1 or 0. checkRoot2 picks the command: a marker-file test for Huawei devices on older
 * images, otherwise the su-path test from buildTestCommand. executeOnAll sends the command to each
 * device through executeCommand, and executeCommand waits on the SDK callback through
 * CommandCallback, which retries timeouts.
 */
package app.device.sync

import com.blankj.utilcode.util.ShellUtils.CommandResult
import com.ld.common.bean.PhoneRsp
import com.ld.lib_sdk.manager.DeviceManager
import app.log.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object RootChecker {
    /**
     * Prefix for log lines here and in CommandCallback's timeout messages.
     */
    @JvmField
    val TAG = "RootHandle"
    fun log(msg: String) {
        ServiceLocator.logBusinessLdap("$TAG >>> $msg")
    }
    /**
     * Paths probed by buildTestCommand; if any one of them exists, the device counts as rooted.
     */
    @JvmField
    val ROOT_PATHS = listOf(
        "/system/bin/su",
        "/system/xbin/su",
        "/system/sbin/su",
        "/vendor/bin/su",
        "/sbin/.mci/su",
        "/acct/.mci/su",
        "/acct/.cdn/su",
        "/data/.copydata"
    )

    suspend fun checkRoot2(
        scope: CoroutineScope,
        configBean: PhoneRsp.RecordsBean,
        retryCount: Int
    ): Boolean? {
        // Only this one device is checked, so firstOrNull takes the single map entry. An empty map
        // falls back to code -1, which gives false rather than null.
        val paths = arrayListOf(configBean.deviceId.toString())
        // Huawei devices on an older image are checked via the mobile network config marker instead of su paths
        val resultInfo =
            if (configBean.isHuawei && isOldImageVersion(scope, paths)) {
                // Prints 1 when the marker file is absent, so a missing marker counts as root.
                val cmd ="test ! -e /data/local/config/.mobilenetwork_all && echo 1 || echo 0"
                executeOnAll(scope, paths, cmd, retryCount)
            } else {
                executeOnAll(scope, paths, buildTestCommand(ROOT_PATHS), retryCount)
            }.values.firstOrNull() ?: CommandResult(-1, "", "no result")
        val msg = resultInfo.successMsg
        val code = resultInfo.result
        // A final timeout returns null, so callers can tell an unknown state apart from a definite
        // false.
        if (code == -2) {
            return null
        }
        val hasRoot = code == 0 && msg == "1"
        val fullLog = "checkRoot(${configBean.deviceId} -> $hasRoot): >>result:$code<<,>>msg:$msg<<,>>err:${resultInfo.errorMsg}<<"
        log(fullLog)
        return hasRoot
    }


    /**
     * Returns false when no result comes back, or when VersionComparator.compareVersion is not
     * negative for the reported version.
     */
    suspend fun isOldImageVersion(scope: CoroutineScope, deviceId: ArrayList<String>): Boolean {
        val resultInfo =
            executeOnAll(scope, deviceId, "getprop ro.build.version.image", 1).values.firstOrNull()
        val version = resultInfo?.successMsg
        return resultInfo != null && version != null && VersionComparator.compareVersion(version) < 0
    }

    suspend fun executeOnAll(
        scope: CoroutineScope,
        deviceIds: List<String>,
        command: String,
        tryCount: Int
    ): Map<String, CommandResult> = coroutineScope {
        // Runs the command on every device at once and waits for all of them. An empty list gives
        // an empty map, and a repeated id keeps its last result.
        deviceIds.map { deviceId ->
            async<Pair<String, CommandResult>> {
                deviceId to executeCommand(scope, deviceId, command, tryCount)
            }
        }.awaitAll().toMap()
    }

    suspend fun executeCommand(
        scope: CoroutineScope,
        deviceId: String,
        command: String,
        try_: Int
    ): CommandResult = suspendCancellableCoroutine { cont ->
        DeviceManager.getDevice(deviceId)?.also {
            // The callback gets the caller's scope, so any timeout retries are launched there.
            it.adbCommand(command, CommandCallback(try_, deviceId, cont, scope, command))
        } ?: run {
            cont.resume(CommandResult(-1, "", "Device not found: $deviceId"))
        }
    }

    @JvmStatic
    fun buildTestCommand(paths: List<String>) = buildString {
        append("{ ")
        paths.forEachIndexed { idx, path ->
            append("test -e ").append(path)
            if (idx < paths.size - 1) {
                append(" || ")
            }
        }
        append("; } && echo 1 || echo 0")
    }
}
