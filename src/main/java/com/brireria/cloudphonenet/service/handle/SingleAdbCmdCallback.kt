/*
 * Hands a RequestCallback reply to a suspended caller by resuming its continuation with a
 * ShellUtils.CommandResult. A -2 code starts a new RootHandle.executeSingleAdbCmd call with the
 * counter raised by one, and that call's result resumes the same continuation. Any other code
 * resumes at once.
 */
package com.brireria.cloudphonenet.service.handle

import com.blankj.utilcode.util.ShellUtils
import com.ld.cloudsdk.callback.RequestCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SingleAdbCmdCallback(
    private val retryCounter: Int,
    private val deviceId: String,
    private val continuation: CancellableContinuation<ShellUtils.CommandResult>,
    private val scope: CoroutineScope,
    private val cmd: String,
) : RequestCallback {
    override fun onResult(code: Long, msg: String?) {
        // -2 means the command timed out; it is retried until the counter exceeds 3
        if (code == -2L) {
            // Starting from 0, timeouts at counts 0 to 3 each retry, and the fifth timeout, at
            // count 4, ends with exit code -2 and error text "timeout".
            if (retryCounter > 3) {
                RootHandle.logWarn("executeCmd timeout(retry 3) for device: $deviceId")
                continuation.resume(
                    ShellUtils.CommandResult(
                        -2,
                        "",
                        "timeout"
                    )
                )
            } else {
                val next = retryCounter + 1
                RootHandle.logWarn("executeCmd timeout for device: $deviceId, retry... nextCount:${next}")
                // onResult is not a suspend function, so the retry is launched in scope, and the
                // caller stays suspended until it finishes.
                scope.launch {
                    val result = RootHandle.executeSingleAdbCmd(scope, deviceId, cmd, next)

                    continuation.resume(result)
                }
            }
        } else {
            // The reply code becomes the exit code, and the trimmed message, or an empty string
            // when null, becomes the success text.
            continuation.resume(
                ShellUtils.CommandResult(
                    code.toInt(),
                    msg.orEmpty().trim(),
                    ""
                )
            )
        }
    }
}
