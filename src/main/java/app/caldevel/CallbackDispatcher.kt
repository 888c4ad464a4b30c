/*
 * Routes one callback to a handler chosen by kind, casting target and the argument to the types
 * that handler expects. A wrong type throws ClassCastException. Kind 0 ignores its argument beyond
 * checking it is an Int and returns the dialog's scaledSize(180). Kinds 1 to 7 and the fallback do
 * their work through side effects on the target and return Unit. The fallback covers every kind
 * outside 0 to 7 and updates a latency line in a panel dialog.
 */
package app.caldevel

import android.os.SystemClock
import android.view.View
import androidx.core.text.HtmlCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.comm.api.bean.ipproxy.IpProxyBean
import com.ld.comm.api.bean.ipproxy.IpProxyDetectResultResp
import com.ld.comment.FirstLevelBean
import com.ld.common.R
import com.ld.common.bean.PayChannel
import com.ld.help.activity.WebArticleDetailsActivity
import com.ld.pay.ui.ReplenishmentFragment
import com.ld.pay.ui.WalletActivity
import com.ld.welfare.delegate.NewAdDelegate
import com.ld.obdeza.activity.BindEmailActivity
import com.ld.obdeza.activity.DeviceSelectActivity
import com.ld.obdeza.activity.IpProxyListActivity
import com.ld.obdeza.dialog.YunLeftDiUIDialog
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog
import app.config.KeyValueStore
import app.coroutine.getStringFromRes
import app.coroutine.parseColorOrTransparent
import app.coroutine.showView
import app.util.AppLogger
import app.util.BusinessKit
import app.wallet3.WalletViewModel2

/**
 * Single-argument callback shared by several screens; [kind] selects the handler for [target].
 */
