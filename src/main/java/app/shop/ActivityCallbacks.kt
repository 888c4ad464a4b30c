/*
 * Routes five callback kinds, plus a default, from one Function1 class to activities and
 * delegates, casting the target and the argument per kind. Kind 2 is a polling step: each
 * bind/unbind status reply either schedules the next poll through the activity's handler, or ends
 * the operation by dismissing loading, removing the timeout task and clearing operationType. Kind
 * 3 resolves dependent proxy filters after a country choice. The other kinds start a refresh or
 * update views. Every branch returns Unit.
 */
package app.shop

import androidx.lifecycle.viewModelScope
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.ipproxy.IpProxyBindUnbindResultResp
import com.ld.comm.api.bean.ipproxy.OptionItem
import com.ld.comm.api.bean.poly.ThirdBindResult
import com.ld.common.R
import com.ld.common.server.ILoginServer
import com.ld.welfare.delegate.NewAdDelegate
import com.ld.obdeza.activity.DeviceSelectActivity
import com.ld.obdeza.activity.IpProxyRenewActivity
import com.ld.obdeza.activity.SelectDeviceWithAreaActivity
import com.ld.obdeza.activity.SyncOperationActivity
import com.ld.obdeza.fragment.SelectDeviceWithAreaFragment
import app.devicelist.IpProxyRenewViewModel
import app.device4.IpProxyFilter
import app.log.ServiceLocator
import app.bootstrap.ToastUtils2
import app.bootstrap.ToastUtils2.ToastGravity
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function1

