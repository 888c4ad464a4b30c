/*
 * Adapts a target object and an action code into a Kotlin one-argument function, so one class can
 * serve as the callback for many unrelated results. invoke casts the target and its argument to
 * the types the chosen action expects, then updates the matching activity, fragment, popup or
 * callback. Only action 0 returns a value from the code it calls, and every other path returns
 * Unit. Any code outside 0 to 6 is treated as a device-list result for a tabbed fragment.
 */
package app.dispatch

import android.util.SparseArray
import com.blankj.utilcode.util.ColorUtils
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.AccountBean
import com.ld.common.bean.ProxyProtocol
import com.ld.obdeza.R
import com.ld.obdeza.activity.IpProxyAddActivity
import com.ld.obdeza.activity.IpProxyBatchUnbindDeviceActivity
import com.ld.obdeza.fragment.CloudDiskFragment
import com.ld.obdeza.fragment.SelectDeviceWithTabFragment
import com.ld.obdeza.pop.PopPreview
import com.brireria.cloudphonenet.ui.activity.manager.AccountManagerActivity
import me.kang.engine.http.UiStateModel
import app.login2.LoginResult as LoginCallback
import login.LoginParams
import com.ld.login.LoginMethod as LoginType
import app.devicelist.IpProxyBatchUnbindViewModel.UnbindState
import app.bootstrap.ToastUtils2
import app.util.AppLogger
import app.livedata.ApiLiveData
import app.binding.EmptyCommonBinding
import ui.binding3.AnimatedListBinding
import ui.binding3.FormBinding4
import app.coroutine.getDrawableById
import app.callback.DelegateCallback0
import app.fragment.DefaultFailureAction
import com.ld.obdeza.delegate.UiActionDispatcher
import com.ld.obdeza.delegate.ActionInvoker

