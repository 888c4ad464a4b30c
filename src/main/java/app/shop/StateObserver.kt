/*
 * Adapts one observer callback to seven screens. The mode decides how target and value are cast
 * and what happens: refreshing a diamond balance, reacting to device operation states, wiring
 * ApiLiveData listener callbacks, formatting a packet loss label, or starting an installed-apps
 * permission request. Each mode casts without checks, so a target or value of the wrong type
 * throws ClassCastException. Mode 4 returns null, and every other path returns Unit.
 */
package app.shop

import android.os.Build
import androidx.core.text.HtmlCompat
import androidx.lifecycle.viewModelScope
import app.callbacks.MultiCaseFunction1
import app.callbacks2.ActivityActionSupplier
import app.coroutine.getStringFromRes
import app.coroutine.parseColorOrTransparent
import app.devicelist.IpProxyDeviceSelectViewModel
import app.livedata.ApiLiveData
import app.location.FragmentFlowAction
import app.log.ServiceLocator
import app.sync.preview.DispatchConsumer
import app.util.BusinessKit
import com.hjq.permissions.XXPermissions
import com.ld.common.R
import com.ld.welfare.DiamondBalanceRefresher
import com.ld.welfare.delegate.NewAdDelegate
import com.ld.obdeza.activity.DeviceSelectActivity
import com.ld.obdeza.activity.IpProxyBatchBindActivity
import com.ld.obdeza.activity.IpProxyListActivity
import com.ld.obdeza.activity.RenewActivity
import com.ld.obdeza.dialog.YunLeftDiUIDialog
import com.ld.obdeza.fragment.PushFilesFragment
import com.ld.obdeza.fragment.UploadApkFragment
import com.ld.obdeza.fragment.UploadApkPermissionCallback
import kotlinx.coroutines.launch
import ui.action.BalanceRenderer

class StateObserver(private val target: Any?, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val delegate = target as NewAdDelegate
                val diamond = value as String
                val viewModel = delegate.viewModel
                // The refresh runs in the view model's coroutine scope, so it is cancelled if that
                // view model is cleared before it finishes.
                viewModel.viewModelScope.launch { DiamondBalanceRefresher(viewModel, diamond).refresh() }
            }
            1 -> {
                val activity = target as DeviceSelectActivity
                val state = value as IpProxyDeviceSelectViewModel.DeviceOperationState
                // Loading only logs. Success and Error both dismiss loading, but only Error clears
                // pending handler work and the operation type before reporting its message.
                // Success reports null.
                when (state) {
                    is IpProxyDeviceSelectViewModel.DeviceOperationState.DeviceOperationLoading -> {
                        ServiceLocator.logBusinessWithTag("DeviceSelect", "operationState: Loading")
                    }
                    is IpProxyDeviceSelectViewModel.DeviceOperationState.DeviceOperationSuccess -> {
                        ServiceLocator.logBusinessWithTag("DeviceSelect", "operationState: Success, msg=null")
                        activity.dismissLoading()
                        activity.onOperationResult(null)
                    }
                    is IpProxyDeviceSelectViewModel.DeviceOperationState.DeviceOperationError -> {
                        ServiceLocator.logErrorWithTag("DeviceSelect", "operationState: Error, msg=${state.msg}")
                        activity.dismissLoading()
                        // A null token removes every pending callback and message on this handler,
                        // not only those posted for this operation.
                        activity.handler.removeCallbacksAndMessages(null)
                        activity.operationType = null
                        activity.onOperationResult(state.msg)
                    }
                }
            }
            2 -> {
                val activity = target as IpProxyBatchBindActivity
                val intValue = value as Int
                activity.updateSelectedCount(intValue)
            }
            3 -> {
                val activity = target as IpProxyListActivity
                val s = value as String?
                if (s != null && s.length != 0) {
                    activity.lastKeyword = s
                    val detectingText = activity.getString(R.string.ip_proxy_detecting)
                    activity.showLoading(detectingText)
                    // dispatchTask runs after timeoutMillis unless it is removed from mainHandler
                    // first.
                    activity.mainHandler.postDelayed(activity.dispatchTask, activity.timeoutMillis)
                }
            }
            4 -> {
                val activity = target as RenewActivity
                val listenerBuilder = value as ApiLiveData<Any?>.ListenerBuilder
                val consumer = DispatchConsumer(activity, 2)
                // Only onSuccess is set here; the builder's other hooks are left untouched.
                listenerBuilder.onSuccess = consumer as (Any?) -> Unit
                return null
            }
            5 -> {
                val dialog = target as YunLeftDiUIDialog
                val integer = value as Int
                val _col = BusinessKit.levelColor(integer, false)
                // The positional arguments fill in the prefix, the color and the percentage. For
                // example, integer 12 yields the prefix text followed by 12% inside a font tag
                // colored by levelColor.
                val format = "%1\$s <font color='%2\$s'>%3\$s</font>"
                val _value = java.lang.String.format(
                    format, getStringFromRes(R.string.comm_ploss_prefix),
                    _col.parseColorOrTransparent(), "$integer%"
                )
                // If the binding is null, the label is left unchanged. Flag 0 is the legacy
                // fromHtml mode, which renders the font color tag.
                dialog.binding?.let { safeBinding ->
                    safeBinding.tvLeftDialogLoss.text = HtmlCompat.fromHtml(_value, 0)
                }
            }
            6 -> {
                val fragment = target as PushFilesFragment
                val builder = value as ApiLiveData<Any?>.ListenerBuilder
                builder.onSuccess = MultiCaseFunction1(fragment, 5) as (Any?) -> Unit
                builder.onEmpty = BalanceRenderer(fragment, 9)
                builder.onFailed = FragmentFlowAction(fragment, 1)
                // The supplier is wrapped so that its return value is discarded.
                builder.onComplete = { ActivityActionSupplier(fragment, 4).invoke() }
            }
            else -> {
                val fragment = target as UploadApkFragment
                // Only a Boolean true acts; false, null or any other value does nothing.
                if (value == true) {
                    // When permissionRequired is false, the installed-apps permission is requested
                    // and the method returns at once, so no list is loaded on this path.
                    if (!fragment.permissionRequired) {
                        XXPermissions.with(fragment)
                                .permission("com.android.permission.GET_INSTALLED_APPS")
                                .request(UploadApkPermissionCallback(fragment))
                        return Unit
                    }
                    // API level 30 and above calls refreshList(true); lower levels call loadApks
                    // instead.
                    if (Build.VERSION.SDK_INT >= 30) {
                        fragment.refreshList(true)
                    } else {
                        fragment.loadApks()
                    }
                }
            }
        }
        return Unit
    }
}
