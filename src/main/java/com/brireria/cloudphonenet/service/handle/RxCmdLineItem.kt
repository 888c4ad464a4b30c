/*
 * Toggles a flag file on one device through a shell script and returns a pair of the device id and
 * the result. When isOpen is false the file is created, and when it is true the file is removed.
 * The script then prints 1 if the file is absent and 0 otherwise. Any thrown failure becomes code
 * -100.
 */
package com.brireria.cloudphonenet.service.handle

import com.blankj.utilcode.util.ShellUtils
import com.ld.common.bean.PhoneRsp
import kotlinx.coroutines.CoroutineScope

internal suspend inline fun rxCmdLineItem(device: PhoneRsp.RecordsBean, isOpen: Boolean, scope: CoroutineScope) =
    try {
        var result: ShellUtils.CommandResult?

        val r = RootHandle.executeAdbCmd(scope, listOf("${device.deviceId}"), """
                        if [ "$isOpen" = "false" ]; then
                            touch /data/local/config/.mobilenetwork_all
                            chmod 777 /data/local/config/.mobilenetwork_all
                        elif [ "$isOpen" = "true" ]; then
                            rm -f /data/local/config/.mobilenetwork_all
                        fi
                        test ! -e /data/local/config/.mobilenetwork_all && echo 1 || echo 0
                    """.trimIndent())

        val key = "${device.deviceId}"

        // Only the first value of the returned map is read.
        result = r.values.firstOrNull()

        if (result == null) {
            result = ShellUtils.CommandResult(-1, "", "no result")
        }

        // On code 0 the printed 1 or 0 is logged as successMsg. Any other code keeps the code but
        // replaces the text with "operation failed:" plus the error.
        if (result.result == 0) {
            RootHandle.logInfo("change intent open($isOpen), device:${device.deviceId}, msg:${result.successMsg}, err:[${result.result}-${result.errorMsg}]")
        } else {
            result = ShellUtils.CommandResult(result.result, "", "operation failed:${result.errorMsg}")
        }



        Pair(key, result)

    } catch (e: Throwable) {
        Pair("${device.deviceId}", ShellUtils.CommandResult(-100, "", "has crash:${e.message}"))
    }
