/*
 * Turns the SDK's result callback for an adb command into the result of a suspended coroutine.
 * When the SDK reports a timeout, it sends the same command again through
 * RootChecker.executeCommand with a higher retry count.
 */
package app.device.sync

import com.blankj.utilcode.util.ShellUtils.CommandResult
import com.ld.cloudsdk.callback.RequestCallback
import app.log.ServiceLocator
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

/**
 * Keeps the command, device id and scope so that a retry can build a new callback through
 * RootChecker.executeCommand. The continuation is resumed once, either directly or with the
 * retried call's result.
 */
class CommandCallback(
        private val retryCount: Int,
        private val deviceId: String,
        private val continuation: CancellableContinuation<CommandResult>,
        private val scope: CoroutineScope,
        private val command: String
    ) : RequestCallback {
        override fun onResult(code: Long, msg: String?) {
            // Any code other than -2, failures included, is passed through unchanged with the
            // trimmed message as successMsg and an empty errorMsg. A null message becomes an empty
            // string.
            when (code) {
                // -2 means the adb command timed out; retry until the count passes 3
                -2L -> {
                    // Starting from a count of 1, attempts run with counts 1, 2, 3 and 4. A
                    // timeout at count 4 resumes with code -2, which checkRoot2 turns into null.
                    if (retryCount > 3) {
                        ServiceLocator.logErrorMessage("${RootChecker.TAG} >>> executeCmd timeout(retry 3) for device: $deviceId")
                        continuation.resume(CommandResult(-2, "", "timeout"))
                    } else {
                        val nextCount = retryCount + 1
                        ServiceLocator.logErrorMessage("${RootChecker.TAG} >>> executeCmd timeout for device: $deviceId, retry... nextCount:$nextCount")
                        // The retry is launched in the given scope because onResult is not a
                        // suspend function. Each nested retry hands its result back up to this
                        // continuation.
                        scope.launch {
                            continuation.resume(
                                RootChecker.executeCommand(
                                    scope,
                                    deviceId,
                                    command,
                                    nextCount
                                )
                            )
                        }
                    }
                }

                else -> continuation.resume(
                    CommandResult(
                        code.toInt(),
                        (msg ?: "").trim(),
                        ""
                    )
                )
            }
        }
    }
