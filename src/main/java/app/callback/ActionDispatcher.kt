/*
 * Routes one incoming value to one of eleven screen-specific handlers, picked by the integer kind
 * fixed at construction. Each branch casts target to the screen type that kind expects and value
 * to its payload type, so a mismatched pairing throws a ClassCastException. Some branches update
 * views and adapters directly. Others fill the callbacks of an ApiLiveData ListenerBuilder,
 * passing the work on to further kind-numbered function objects. Only kinds 0 and 8 return a
 * computed result; every other branch returns Unit.
 */
package app.callback

import android.view.View
import androidx.core.text.HtmlCompat
import app.coroutine.getStringFromContext
import app.coroutine.parseColorOrTransparent
import app.coroutine.showView
import app.country.Country
import app.dispatch.ActionCallback
import app.factory2.ClickDispatcherF
import app.livedata.ApiLiveData
import com.ld.help.bean.ArticleItemBean
import app.pay.callback.ArticleToastCallback
import app.pay3.TransferFailedAction
import app.phone2.CountryPhoneHelper
import app.sync.preview.DispatchThunk
import app.track.ActionDispatchFunction
import app.track.ItemDispatchFunction
import app.util.BusinessKit
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.comm.api.bean.ipproxy.IpProxyBean
import com.ld.comm.api.bean.wallet.TransferRecordBean
import com.ld.common.R
import com.ld.common.bean.CustomAppBean
import com.ld.device.timer.DeviceTimerTaskActivity
import com.ld.device.timer.bean.TimerTaskBean
import com.ld.help.fragment.ArticleFragment
import com.ld.pay.ui.BuyDeviceActivity
import com.ld.pay.ui.TransferRecordActivity
import com.ld.welfare.WelfareFragment
import com.ld.obdeza.activity.IpProxyBatchUnbindActivity
import com.ld.obdeza.activity.IpProxyListActivity
import com.ld.obdeza.activity.NewbieOfferActivity
import com.ld.obdeza.bean.CustomDeviceInfo
import com.ld.obdeza.dialog.YunLeftDIUILandDialog

/**
 * Any kind outside 0..9 falls through to the article-fragment branch at the end.
 */
