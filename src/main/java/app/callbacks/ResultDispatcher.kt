/*
 * Routes result callbacks from several screens through one function object. The kind, fixed at
 * construction, picks the branch, which casts the target and argument and then updates lists,
 * popups, captions, view-model fields or a tracking payload. Kind 0 returns the fragment's own
 * result, all others return Unit, and kinds above 6 use the official-message branch. Mismatched
 * types fail with ClassCastException at the first cast.
 */
package app.callbacks

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.Fragment
import app.callbacks2.ResultCallbackAction
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.common.R
import com.ld.common.bean.MessageInfo
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.message.fragment.SysOfficialFragment
import com.ld.mine.fragment.MineFragment
import com.ld.pay.ui.BuyDeviceActivity
import com.ld.welfare.bean.RechargeOrderBean
import com.ld.welfare.exchange.ExchangeSelectActivity
import com.ld.obdeza.activity.ChangeBAEActivity
import com.ld.obdeza.activity.IpProxyBatchBindActivity
import com.ld.obdeza.activity.ObdeZaBuyNewActivity
import com.ld.obdeza.fragment.IBuyFragment
import com.ld.obdeza.pop.PopOnlyConfirm
import log.logBusinessLdap
import log.logErrorMessage
import databinding.OfficialBinding
import org.json.JSONArray
import org.json.JSONObject
import app.device2.LoginTracker
import app.coroutine.getStringFromContext
import app.coroutine.hideView
import app.coroutine.showView
import com.ld.comm.api.bean.wallet.TransferRecordBean
import app.wallet3.TransferViewModel
import ui.binding3.LottieContentBinding
import ui.binding3.TabPagerWithTopBarBinding

class ResultDispatcher(val target: Any, val kind: Int) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> return (target as MineFragment).onEditModeChanged(p1 as Boolean)

            1 -> {
                // Here the target is the message list and the argument is a JSON object filled in
                // place with the page view id, the login status and an array of each message's
                // msgLogId, in list order.
                val ids = target as ArrayList<MessageInfo>

                val params = p1 as JSONObject

                params.put("page_view_id", LoginTracker.pageViewId)
                params.put(
                    "login_status",
                    LoginTracker.getLoginStatus()
                )

                val array: JSONArray = JSONArray().apply {
                    ids.forEach { put(it.msgLogId) }
                }
                params.put("message_id", array)

                return Unit
            }

            2 -> {
                val activity = target as ExchangeSelectActivity
                val data = p1 as List<RechargeOrderBean>?

                if (activity.loadingPopup.isShow) {
                    activity.loadingPopup.smartDismiss()
                }
                activity.orderAdapter.setList(data)

                return Unit
            }

            3 -> {
                val activity = target as ChangeBAEActivity

                val response = p1 as LDResultWrapper<*>

                // The loading popup is closed before either outcome is shown.
                if (!activity.loadingPopup.isDismiss) {
                    activity.loadingPopup.smartDismiss()
                }

                val isOk = response.isOk()

                if (isOk) {
                    val tips = getStringFromContext(R.string.bind_account_change_success, activity)
                    val content =
                        getStringFromContext(R.string.bind_account_change_content, activity)

                    // On success, the confirm popup runs ResultCallbackAction kind 0 with the
                    // response and activity once confirmed. On failure the server message is
                    // toasted, with a fixed text when that message is null.
                    val callback = ResultCallbackAction(0, response, activity)
                    PopOnlyConfirm.show(activity, tips, content) { callback() }
                } else {
                    activity.showToast(response.msg ?: "change fail, empty resp")
                }

                return Unit
            }

            4 -> {
                val activity = target as IpProxyBatchBindActivity
                val addList = p1 as List<*>

                val textView = (activity.binding as LottieContentBinding).captionText

                if (addList.isEmpty()) {
                    textView.text = activity.getString(R.string.ip_proxy_please_select_bind_device)
                } else {
                    // The count is coloured at its first occurrence in the formatted text. With 3
                    // devices the span covers the first "3", and if the digits are absent the text
                    // is shown uncoloured.
                    val totalText =
                        activity.getString(R.string.ip_proxy_select_device_count, addList.size)
                    val spannableString = SpannableString(totalText)
                    val numStr = addList.size.toString()
                    val startIndex = totalText.indexOf(numStr)
                    if (startIndex >= 0) {
                        spannableString.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FFB83D")),
                            startIndex, startIndex + numStr.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    textView.text = spannableString
                }

                return Unit
            }

            5 -> {
                val activity = target as ObdeZaBuyNewActivity
                val data = p1 as? ObdeZaPriceBean?
                val binding = activity.binding

                (binding as TabPagerWithTopBarBinding).tabPager.getCurrentFragment()?.run {
                    // The selection is handled only when the current tab fragment is an
                    // IBuyFragment still added to its host. Otherwise an error is logged and
                    // nothing is refreshed.
                    if (this is IBuyFragment && (this as? Fragment)?.isAdded == true) {
                        // 选中套餐
                        val selectPriceDesc = data?.cardTypeDesc
                        val selectPackageId = data?.showPriceName
                        val isSubs = data?.isAutoRenew
                        val priceId = data?.id

                        val priceType = data?.priceType

                        val autoPay = data?.autopay

                        // A null price bean logs every field as null and the tier count as 0.
                        val size = data?.tierPrices?.size ?: 0

                        val type = obtainSelectRealType()
                        val area = obtainSelectArea()
                        val os = obtainSelectDeviceOsVersion()

                        val buffer = StringBuilder()
                        buffer.append("选中套餐: ")
                            .append(selectPriceDesc).append(" ")
                            .append(selectPackageId).append(" isSubs:")
                            .append(isSubs).append(" ")
                            .append(priceId).append(", priceType:")
                            .append(priceType).append(", autopay:")
                            .append(autoPay).append(", tierSize:")
                            .append(size).append(", realType:")
                            .append(type).append(", area:")
                            .append(area).append(", os:")
                            .append(os)
                        // The log line joins the chosen price fields with the fragment's selected
                        // type, area and OS version, and the buy button is refreshed afterwards.
                        logBusinessLdap(buffer.toString())

                        activity.refreshBuyButton()
                        return Unit
                    }
                }
                logErrorMessage("frag null or not added, ignore sellout logic.")
                return Unit
            }

            6 -> {
                val activity = target as BuyDeviceActivity
                // The records list is stored on the view model as given, and no screen update
                // happens here.
                val deviceBeans = p1 as ArrayList<TransferRecordBean>
                (activity.mViewModel as TransferViewModel).records =
                    deviceBeans
                return Unit
            }

            else -> {
                val fragment = target as SysOfficialFragment

                val data = p1 as List<MessageInfo>?

                fragment.adapter.setList(data)
                // The empty view follows the adapter's data after setList, so a null or empty list
                // shows it.
                val flEmptyView = (fragment.binding as OfficialBinding).emptyView.flEmptyView
                if (fragment.adapter.data.isEmpty()) {
                    flEmptyView.showView()
                } else {
                    flEmptyView.hideView()
                }
                // Every delivery, empty or not, posts 0 on the point_user_read_msg event bus
                // channel.
                LiveEventBus.get("point_user_read_msg", Int::class.java).post(0)
                return Unit
            }
        }
    }
}