class LiveDataCallback(
    @JvmField val target: Any?,
    @JvmField val action: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val context = this.target
        val result = p1
        when (this.action) {
            0 -> return PopPreview.handleResult(context as PopPreview, result)
            1 -> {
                // A null LoginParams makes this branch do nothing. A null account still reaches
                // onSuccess, with every field of the LoginResult null.
                val loginOptions = context as LoginParams?
                val bundle = result as GoogleSignInAccount?
                if (loginOptions != null) {
                    val loginCallback = loginOptions.callback
                    val loginType = LoginType.GOOGLE
                    val token = bundle?.idToken
                    val userId = bundle?.id
                    val displayName = bundle?.displayName
                    val photoUrl = bundle?.photoUrl?.toString()
                    loginCallback.onSuccess(
                        loginType, LoginCallback(
                            token,
                            userId,
                            displayName,
                            photoUrl
                        )
                    )
                }
                return Unit
            }

            2 -> {
                val addActivity = context as IpProxyAddActivity
                val proxyType = result as String
                val viewModel = addActivity.viewModel
                // firstOrNull leaves protocol null when no ProxyProtocol has this displayName,
                // while the subtitle still shows the raw string. refreshConfirmState runs after
                // both updates, so it sees the new protocol.
                viewModel.protocol = ProxyProtocol.entries.firstOrNull { it.displayName == proxyType }
                (addActivity.binding as FormBinding4).subtitleText.setText(proxyType)
                addActivity.refreshConfirmState()
            }

            3 -> {
                val batchUnbindDeviceActivity = context as IpProxyBatchUnbindDeviceActivity
                val unbindState = result as UnbindState

                // Empty is ignored. Success dismisses loading and posts true under
                // event_ip_proxy_refresh. Error dismisses loading, clears the handler's queued
                // work and pendingTask, and then shows its message at the top.
                if (unbindState !is UnbindState.Empty) {
                    if (unbindState is UnbindState.Success) {
                        batchUnbindDeviceActivity.dismissLoading()
                        LiveEventBus.get<Boolean>("event_ip_proxy_refresh").post(true)
                    } else {
                        if (unbindState !is UnbindState.Error) {
                            // Any other UnbindState subtype fails here, as an exhaustive when
                            // would.
                            throw NoWhenBranchMatchedException()
                        }

                        batchUnbindDeviceActivity.dismissLoading()
                        // Passing null removes every queued callback and message on this handler,
                        // not just one task.
                        batchUnbindDeviceActivity.handler.removeCallbacksAndMessages(null)
                        batchUnbindDeviceActivity.pendingTask = null
                        ToastUtils2.show(unbindState.message, ToastUtils2.ToastGravity.TOP)
                    }
                }
            }

            4 -> {
                val function = context as (Boolean) -> Any?
                function.invoke(result as Boolean)  // May throw NPE if null was passed
            }

            5 -> {
                val accountManagerActivity = context as AccountManagerActivity
                val list = result as List<AccountBean>?

                AppLogger.log(null, "\u672c\u5730\u8d26\u53f7\u6570: " + list?.size.toString())
                // A null or empty list first resets the adapter, then still sets whatever
                // buildAccountList produces from that null or empty input.
                if (list == null || list.isEmpty()) {
                    accountManagerActivity.adapter.reset()
                    accountManagerActivity.adapter.setList(accountManagerActivity.buildAccountList(list))
                } else {
                    val itemList = accountManagerActivity.buildAccountList(list)
                    accountManagerActivity.adapter.setList(itemList)
                }
            }

            6 -> {
                val cloudDiskFragment = context as CloudDiskFragment
                val listener = result as ApiLiveData<Any?>.ListenerBuilder
                // Each ListenerBuilder slot is bound to the fragment with its own action code: 8
                // for success, 2 for empty and 5 for complete. Failures use a fresh
                // DefaultFailureAction.
                listener.onSuccess = UiActionDispatcher(cloudDiskFragment, 8)::invoke
                listener.onEmpty = ActionInvoker(cloudDiskFragment, 2)::invoke
                listener.onFailed = DefaultFailureAction()
                listener.onComplete = DelegateCallback0(cloudDiskFragment, 5)::invoke
            }

            else -> {
                val selectDeviceWithTabFragment = context as SelectDeviceWithTabFragment
                val layoutHelper = selectDeviceWithTabFragment.lazyHelper
                val typedMap = result as SparseArray<Result<PhoneRsp>?>

                // A fragment that is not resumed ignores the whole map, so results that arrive
                // while it is paused are dropped, not queued.
                if (!selectDeviceWithTabFragment.isResumed) return Unit

                // Only the entry keyed by this fragment's tabType is read, and entries for other
                // tabs are ignored. A missing or null entry is only logged.
                val stateModel = typedMap.get(selectDeviceWithTabFragment.tabType)
                if (stateModel != null) {
                    // For example, a successful Result with records [a, b] sets SUCCESS for the
                    // tab, clears the list background and shows both devices. A failed Result
                    // leaves the UI state unchanged and only sets the white background drawable.
                    if (stateModel.isSuccess) {
                        selectDeviceWithTabFragment.viewModel.setUiState(
                            selectDeviceWithTabFragment.tabType,
                            UiStateModel.SUCCESS
                        )

                        val physicalStateX = selectDeviceWithTabFragment.binding
                        val basePhysicalStateX = (physicalStateX as AnimatedListBinding).list

                        basePhysicalStateX.background = null

                        val bespokePhysicalStateY = stateModel.getOrNull()

                        val devicesList = bespokePhysicalStateY?.records
                        // With null or empty records, the adapter's earlier devices are cleared
                        // and the empty view is shown on a white background.
                        if (devicesList == null || devicesList.isEmpty()) {
                            val recyclerView = selectDeviceWithTabFragment.adapter
                            recyclerView.setList(null)
                            val emptyBinding = (layoutHelper.value as EmptyCommonBinding)
                            recyclerView.setEmptyView(emptyBinding.root)

                            val emptyBinding2 = (layoutHelper.value as EmptyCommonBinding)
                            val emptyCommonRoot = emptyBinding2.emptyCommonRoot
                            // R.color.white is a resource id. ColorUtils.getColor resolves it to a
                            // color int, which is what setBackgroundColor expects.
                            val colorIntX = R.color.white
                            val colorInt = ColorUtils.getColor(colorIntX)
                            emptyCommonRoot.setBackgroundColor(colorInt)
                        } else {
                            selectDeviceWithTabFragment.adapter.setList(devicesList)
                        }

                    } else {
                        (selectDeviceWithTabFragment.binding as AnimatedListBinding).list.background =
                            getDrawableById(R.drawable.shape_white_bg)
                    }
                } else {
                    AppLogger.log(null, "\u5f53\u524d:" + selectDeviceWithTabFragment.tabType + " \u83b7\u53d6\u7684\u6570\u636e\u4e3a\u7a7a.")
                }

                return Unit
            }
        }
        return Unit
    }
}
