/*
 * Routes a one-argument callback to one of six hosts chosen by mode. Both target and p1 are cast
 * to the types that branch expects, so a mismatched mode and target throws ClassCastException.
 * Every branch returns Unit. Mode 2 and the default branch receive an ApiLiveData ListenerBuilder
 * and install state callbacks on it. The other branches act directly on the host activity.
 */
package app.callbacks2

import ui.binding3.CloudPhonePlayerBinding
import ui.binding3.FormBinding4
import app.callback.ActivityActionFunction
import com.ld.common.bean.ProxyMethod
import com.ld.help.activity.ChangeDeviceActivity
import com.ld.help.fragment.DiscoveryFragment
import com.ld.help.bean.ArticleCategoryBean
import com.ld.obdeza.activity.IpProxyAddActivity
import com.ld.obdeza.activity.IpProxyPurchaseActivity
import com.ld.obdeza.activity.SelectTransferDeviceActivity
import com.ld.obdeza.activity.ObdeZaControlActivity
import app.livedata.ApiLiveData
import app.shop.DeferredAction

/**
 * Activity / Fragment 层的单参数回调（mode 决定具体回调形态）：
 * - 0 = IpProxyAddActivity：按显示名设置代理方式（找不到时用 PROXY）并刷新；
 * - 1 = IpProxyPurchaseActivity：String → showShortToast；
 * - 2 = SelectTransferDeviceActivity：为 ListenerBuilder 设置成功/空/失败/完成回调；
 * - 3 = ObdeZaControlActivity：Unit → 以绑定中的按钮触发 onClick；
 * - 4 = ChangeDeviceActivity：Boolean → 取消加载弹窗；
 * - 其余 = DiscoveryFragment：ListenerBuilder 状态绑定。
 */
class ActivityEventHandler(
    val target: Any?,
    val mode: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val a = target as IpProxyAddActivity
                val method = p1 as String
                val id = IpProxyAddActivity.defaultIndex
                // The display name is matched against the ProxyMethod entries, and an unknown name
                // falls back to PROXY. The title still shows the raw string, so an unmatched name
                // is displayed while PROXY is stored.
                a.viewModel.method = ProxyMethod.entries.firstOrNull { it.displayName == method } ?: ProxyMethod.PROXY
                (a.binding as FormBinding4).titleText.setText(method)
                // Runs after both the method and the title are updated, so the confirm state is
                // computed from the new selection.
                a.refreshConfirmState()
                return Unit
            }
            1 -> {
                val a = target as IpProxyPurchaseActivity
                val msg = p1 as String
                a.showToast(msg)
                return Unit
            }
            2 -> {
                val a = target as SelectTransferDeviceActivity
                val builder = p1 as ApiLiveData<Any?>.ListenerBuilder
                val id = SelectTransferDeviceActivity.defaultValue
                val listener = ListCallback(a, 1)
                // Each builder slot is wrapped in a lambda that forwards to its own handler
                // object. Success goes to ListCallback mode 1, empty to DeferredAction mode 1,
                // failure to ToastFunction with the code and message, and completion to
                // ActivityActionFunction mode 3.
                builder.onSuccess = { listener(it) }
                val e = DeferredAction(a, 1)
                builder.onEmpty = { e() }
                val loadFailedListener = ToastFunction(a)
                builder.onFailed = { code, msg -> loadFailedListener(code, msg) }
                val activityActionFunction = ActivityActionFunction(a, 3)
                builder.onComplete = { activityActionFunction() }
                return Unit
            }
            3 -> {
                val a = target as ObdeZaControlActivity
                p1 as Unit
                val id = ObdeZaControlActivity.keyboardHeight
                // Triggers the same path as a tap by passing floatButtonTwo to the activity's own
                // onClick.
                a.onClick((a.binding as CloudPhonePlayerBinding).floatButtonTwo)
                return Unit
            }
            4 -> {
                val a = target as ChangeDeviceActivity
                p1 as Boolean
                val id = ChangeDeviceActivity.defaultFlag
                a.cancelLoadingDialog()
                return Unit
            }
            else -> {
                // Category list state: success adds the categories, failure shows the message.
                val f = target as DiscoveryFragment
                val builder = p1 as ApiLiveData<Any?>.ListenerBuilder
                // The success payload is cast unchecked to a list of ArticleCategoryBean. A null
                // failure message is shown as an empty string.
                builder.onSuccess = { f.addArticleCategory(it as List<ArticleCategoryBean>) }
                builder.onFailed = { _, msg -> f.showToast(msg ?: "") }
                return Unit
            }
        }
    }
}
