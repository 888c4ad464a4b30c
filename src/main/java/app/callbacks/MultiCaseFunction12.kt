/*
 * Runs one of eleven single-argument callbacks chosen by caseIndex. Each branch casts target and
 * p1 to the types it expects. Every branch returns Unit except cases 1 and 5, which return their
 * helper's result. The branches cover showing devices, paged device loading with an empty view, an
 * ad countdown, batch IP-proxy unbind polling, recharge-record callbacks, purchase
 * re-notification, comment image upload and an APK list. Case 6 reposts the activity's timeout
 * runnable through its handler while the task is pending, and any caseIndex outside 0 to 9 takes
 * the last branch.
 */
package app.callbacks

import androidx.lifecycle.lifecycleScope
import app.bootstrap.ToastUtils2
import app.dispatch.ActionRunnableDispatcher
import app.dispatch.CallbackSwitch
import com.applovin.impl.gt
import com.blankj.utilcode.util.FileUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.comm.api.bean.ipproxy.IpProxyBindUnbindResultResp
import com.ld.comment.pop.PopPostComment
import com.ld.comment.pop.PopPostComment.UploadFileTask
import com.ld.common.R
import com.ld.common.bean.PhoneRsp
import com.ld.mine.fragment.MineDeviceFragment
import com.ld.pay.ui.RechargeRecordActivity
import com.ld.pay.util.GooglePayHelper
import com.ld.welfare.component.CorSelectAllDeviceActivity
import com.ld.welfare.delegate.NewAdDelegate
import com.ld.obdeza.activity.IpProxyBatchUnbindDeviceActivity
import com.ld.obdeza.fragment.UploadApkFragment
import com.ld.obdeza.pop.PopLeftDialog
import device.fetch.ErrorLogSink
import app.util.AppLogger
import app.util.ChannelConfig
import app.util.DeviceGroupChecker
import app.device3.DeviceListViewModel
import login.LoginManager2
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.welfare.records.UiActionHandler
import me.kang.engine.http.Result
import com.ld.network.observer.StateLiveData
import t9.ArticleOrPurchaseCallback
import ui.binding3.FpsPopupBinding
import app.log.ServiceLocator
import app.coroutine.hideView
import app.coroutine.showView
import java.util.Locale

/**
 * Single-argument callback whose behaviour is selected by [caseIndex]; [target] is the object it acts on.
 */
