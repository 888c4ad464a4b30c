/*
 * Shows the configured receive-success dialog with the total award of successfully claimed games,
 * then completes the callback with null in every case. Errors while computing or showing the total
 * are logged, not rethrown, so they cannot skip the callback.
 */
package com.ld.growing.event

import com.ld.device.timer2.LDAwardReceiveStatus
import com.ld.device.timer2.LDGameInfo
import com.ld.device.timer2.LDGrowing
import com.ld.smile.internal.LDException
import com.ld.smile.util.LDLog
import kotlinx.coroutines.CoroutineScope

internal class ReceiveSuccessDialogTask(
    private val scope: CoroutineScope,
    private val callback: (LDException?) -> Unit,
    private val gameInfos: List<LDGameInfo>,
    private val statuses: List<LDAwardReceiveStatus>
) : () -> Unit {
    override fun invoke() {
        runCatching {
            val action = LDGrowing.growingConfig?.receiveSuccessDialogAction
            if (action != null) {
                val packageGold =
                    gameInfos.groupBy { it.packageName }.mapValues { (_, infos) -> infos.sumOf { it.awardAmount.toInt() } }
                // Only status-1 results count; for example A worth 5 and B worth 3 with only A at
                // status 1 give "5", and a zero total shows no dialog.
                val total = statuses.filter { it.applyStatus == 1 }.sumOf { packageGold[it.packageName] ?: 0 }
                LDLog.e("receiveSuccessDialogAction -> total：$total")
                if (total > 0) {
                    action.invoke("$total")
                }
            }
        }.onFailure {
            it.printStackTrace()
            LDLog.e("receiveSuccessDialogAction -> error：$it")
        }
        callback.invoke(null)
    }
}