internal class ActivityCallbacks(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any =
        when (kind) {
            0 -> {
                val delegate = target as NewAdDelegate
                val popupCode = p1 as String
                // The refresh runs in viewModelScope, so it is tied to the view model's lifetime
                // rather than the caller's.
                delegate.viewModel.viewModelScope.launch {
                    com.ld.welfare.DiamondBalanceRefresher(delegate.viewModel, popupCode)
                }
                Unit
            }
            1 -> {
                val activity = target as com.ld.obdeza.activity.BindEmailActivity
                val result = p1 as LDResultWrapper<ThirdBindResult?>

                val loading = activity.loadingPopup
                // The loading popup is dismissed first, whether binding succeeded or not.
                if (!loading.isDismiss) loading.smartDismiss()

                if (result.isOk()) {
                    // On success the login service gets the bound email, or an empty string when
                    // the result has none. The activity finishes only when the user confirms the
                    // popup.
                    ServiceLocator.getService(ILoginServer::class.java).notifyUpdateThirdBindState(result.data?.bindLoginEmail ?: "")
                    val defaultInstance = activity.getString(R.string.bind_account_success)
                    com.ld.obdeza.pop.PopOnlyConfirm.show(
                        activity,
                        defaultInstance,
                        activity.getString(R.string.bind_account_content),
                        {
                            activity.finish()
                        },
                    )
                } else {
                    // A failure without a message falls back to a fixed English text.
                    activity.showToast(result.msg ?: "bind fail, empty resp")
                }
                Unit
            }
            2 -> {
                val activity = target as DeviceSelectActivity
                val resultResp = p1 as IpProxyBindUnbindResultResp?

                val mCallback = activity.bindResultTimeoutTask
                val handler = activity.handler

                // A null reply ends the operation: loading is hidden, the timeout task is removed
                // and operationType is cleared.
                if (resultResp == null) {
                    ServiceLocator.logErrorWithTag("DeviceSelect", "bindUnbindResult: resultResp is null")
                    activity.dismissLoading()
                    handler.removeCallbacks(mCallback)
                    activity.operationType = null
                    activity.showToast(activity.getString(R.string.ip_proxy_error_get_result_failed))
                } else {
                    ServiceLocator.logBusinessWithTag(
                        "DeviceSelect",
                        "bindUnbindResult: taskNo=${activity.operationType}, status=${resultResp.status}",
                    )

                    // Replies that arrive while operationType is null are only logged and change
                    // nothing.
                    if (activity.operationType != null) {
                        when (resultResp.status) {
                            // Statuses 0 and 1 mean still processing. The next poll is scheduled
                            // after refreshDelay, and the timeout task stays posted.
                            0, 1 -> {
                                // Processing - continue polling
                                val interval = activity.refreshDelay
                                handler.postDelayed(activity.refreshRunnable, interval)
                            }
                            2 -> {
                                // Success
                                activity.dismissLoading()
                                handler.removeCallbacks(mCallback)
                                activity.operationType = null

                                // The bind/unbind choice comes from the launching intent, not from
                                // operationType. Any value but "bind", null included, takes the
                                // unbind messages.
                                val operationType = activity.intent.getStringExtra("extra_operation_type")
                                val successCount = resultResp.successDeviceIds?.size ?: 0
                                val totalCount = activity.selectedCount
                                // Failures are derived, not reported. With 5 devices selected and
                                // 3 success ids, failCount is 2 and the partial toast shows 3 and
                                // 2. A null id list counts as 0 successes.
                                val failCount = totalCount - successCount

                                ServiceLocator.logBusinessWithTag(
                                    "DeviceSelect",
                                    "bindUnbind completed: operationType=$operationType, total=$totalCount, success=$successCount, fail=$failCount",
                                )

                                activity.getString(R.string.device_order_quantity)
                                // 发送IP代理刷新事件
                                com.jeremyliao.liveeventbus.LiveEventBus
                                    .get<Boolean>("event_ip_proxy_refresh")
                                    .post(true)

                                // Each operation shows one of three toasts: no failures, no
                                // successes (shown at the top), or both counts.
                                if (operationType == "bind") {
                                    // 绑定操作
                                    if (failCount == 0) {
                                        // 全部成功
                                        ToastUtils2.showDefault(activity.getString(R.string.ip_proxy_bind_all_success, successCount))
                                    } else if (successCount == 0) {
                                        // 全部失败
                                        ToastUtils2.show(
                                            activity.getString(R.string.ip_proxy_bind_all_failed),
                                            ToastGravity.TOP,
                                        )
                                    } else {
                                        // 部分成功，部分失败
                                        ToastUtils2.showDefault(
                                            activity.getString(R.string.ip_proxy_bind_partial_success, successCount, failCount),
                                        )
                                    }
                                } else {
                                    // 解绑操作
                                    if (failCount == 0) {
                                        // 全部成功
                                        ToastUtils2.showDefault(activity.getString(R.string.ip_proxy_batch_unbind_success))
                                    } else if (successCount == 0) {
                                        // 全部失败
                                        ToastUtils2.show(
                                            activity.getString(R.string.ip_proxy_unbind_failed),
                                            ToastGravity.TOP,
                                        )
                                    } else {
                                        // 部分成功，部分失败
                                        ToastUtils2.showDefault(activity.getString(R.string.ip_proxy_unbind_success_fail, successCount, failCount))
                                    }
                                }

                                if (successCount > 0) {
                                    // When at least one device succeeded, the activity closes 1500
                                    // ms later; with zero successes it stays open.
                                    handler.postDelayed({ activity.finish() }, 1500)
                                }
                            }
                            3 -> {
                                // Task not exist
                                ServiceLocator.logErrorWithTag("DeviceSelect", "bindUnbindResult: task not exist, taskNo=${activity.operationType}")
                                activity.dismissLoading()
                                handler.removeCallbacks(mCallback)
                                activity.showToast(activity.getString(R.string.ip_proxy_error_task_not_exist))
                                activity.operationType = null
                            }
                            else -> {
                                ServiceLocator.logErrorWithTag(
                                    "DeviceSelect",
                                    "bindUnbindResult: failed, taskNo=${activity.operationType}, msg=${resultResp.msg}",
                                )

                                activity.dismissLoading()
                                handler.removeCallbacks(mCallback)

                                val message =
                                    resultResp.msg
                                        ?: activity.getString(R.string.ip_proxy_operation_failed)
                                // The toast joins the server message, or a fallback text, with the
                                // status, as in "<message>, code:4".
                                ToastUtils2.show("$message, code:${resultResp.status}", ToastGravity.CENTER)
                                activity.operationType = null
                            }
                        }
                    }
                }
                Unit
            }
            3 -> {
                val activity = target as IpProxyRenewActivity
                val option = p1 as OptionItem

                val vm = activity.viewModel

                // Nothing is recomputed when the same option is chosen again, but the filters are
                // re-rendered and the proxy list is reloaded in both cases.
                if (!IpProxyFilter.valuesEqual(vm.selectedCountry, option)) {
                    vm.selectedCountry = option
                    // Recompute provider, IP type and provider name for the newly selected item.
                    vm.optionResp.value?.let { all ->
                        vm.providerOption =
                            IpProxyFilter.resolveProvider(all, vm.typeOption?.value, option.value, vm.providerOption)
                                ?: vm.providerOption
                        // The provider is resolved with the previous type option before the type
                        // itself is re-matched. If resolveProvider returns null, the old provider
                        // is kept, and if optionResp holds no value, both stay unchanged.
                        vm.typeOption = IpProxyRenewViewModel.findMatch(IpProxyFilter.uniqueIpTypes(all), vm.typeOption)
                    }
                    // The region key is re-matched against the bandwidths of the possibly new
                    // provider.
                    vm.regionKey = IpProxyRenewViewModel.findMatch(with(IpProxyFilter) { vm.providerOption.bandWidths() }, vm.regionKey)
                    // The package is cleared so no choice from the previous country stays selected
                    // while prices reload.
                    vm.selectedPackage = null
                    vm.loadPrices()
                }
                activity.renderFilters()
                vm.loadProxyList()
                Unit
            }
            4 -> {
                val activity = target as SelectDeviceWithAreaActivity
                val selectedCount = p1 as Int

                val curFrag =
                    (
                        activity.binding.viewPager
                            .getCurrentFragment()
                    ) as? SelectDeviceWithAreaFragment
                // The update runs only when the current page is an attached
                // SelectDeviceWithAreaFragment; otherwise an error is logged.
                if (curFrag != null && curFrag.isAdded) {
                    curFrag.updateSelectCount()
                } else {
                    ServiceLocator.logErrorMessage("带区域选择设备页, frag为空或未attach")
                }
                Unit
            }
            else -> {
                val activity = target as SyncOperationActivity
                val controller = activity.previewController
                // With no preview controller nothing happens. Otherwise the toolbar icon is set on
                // the UI thread, and a null toolbar is skipped.
                controller?.runOnUiThread {
                    controller.toolbar?.setRightBackImage(R.drawable.image_operation_more)
                }
                Unit
            }
        }
}
