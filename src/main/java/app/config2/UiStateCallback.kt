/*
 * Routes one asynchronous result to the screen that asked for it. It picks the branch by caseType
 * and casts the stored target to the matching Activity or Fragment. Each caseType must come with
 * the right target and payload type, or a cast throws on invoke. The branches close loading UI,
 * post LiveEventBus events for other screens, show toasts, switch between empty and list views,
 * drive the adapter's load-more state, or pass files to a transmission screen and close the host
 * activity.
 */
package app.config2

import com.ld.common.bean.UploadFileInfo
import com.ld.common.bean.CommentBean
import app.bootstrap.ToastUtils2
import app.coroutine.hideView
import app.coroutine.invisibleView
import app.coroutine.showView
import app.devicelist.DeviceListViewModel
import app.log.ServiceLocator
import app.phone.ApiResult
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.msg.InAppMsg
import com.ld.message.fragment.SysCommentFragment
import com.ld.welfare.exchange.ExchangeSelectActivity
import com.ld.obdeza.activity.IpProxyBatchBindActivity
import com.ld.obdeza.fragment.AuthorizeHistoryFragment
import com.ld.obdeza.fragment.SelectDeviceNewFragment
import com.ld.obdeza.fragment.UploadFileFragment
import me.kang.engine.http.UiStateModel
import app.paging.LoadState

class UiStateCallback(
    /**
     * 对应事件的真实 caller，运行时强转回对应的 Activity/Fragment
     */
    private val target: Any?,
    private val caseType: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (caseType) {
            0 -> {
                val activity = target as ExchangeSelectActivity
                val errorMsg = data as String?
                if (activity.loadingPopup.isShow) activity.loadingPopup.smartDismiss()
                // This event is posted before the error check, so listeners hear that an exchange
                // finished whether it succeeded or failed.
                LiveEventBus.get<Any>("event_exc_exchange_complete").post(null)
                // A null or empty message means success; any text is treated as an error and shown
                // to the user.
                if (errorMsg.isNullOrEmpty()) {
                    activity.updateBalance()
                    activity.viewModel.setSelectMode(true)
                } else {
                    activity.showToast(errorMsg)
                }
            }
            1 -> {
                val activity = target as IpProxyBatchBindActivity
                // Only the ApiResult class is checked at runtime; the BindResult type argument is
                // not verified by this cast.
                val result = data as ApiResult<DeviceListViewModel.BindResult>
                ServiceLocator.logBusinessLdap("[IpProxyBind] ========== 收到绑定结果 ==========")
                when (result) {
                    is ApiResult.Success<DeviceListViewModel.BindResult> -> {
                        val bindResult = result.data
                        ServiceLocator.logBusinessLdap("[IpProxyBind] 结果类型：Success")
                        ServiceLocator.logBusinessLdap(
                            "[IpProxyBind] 结果数据 - 成功:${bindResult.successCount}, 失败:${bindResult.failedCount}, 总计:${bindResult.totalCount}"
                        )
                        // 通知刷新 IP 代理
                        LiveEventBus.get<Boolean>("event_ip_proxy_refresh").post(true)
                        // Zero failures counts as full success, zero successes counts as full
                        // failure, and anything else is partial. For example, 3 succeeded and 1
                        // failed gives the partial message with 3 and 1. A result with totalCount
                        // 0 has failedCount 0, so it shows the all-success message with 0.
                        if (bindResult.failedCount == 0) {
                            ToastUtils2.showMessage(
                                activity.getString(
                                    R.string.ip_proxy_bind_all_success,
                                    bindResult.successCount
                                )
                            )
                        } else if (bindResult.successCount == 0) {
                            ToastUtils2.showToast(
                                activity.getString(R.string.ip_proxy_bind_all_failed),
                                ToastUtils2.ToastGravity.TOP
                            )
                        } else {
                            ToastUtils2.showMessage(
                                activity.getString(
                                    R.string.ip_proxy_bind_partial_success,
                                    bindResult.successCount,
                                    bindResult.failedCount
                                )
                            )
                        }
                        // The screen closes 1500 ms after any Success outcome; the Error path
                        // shows a toast and leaves the screen open.
                        activity.binding.rootLayout.postDelayed({ activity.finish() }, 1500)
                    }
                    is ApiResult.Error -> {
                        ServiceLocator.logBusinessLdap("[IpProxyBind] 结果类型：Error")
                        // The message shown and logged comes from errorData, resolved with the
                        // activity as context.
                        val errorMsg = result.errorData.toMessage(activity)
                        ServiceLocator.logBusinessLdap("[IpProxyBind] 错误消息: $errorMsg")
                        ToastUtils2.showToast(errorMsg, ToastUtils2.ToastGravity.TOP)
                    }
                }
            }
            2 -> {
                val fragment = target as SysCommentFragment
                val msgList = data as List<*>?
                if (msgList.isNullOrEmpty()) {
                    showView(fragment.binding.emptyView.flEmptyView)
                } else {
                    hideView(fragment.binding.emptyView.flEmptyView)
                    // The unchecked cast assumes every element is a CommentBean; each non-empty
                    // delivery replaces the adapter with a new one.
                    fragment.binding.recyclerView.adapter = fragment.CommentAdapter2(msgList as List<CommentBean>)
                    // The comment unread counter is reset only when a non-empty list has actually
                    // been shown.
                    InAppMsg.setCount(0, "comment_notify")
                    LiveEventBus.get("point_user_read_msg", Int::class.java).post(2)
                }
            }
            3 -> {
                val fragment = target as AuthorizeHistoryFragment
                val state = data as LoadState?
                ServiceLocator.logWithTag(null, "page-status: $state")
                // A null state is logged and still completes the pending load, so the load-more
                // footer does not keep waiting.
                if (data == null) {
                    ServiceLocator.logBusinessLdap("authorize history load-status is null")
                    fragment.historyAdapter.loadMoreModule.loadMoreComplete()
                } else when (state) {
                    LoadState.COMPLETE -> {
                        fragment.historyAdapter.loadMoreModule.loadMoreComplete()
                    }
                    LoadState.ERROR -> {
                        ServiceLocator.logBusinessLdap("authorize history load-more failed")
                        fragment.historyAdapter.loadMoreModule.loadMoreComplete()
                    }
                    LoadState.END -> {
                        fragment.historyAdapter.loadMoreModule.loadMoreEnd(true)
                    }
                    else -> {
                        // 其他状态不处理
                    }
                }
            }
            4 -> {
                val fragment = target as SelectDeviceNewFragment
                // EMPTY hides the device list and shows the loading view; any other state, null
                // included, shows the list instead.
                when (data as UiStateModel?) {
                    UiStateModel.EMPTY -> {
                        invisibleView(fragment.binding.fragDeviceList)
                        showView(fragment.binding.fragLoading)
                    }
                    else -> {
                        hideView(fragment.binding.fragLoading)
                        showView(fragment.binding.fragDeviceList)
                    }
                }
            }
            else -> {
                val fragment = target as UploadFileFragment
                // The loading dialog is closed before the file list is handed on and the host
                // activity is finished.
                fragment.cancelLoadingDialog()
                // A null payload makes this cast throw, because ArrayList is a non-null type here.
                LauncherArouterHelper.launcherTransmission(data as ArrayList<UploadFileInfo>)
                // If the fragment is no longer attached, activity is null and nothing is finished.
                fragment.activity?.finish()
            }
        }
    }
}