class MultiCaseFunction12(@JvmField val target: Any?, @JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Unchecked casts of p1 to generic types do not check element types at runtime, so a wrong
     * element type fails only when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val target = target as MineDeviceFragment
                val it = p1 as List<PhoneRsp.RecordsBean>
                // Logs the view model's current sort order before the list is handed to the
                // fragment.
                ServiceLocator.logInfo("all device mode, order:" + (target.viewModel as DeviceListViewModel).orderBy.value)
                target.showDevices(it)
                Unit
            }

            // p1 may be null; the nullable Int goes to the binding update unchanged, and that
            // call's return value becomes this callback's result.
            1 -> PopLeftDialog.updateFpsText(target as FpsPopupBinding, p1 as Int?)
            2 -> {
                val target = target as ArticleOrPurchaseCallback
                val response = p1 as Result<*>
                // Only the response's msg is logged; the callback is then invoked with false.
                ServiceLocator.logError(null, "文章点赞失败. cause: " + response.msg)
                target.invoke(false)
                Unit
            }

            3 -> {
                val target = target as CorSelectAllDeviceActivity
                val phoneRsp = p1 as PhoneRsp?
                val records = if (phoneRsp == null) null else phoneRsp.records
                // A null response, null records or an empty list only show the empty container.
                // The adapter is left as it was, and no load-more end is signalled.
                if (phoneRsp == null || records == null || records.isEmpty()) {
                    val view = target.binding.emptyContainer
                    view.showView()
                } else {
                    val view2 = target.binding.emptyContainer
                    view2.hideView()
                    val viewModel = target.viewModel
                    // Page 1 replaces the adapter's contents and later pages append; both pass the
                    // records through filterLendPhone first.
                    if (viewModel.pageNum == 1) {
                        target.deviceAdapter.setNewInstance(DeviceGroupChecker.filterLendPhone(phoneRsp.records))
                    } else {
                        val records2 = phoneRsp.records
                        if (records2 != null) {
                            target.deviceAdapter.addData(DeviceGroupChecker.filterLendPhone(records2))
                        }
                    }
                    // Below page 1000 paging is always ended here; from page 1000 upward the end
                    // view is hidden (gone) while the list is short.
                    if (viewModel.pageNum < 1000) {
                        target.deviceAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        // For example, at page 1000 with 12 items this calls loadMoreEnd(true);
                        // with 20 items it calls loadMoreEnd(false).
                        target.deviceAdapter.loadMoreModule.loadMoreEnd(target.deviceAdapter.data.size < 15)
                    }
                }
                // The loading popup is dismissed on both the empty and the filled path, but only
                // while it is still showing.
                if (target.loadingPopup.isShow) {
                    target.loadingPopup.smartDismiss()
                }
                Unit
            }

            4 -> {
                val target = target as NewAdDelegate
                val secondsLeft = p1 as Int
                // The second argument is true only while seconds remain, so a count of 0 or below
                // passes false.
                target.updateCountdown(secondsLeft, secondsLeft > 0)
                Unit
            }

            // kotlin's TypeReference renders each type argument (its own helper is private in the
            // stdlib, which runs it itself); the projection's own text is the same rendering.
            5 -> { target as TypeReference; (p1 as KTypeProjection).toString() }

            6 -> {
                val target = target as IpProxyBatchUnbindDeviceActivity
                val resp = p1 as IpProxyBindUnbindResultResp?
                val pollIntervalMs = target.timeoutMessage
                val pollRunnable = target.timeoutRunnable
                val handler = target.handler
                // A null response ends the loading state with a generic failure toast and
                // schedules no further poll.
                if (resp == null) {
                    target.dismissLoading()
                    target.showToast(target.getString(R.string.ip_proxy_error_get_result_failed))
                } else {
                    val status = resp.status
                    // Status -1 shows the server message or a fallback; 0 and 1 schedule another
                    // poll after timeoutMessage ms; 2 reports the result; 3 means the task no
                    // longer exists. Any other status falls through with no action.
                    if (status != -1) {
                        if (status == 0) {
                            handler.postDelayed(pollRunnable, pollIntervalMs)
                        } else if (status == 1) {
                            handler.postDelayed(pollRunnable, pollIntervalMs)
                        } else if (status == 2) {
                            target.dismissLoading()
                            val size = resp.successDeviceIds?.size ?: 0
                            // Failures are the pending count minus the successes. With 5 pending
                            // and 3 success ids, the mixed toast shows 3 and 2. With 0 ids, the
                            // failed toast shows at the top. With 5 ids, the full-success toast
                            // shows. failCount is checked first, so 0 pending with 0 ids also
                            // gives full success.
                            val failCount = target.pendingCount - size
                            // Listeners on event_ip_proxy_refresh are posted true before the
                            // toast, whatever the success and failure split.
                            LiveEventBus.get("event_ip_proxy_refresh", Boolean::class.java).post(true)
                            if (failCount == 0) {
                                ToastUtils2.show(target.getString(R.string.ip_proxy_batch_unbind_success))
                            } else if (size == 0) {
                                ToastUtils2.show(target.getString(R.string.ip_proxy_unbind_failed), ToastUtils2.ToastGravity.TOP)
                            } else {
                                ToastUtils2.show(target.getString(R.string.ip_proxy_unbind_success_fail, size, failCount))
                            }
                            // A follow-up ActionRunnableDispatcher of kind 5 on the activity is
                            // posted to run 1500 ms later on the same handler.
                            handler.postDelayed(ActionRunnableDispatcher(target, 5), 1500L)
                        } else if (status == 3) {
                            target.dismissLoading()
                            ToastUtils2.show(target.getString(R.string.ip_proxy_error_task_not_exist), ToastUtils2.ToastGravity.CENTER)
                            // proxyId is cleared on the status 3 and status -1 paths, but not
                            // after a completed status 2.
                            target.proxyId = null
                        }
                    } else {
                        target.dismissLoading()
                        val msg = resp.msg ?: target.getString(R.string.ip_proxy_operation_failed)
                        ToastUtils2.show(msg, ToastUtils2.ToastGravity.CENTER)
                        target.proxyId = null
                    }
                }
                Unit
            }

            7 -> {
                val target = target as RechargeRecordActivity
                @Suppress("UNCHECKED_CAST")
                val build = p1 as StateLiveData<Any?>.StateCallbacks
                // Success goes to the page's record handler (kind 4); the finish ends the refresh,
                // as the activity's own observer does.
                build.onSuccess = { UiActionHandler(target, 4).invoke(it) }
                build.onFinish = { target.setRefrshComplete() }
                Unit
            }

            8 -> {
                val helper = target as GooglePayHelper
                AppLogger.log("-----------  querySqlPurchaseHistory start ----------- ")
                // Each record that queryConsume returns is sent to the server in turn; a null or
                // empty result is only logged.
                val consumeList = helper.billingClientLazy.value.queryConsume()
                if (consumeList != null && !consumeList.isEmpty()) {
                    AppLogger.log("-----------  querySqlPurchaseHistory size " + consumeList.size + " ")
                    for (payHistoryEntity in consumeList) {
                        AppLogger.log(" querySqlPurchaseHistory entity ->$payHistoryEntity ")
                        AppLogger.log("  querySqlPurchaseHistory network has start ---- ")
                        // uid starts as the logged-in user's id. It is replaced by the record's
                        // uid only when the record's uid, cpOrderId and productName are all
                        // non-empty; otherwise cpOrderId and productName are sent as empty
                        // strings.
                        var uid: String? = LoginManager2.getInstance().getUid()
                        var token: String? = ""
                        val productId: String?
                        val cpOrderId: String?
                        val productName: String?
                        if (payHistoryEntity != null) {
                            // token and productId come from any non-null record, even when its
                            // other fields are blank.
                            token = payHistoryEntity.purchaseToken
                            productId = payHistoryEntity.productId
                            val entityUid = payHistoryEntity.uid
                            if (entityUid != null && entityUid.isNotEmpty()) {
                                val entityCpOrderId = payHistoryEntity.cpOrderId
                                if (entityCpOrderId != null && entityCpOrderId.isNotEmpty()) {
                                    val entityProductName = payHistoryEntity.productName
                                    if (entityProductName != null && entityProductName.isNotEmpty()) {
                                        uid = payHistoryEntity.uid
                                        cpOrderId = payHistoryEntity.cpOrderId
                                        productName = payHistoryEntity.productName
                                    } else {
                                        productName = ""
                                        cpOrderId = ""
                                    }
                                } else {
                                    productName = ""
                                    cpOrderId = ""
                                }
                            } else {
                                productName = ""
                                cpOrderId = ""
                            }
                        } else {
                            // A null record still produces a request, with the current user's uid
                            // and an empty token, productId, cpOrderId and productName.
                            cpOrderId = ""
                            productId = ""
                            productName = ""
                        }

                        val requestParams = mapOf(
                            Pair("token", token),
                            Pair("appId", "YOUR_APP_ID"),
                            Pair("uid", uid),
                            Pair("productId", productId),
                            Pair("cpOrderId", cpOrderId),
                            Pair("productName", productName),
                            Pair("channelId", ChannelConfig.getInstance().channelId),
                            Pair(
                                "pchannelId",
                                ChannelConfig.getInstance().pChannelId,
                            ),
                        )
                        // The map is logged without its token entry.
                        AppLogger.log(" -------  getRequestParams requestParams --> " + requestParams.minus("token"))
                        // Success goes to an ArticleOrPurchaseCallback of kind 1 that carries
                        // these params and the record; errors go to a CallbackSwitch of kind 9
                        // built around an ErrorLogSink.
                        helper.payHandlerLazy.value.googlePayNotify2(requestParams as Map<String, String>).subscribe(
                            gt(ArticleOrPurchaseCallback(helper, 1, requestParams, payHistoryEntity), 3),
                            CallbackSwitch(ErrorLogSink(1), 9),
                        )
                    }
                } else {
                    AppLogger.log("-----------  querySqlPurchaseHistory isEmpty ----------- ")
                }
                Unit
            }

            9 -> {
                val target = target as PopPostComment
                val path = p1 as String?
                if (path.isNullOrEmpty()) {
                    // A null or empty path hides the image group and the loading indicator, and no
                    // upload starts.
                    target.showImageGroup(false)
                    target.hideLoading()
                } else {
                    val extension = FileUtils.getFileExtension(path)!!
                    // The name is aid, then the current time in milliseconds, then the extension
                    // in lower case; for example, a path ending in .JPG gives a name ending in
                    // .jpg.
                    val fileName = target.aid + System.currentTimeMillis() + "." + extension.lowercase(Locale.getDefault())
                    target.showLoading()
                    // showLoading runs first on the calling thread; the blocking upload task then
                    // runs on Dispatchers.IO inside the popup's lifecycleScope.
                    target.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = { UploadFileTask(target, fileName, path).run() },
                    )
                }
                Unit
            }

            else -> {
                val target = target as UploadApkFragment
                @Suppress("UNCHECKED_CAST")
                val list = p1 as MutableList<Any>?
                target.cancelLoadingDialog()
                // A null list leaves the adapter untouched, though the loading dialog is still
                // cancelled; an empty list is set and then gets the shared empty layout.
                if (list != null) {
                    target.adapter.setNewInstance(list)
                    if (target.adapter.data.isEmpty()) {
                        target.adapter.setEmptyView(R.layout.item_empty_common)
                    }
                }
                Unit
            }
        }
    }
}
