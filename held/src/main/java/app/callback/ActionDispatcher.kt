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
import app.pay.callback.ArticleToastCallback
import app.pay3.TransferFailedAction
import app.phone2.CountryPhoneHelper
import app.sync.preview.DispatchThunk
import app.track.ActionDispatchFunction
import app.track.ItemDispatchFunction
import app.util.BusinessKit
import com.ld.comm.api.bean.device.ObdeZaPayBean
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
 * One callback class serving many screens: kind selects the branch, and target and value must have
 * the types that branch casts to, or invoke throws ClassCastException.
 */
class ActionDispatcher(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> return (target as WelfareFragment).onShareRewardGranted(value as String)
            1 -> {
                CountryPhoneHelper.showCountryCode(target as CountryPhoneHelper, value as Country, 4)
            }
            2 -> {
                val items = value as List<TimerTaskBean>?
                val activity = target as DeviceTimerTaskActivity
                if (!items.isNullOrEmpty()) showView(activity.binding.ivTimerEdit)
                activity.adapter.setList(items)
            }
            3 -> {
                // A null list throws here.
                val items = (value as List<ConfigResult>?)!!
                val activity = target as IpProxyBatchUnbindActivity
                activity.binding.refreshLayout.finishRefresh()
                // An empty result shows the header as a clickable empty state and clears the list;
                // a non-empty one hides it and removes its click listener so it cannot fire while
                // hidden.
                if (items.isEmpty()) {
                    activity.binding.headerLayout.visibility = View.VISIBLE
                    activity.binding.refreshLayout.visibility = View.VISIBLE
                    activity.binding.subtitleText.visibility = View.GONE
                    activity.binding.headerLayout.setOnClickListener(ClickDispatcherF(activity, 7))
                    activity.adapter.setList(emptyList())
                } else {
                    activity.binding.headerLayout.visibility = View.GONE
                    activity.binding.headerLayout.setOnClickListener(null)
                    activity.binding.refreshLayout.visibility = View.VISIBLE
                    activity.binding.subtitleText.visibility = View.VISIBLE
                    activity.adapter.setList(items)
                }
                // The selection count resets to zero on every refresh, since the list is replaced.
                activity.updateSelectedCount(0)
            }
            4 -> {
                val name = value as String
                val activity = target as IpProxyListActivity
                activity.viewModel.getProxyDetail(name)
            }
            5 -> {
                val builder = value as ApiLiveData.ListenerBuilder<Any>
                val activity = target as NewbieOfferActivity
                builder.success = ActionDispatchFunction(activity, 4)
            }
            6 -> {
                val result = value as ObdeZaPayBean
                val activity = target as BuyDeviceActivity
                activity.onPaySuccess()
            }
            7 -> {
                val listener = value as ApiLiveData.ListenerBuilder<List<PhoneRecord.RecordsDTO>>
                val activity = target as TransferRecordActivity
                listener.success = ItemDispatchFunction(2)
                listener.failed = TransferFailedAction(activity)
                listener.complete = CodeFocusListener(activity, 8)
            }
            8 -> {
                return CustomDeviceInfo.customAppBean(target as CustomAppBean, value as CustomAppBean)
            }
            9 -> {
                val dialog = target as YunLeftDIUILandDialog
                val delay = (value as Int?)!!
                // The warning view is shown at 250 ms or more but never hidden again here.
                if (delay >= 250) {
                    dialog.binding?.let { showView(it.delayWarningView) }
                }
                // 显示的延迟限制在 0..999
                val shownDelay = if (delay <= 0) 0 else if (delay >= 999) 999 else delay
                // The color uses the raw delay, while the text uses the clamped one, e.g. 1500
                // shows 999 with the color for 1500.
                val color = BusinessKit.getDelayColor(delay, true)
                val context = dialog.requireContext()
                val text = String.format(
                    "%1\$s <font color='%2\$s'>%3\$s %4\$s</font>",
                    getStringFromContext(R.string.comm_delay_prefix, context),
                    parseColorOrTransparent(color),
                    shownDelay,
                    "ms"
                )
                // The binding may be null once the dialog view is gone, in which case the text is
                // skipped.
                dialog.binding?.let { it.delayText.text = HtmlCompat.fromHtml(text, 0) }
            }
            else -> {
                val builder = value as ApiLiveData.ListenerBuilder<List<ArticleBean>>
                val fragment = target as ArticleFragment
                builder.success = ActionCallback(fragment, 5)
                builder.empty = PriceFormatter(fragment, 9)
                builder.failed = ArticleToastCallback(fragment)
                builder.complete = DispatchThunk(fragment, 9)
            }
        }
        // Branches without their own result return Unit.
        return Unit
    }
}