class CallbackDispatcher(
    val target: Any,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val dialog = target as SyncMasterPreviewDialog
                // The cast only checks that the argument is an Int; its value is not used.
                p1 as Int
                return dialog.scaledSize(180)
            }
            1 -> {
                val delegate = target as NewAdDelegate
                val view = p1 as View
                val viewModel = delegate.viewModel
                // The current wall-clock time is stored under the view model's adRecordKey before
                // the diamond count is refreshed.
                KeyValueStore.getInstance().putLong(System.currentTimeMillis(), viewModel.adRecordKey)
                viewModel.refreshDiamond()
                // The tapped view is then posted to listeners of the "deviationList" bus channel.
                LiveEventBus.get("deviationList", View::class.java).post(view)
            }
            2 -> {
                val activity = target as BindEmailActivity
                val result = p1 as Result<*>
                val message = result.exceptionOrNull()?.message
                // A successful result does nothing here. A failure with a blank message is logged
                // instead of being shown to the user.
                if (result.isFailure) {
                    if (!message.isNullOrEmpty()) {
                        activity.showToast(message)
                    } else {
                        AppLogger.error("bindAccount: send verify code fail: msg is null ")
                    }
                }
            }
            3 -> {
                val activity = target as DeviceSelectActivity
                val taskNo = p1 as String?
                if (!taskNo.isNullOrEmpty()) {
                    AppLogger.log("DeviceSelect", "taskNo received: $taskNo")
                    // If taskNo is null or empty, nothing is set and no timers are posted.
                    activity.taskNo = taskNo
                    val handler = activity.handler
                    activity.taskStartTime = SystemClock.elapsedRealtime()
                    val timeoutTask = activity.bindResultTimeoutTask
                    val deviceCount = activity.selectedCount
                    // This check runs after taskNo and taskStartTime are already stored, so a zero
                    // count throws while those fields stay changed.
                    require(deviceCount > 0) { "deviceCount must be positive, got: $deviceCount" }
                    // The more devices, the longer the task may take
                    handler.postDelayed(
                        timeoutTask,
                        if (deviceCount <= 5) 30000L else if (deviceCount <= 20) 60000L else 120000L
                    )
                    // The refresh runnable is posted alongside the timeout, so both run on the
                    // same handler. For example, 12 selected devices give a 60000 ms timeout.
                    handler.postDelayed(activity.refreshRunnable, activity.refreshDelay)
                }
            }
            4 -> {
                val activity = target as IpProxyListActivity
                val resp = p1 as IpProxyDetectResultResp?
                val interval = activity.timeoutMillis
                val pollTask = activity.dispatchTask
                val handler = activity.mainHandler
                if (resp == null) {
                    // A null response counts as a failed fetch and ends the detection by clearing
                    // detectTaskId.
                    activity.showToast(activity.getString(R.string.ip_proxy_error_get_result_failed))
                    activity.detectTaskId = null
                } else {
                    when (resp.status) {
                        -1 -> {
                            activity.showToast(resp.msg ?: activity.getString(R.string.ip_proxy_detect_failed))
                            activity.detectTaskId = null
                        }
                        // Statuses 0 and 1 keep detectTaskId and post the poll task again after
                        // timeoutMillis. Polling stops only through one of the other branches.
                        0, 1 -> handler.postDelayed(pollTask, interval)
                        2 -> {
                            // Status 2 is the finished state. The task id is cleared before the
                            // results are applied, even when the result list is empty.
                            activity.detectTaskId = null
                            val results = resp.results
                            if (!results.isNullOrEmpty()) {
                                for (result in results) {
                                    // Rows are matched by proxy id; a result with no matching row
                                    // is skipped.
                                    val index = activity.adapter.data.indexOfFirst {
                                        (it as? IpProxyBean)?.id == result.proxyId
                                    }
                                    if (index >= 0) {
                                        val bean = activity.adapter.data[index] as? IpProxyBean ?: continue
                                        // Brand proxies keep the states 2 and -1
                                        if (bean.isBrand()) {
                                            // For example, a brand row already at -1 stays at -1
                                            // even if the result reports 1.
                                            if (bean.status != 2 && bean.status != -1) {
                                                bean.status = result.status
                                            }
                                        } else {
                                            bean.status = result.status
                                        }
                                        // Country, city and the detecting flag are updated for
                                        // brand and other rows alike.
                                        bean.country = result.country
                                        bean.city = result.city
                                        bean.isDetecting = false
                                        // The "detect_result" payload lets the adapter rebind only
                                        // part of the row.
                                        activity.adapter.notifyItemChanged(index, "detect_result")
                                    }
                                }
                            }
                        }
                        3 -> {
                            // Status 3 ends polling with a task-not-found message.
                            activity.showToast(activity.getString(R.string.ip_proxy_error_task_not_exist))
                            activity.detectTaskId = null
                        }
                    }
                }
            }
            5 -> {
                val activity = target as WebArticleDetailsActivity
                val bean = p1 as FirstLevelBean?
                if (bean != null) {
                    // A new top-level comment goes to position 0 so it appears first. A null bean
                    // is ignored.
                    activity.commentAdapter.addData(0, bean)
                    activity.commentAdapter.notifyDataSetChanged()
                }
            }
            6 -> {
                val fragment = target as ReplenishmentFragment
                // The argument's value does not affect the result; a non-Boolean value still
                // throws on the cast.
                p1 as Boolean?
                // The fragment shows no loading dialog of its own, so dismissing is all there is.
                fragment.dismissAllowingStateLoss()
            }
            7 -> {
                val activity = target as WalletActivity
                val channel = p1 as PayChannel?
                (activity.mViewModel as WalletViewModel2).payChannelList?.forEach { it?.isSelect = false }
                channel?.isSelect = true
                activity.payTypeAdapter?.notifyDataSetChanged()
                // The price text is recomputed after the adapter refresh so it reflects the newly
                // selected channel.
                activity.updatePriceText()
            }
            else -> {
                val dialog = target as YunLeftDiUIDialog
                // A null delay throws NullPointerException here.
                val delay = (p1 as Int?)!!
                // The warning icon is shown for high delays and hidden otherwise.
                if (delay >= 250) {
                    // iv_pop_left_image1 is the network panel's delay warning icon.
                    dialog.binding?.let { showView(it.ivPopLeftImage1) }
                } else {
                    dialog.binding?.let { it.ivPopLeftImage1.visibility = View.GONE }
                }
                // Only the displayed number is clamped, so 1500 shows as 999 and -5 as 0. The
                // colour still comes from the raw delay.
                val shownDelay = delay.coerceIn(0, 999)
                val color = BusinessKit.levelColor(delay, true)
                // The result is the delay prefix followed by a coloured span, for example the
                // prefix then "999 ms" inside a font tag. It is parsed as legacy HTML.
                val text = String.format(
                    "%1\$s <font color='%2\$s'>%3\$s %4\$s</font>",
                    getStringFromRes(R.string.comm_delay_prefix), color.parseColorOrTransparent(), shownDelay, "ms"
                )
                // tv_left_dialog_fps is the panel's latency line (loss and area have their own).
                dialog.binding?.let { it.tvLeftDialogFps.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY) }
            }
        }
        // Every kind except 0 ends here and returns Unit.
        return Unit
    }
}