class ActionDispatcher(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> return WelfareFragment.handleShareRewardGranted(target as WelfareFragment, value as String)
            1 -> {
                // the picked country's code fills the prefix (the call passed fillCode, forceShow left default)
                (target as CountryPhoneHelper).showCountryCode(value as Country, fillCode = true)
            }
            2 -> {
                val items = value as List<TimerTaskBean>?
                val activity = target as DeviceTimerTaskActivity
                // The edit icon is only ever shown here, when at least one task exists; for a null
                // or empty list its visibility stays as it was, while the adapter still receives
                // the list.
                if (!items.isNullOrEmpty()) showView(activity.binding.ivTimerEdit)
                activity.adapter.setList(items)
            }
            3 -> {
                // A null list throws on the !!; the refresh is finished before the branch, so both
                // outcomes stop the indicator.
                val items = (value as List<IpProxyBean>?)!!
                val activity = target as IpProxyBatchUnbindActivity
                activity.binding.refreshLayout.finishRefresh()
                if (items.isEmpty()) {
                    activity.binding.clEmptyState.visibility = View.VISIBLE
                    activity.binding.refreshLayout.visibility = View.VISIBLE
                    activity.binding.bottomBar.visibility = View.GONE
                    // Only the empty state is clickable, routed to ClickDispatcherF kind 7; the
                    // non-empty branch clears that listener again.
                    activity.binding.clEmptyState.setOnClickListener(ClickDispatcherF(activity, 7))
                    activity.adapter.setList(emptyList())
                } else {
                    activity.binding.clEmptyState.visibility = View.GONE
                    activity.binding.clEmptyState.setOnClickListener(null)
                    activity.binding.refreshLayout.visibility = View.VISIBLE
                    activity.binding.bottomBar.visibility = View.VISIBLE
                    activity.adapter.setList(items)
                }
                // The selection count is reset to 0 after every reload, because the adapter list
                // was just replaced.
                activity.updateSelectedCount(0)
            }
            4 -> {
                val name = value as String
                val activity = target as IpProxyListActivity
                // The value is the proxy name, passed straight to the view model's delete.
                activity.viewModel.deleteProxy(name)
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val builder = value as ApiLiveData<Any?>.ListenerBuilder
                val activity = target as NewbieOfferActivity
                // Only onSuccess is wired; its payload goes to ActionDispatchFunction kind 4
                // together with the activity.
                builder.onSuccess = { ActionDispatchFunction(activity, 4).invoke(it) }
            }
            6 -> {
                val result = value as ObdeZaPayBean
                val activity = target as BuyDeviceActivity
                // The cast throws for any payload other than an ObdeZaPayBean before the success
                // handling runs.
                activity.onPaySuccess()
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val listener = value as ApiLiveData<List<TransferRecordBean>>.ListenerBuilder
                val activity = target as TransferRecordActivity
                // Success goes to ItemDispatchFunction kind 2 without the activity, failure to
                // TransferFailedAction, and completion to SyncActionFunction kind 8.
                listener.onSuccess = { ItemDispatchFunction(2).invoke(it) }
                listener.onFailed = TransferFailedAction(activity)
                listener.onComplete = { SyncActionFunction(activity, 8).invoke() }
            }
            8 -> {
                // Same app as the captured one, by storeAppId (the duplicate test of bringGameToFront).
                return (value as CustomAppBean).storeAppId == (target as CustomAppBean).storeAppId
            }
            9 -> {
                val dialog = target as YunLeftDIUILandDialog
                // A null delay throws on the !!.
                val delay = (value as Int?)!!
                // The warning view is shown at 250 ms or more and hidden otherwise.
                if (delay >= 250) {
                    dialog.binding?.let { showView(it.delayWarningView) }
                } else {
                    dialog.binding?.let { it.delayWarningView?.visibility = View.GONE }
                }
                // 显示的延迟限制在 0..999
                val shownDelay = if (delay <= 0) 0 else if (delay >= 999) 999 else delay
                // The colour comes from the raw delay, not the clamped one: a delay of 1500 is
                // shown as 999 but coloured by 1500.
                val color = BusinessKit.levelColor(delay, true)
                val context = dialog.requireContext()
                // With a delay of 120 this yields the prefix string, then a font tag in the level
                // colour holding "120 ms", which is rendered as HTML below.
                val text = String.format(
                    "%1\$s <font color='%2\$s'>%3\$s %4\$s</font>",
                    getStringFromContext(R.string.comm_delay_prefix, context),
                    color.parseColorOrTransparent(),
                    shownDelay,
                    "ms"
                )
                // The binding may be null once the dialog view is gone, in which case the text is
                // skipped.
                // valueFive is the panel's latency line (tv_left_dialog_fps).
                dialog.binding?.let { it.valueFive.text = HtmlCompat.fromHtml(text, 0) }
            }
            else -> {
                // The fallback branch wires all four callbacks of the article request to the
                // fragment.
                @Suppress("UNCHECKED_CAST")
                val builder = value as ApiLiveData<ArticleItemBean>.ListenerBuilder
                val fragment = target as ArticleFragment
                // Success goes to ActionCallback kind 5, empty to MiscActionFunction kind 9,
                // failure's code and message to ArticleToastCallback, and completion to
                // DispatchThunk kind 9.
                builder.onSuccess = { ActionCallback(fragment, 5).invoke(it) }
                builder.onEmpty = { MiscActionFunction(fragment, 9).invoke() }
                builder.onFailed = { code, msg -> ArticleToastCallback(fragment).invoke(code, msg) }
                builder.onComplete = { DispatchThunk(fragment, 9).invoke() }
            }
        }
        // Every kind except 0 and 8 ends here.
        return Unit
    }
}
