/*
 * Acts as a one-argument function whose behavior depends on kind. It can forward a chosen
 * location, test whether a value is in an array, show or hide a loading popup from a UI state, or
 * handle the result of cancelling a phone authorization. Kind 1 returns a Boolean, while the
 * side-effect branches return Unit, so callers must cast the result to match the kind. After a
 * successful cancel, the search filter is reset, the list reloaded and an event posted, and lent
 * devices have other users kicked out.
 */
package app.dispatch

import androidx.lifecycle.viewModelScope
import app.devicelist.AuthorizePhoneViewModel
import app.devicelist.PhoneSearchLoader
import app.event.EventCenter
import com.blankj.utilcode.util.ToastUtils
import com.ld.common.bean.LocationBean
import com.ld.device.timer.CreateEditTimerTaskActivity
import com.ld.lib_sdk.manager.DeviceManager
import com.ld.obdeza.bean.CancelAuthResponseWrapper
import com.ld.obdeza.fragment.AuthorizePhoneListFragment
import com.ld.obdeza.pop.PopPaymentMethod
import com.lxj.xpopup.impl.LoadingPopupView
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.launch
import me.kang.engine.http.UiStateModel

/** 按 kind 分发的 Function1 回调. */
class SwitchInvoker(val target: Any, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> PopPaymentMethod.onLocationSelected(target as PopPaymentMethod, p1 as LocationBean)
        // Sequence.minus(Array)'s filter: true when the element is one of those removed.
        1 -> (target as Array<Any?>).contains(p1)
        2 -> {
            val popup = (target as CreateEditTimerTaskActivity).loadingPopup
            val model = p1 as UiStateModel?
            // 命中第一个状态分支时显示加载弹窗，否则关闭已显示的弹窗
            if (model == UiStateModel.LOADING) {
                popup.show()
            } else if (popup.isShow) {
                popup.smartDismiss()
            }
            Unit
        }
        else -> {
            val fragment = target as AuthorizePhoneListFragment
            val cancelAuthResponse = p1 as CancelAuthResponseWrapper
            val response = cancelAuthResponse.response
            if (response != null && response.isSuccess()) {
                val viewModel = fragment.mViewModel as AuthorizePhoneViewModel
                // The stored filter and the loader's query are both empty, so the reloaded list
                // matches the cleared filter.
                viewModel.filterText = ""
                viewModel.viewModelScope.launch { PhoneSearchLoader("", viewModel).load() }
                EventCenter.getInstance().post(11, 2)
                if (cancelAuthResponse.isLend) {
                    // Each id is converted to Int and then to String for the lookup. Ids with no
                    // device are skipped by the safe call.
                    for (id in cancelAuthResponse.deviceIds) {
                        (DeviceManager.getDevice(id.toInt().toString()))?.kickOutOther()
                    }
                }
            } else {
                // On failure or a null response, the message, which may itself be null, is shown
                // as a short toast.
                val message = response?.msg
                ToastUtils.showShort(message)
            }
            Unit
        }
    }
}
