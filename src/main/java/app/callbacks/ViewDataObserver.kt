/*
 * Holds observers for several screens in one class: kind picks the branch and target is cast to
 * that branch's screen or function. Most branches update views from the observed value: the logout
 * result, the recall list, an error toast or the selected device record. Others call back or
 * register an onSuccess handler on an ApiLiveData builder. The default wallet branch builds a
 * custom-price grade from a pair of amount and per-country data. It then resets selections,
 * rebuilds the grade and pay channel lists, binds a new pay channel adapter, logs the choice and
 * refreshes prices, in that order.
 */
package app.callbacks

import android.util.Pair
import com.ld.common.R
import com.ld.common.bean.CountryAmountData
import com.ld.common.bean.GoogleLocalPrice
import com.ld.common.bean.Grade
import com.ld.common.bean.PhoneRsp
import com.ld.mine.R as MineR
import com.ld.mine.fragment.AccountLogoutFragment4
import com.ld.pay.ui.WalletActivity
import com.ld.smile.internal.LDException
import com.ld.obdeza.activity.IpProxyBatchUnbindDeviceActivity
import com.ld.obdeza.activity.RenewActivity
import com.ld.obdeza.activity.ObdeZaAuthorizeActivity
import com.ld.obdeza.activity.ObdeZaControlActivity
import com.brireria.cloudphonenet.ui.recall.RecallActivity
import app.callbacks.DispatchFunction1 as ItemClickRouter
import app.coroutine.getStringFromRes
import app.coroutine.hideView
import app.coroutine.showView
import app.livedata.ApiLiveData
import com.ld.mine.databinding.FragmentAccountLogout4Binding
import app.pay.ui.PayChannelAdapter
import payment.AmountSelectedEvent
import app.welfare.records.UiActionHandler as RenewCallbacks
import app.callbacks2.DataReadyCallback as SelectRouter
import app.util.LocationUtils
import money.MoneyUtils

/**
 * Observers for view-model data and events; [kind] selects which observer runs on [target].
 */
class ViewDataObserver(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = target as AccountLogoutFragment4
                val success = o as Boolean
                val ivFal4Flag = (fragment.binding as FragmentAccountLogout4Binding).flagIcon
                // success picks the icon and the text. The subtext is shown only on success and
                // hidden otherwise, so a later failure hides a subtext shown earlier.
                ivFal4Flag.setImageResource(
                    if (success) MineR.drawable.ic_mine_success else MineR.drawable.ic_mine_failed
                )
                val tvFal4ResultText = (fragment.binding as FragmentAccountLogout4Binding).resultText
                tvFal4ResultText.text = getStringFromRes(
                    if (success) R.string.logout_step4_request_success else R.string.logout_step4_request_failed
                )
                if (success) {
                    val tvFal5ResultSubtext = (fragment.binding as FragmentAccountLogout4Binding).resultSubtext
                    tvFal5ResultSubtext.showView()
                } else {
                    val tvFal5ResultSubtext = (fragment.binding as FragmentAccountLogout4Binding).resultSubtext
                    tvFal5ResultSubtext.hideView()
                }
                return Unit
            }
            1 -> {
                val activity = target as RecallActivity
                val list = o as List<Any>?
                val lazy = activity.loadingPopupLazy
                // The loading popup is dismissed only while it is showing, before the list is
                // replaced; the list may be null and goes to setList unchanged.
                if (lazy.value.isShow) {
                    lazy.value.dismiss()
                }
                activity.recallAdapterLazy.value.setList(list)
                return Unit
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Boolean) -> Any?).invoke(true)
                return Unit
            }
            3 -> {
                val activity = target as IpProxyBatchUnbindDeviceActivity
                val e = o as LDException
                val message = e.message
                // A fixed text stands in when the exception has no message.
                activity.showToast(message ?: "load fail")
                return Unit
            }
            4 -> {
                val activity = target as RenewActivity
                @Suppress("UNCHECKED_CAST")
                val builder = o as ApiLiveData<Any?>.ListenerBuilder
                // Only onSuccess is set; each success value goes to a new RenewCallbacks of kind
                // 2. This branch returns null, while the others return Unit.
                builder.onSuccess = { RenewCallbacks(activity, 2).invoke(it) }
                return null
            }
            5 -> {
                val activity = target as ObdeZaAuthorizeActivity
                // The max value is set up before the selected device is refreshed.
                activity.initAdderMaxValue()
                activity.refreshSelectedDevice()
                return Unit
            }
            6 -> {
                val activity = target as ObdeZaControlActivity
                val bean = o as PhoneRsp.RecordsBean
                // postValue allows this to run off the main thread; observers receive the record
                // on a later main-thread pass.
                activity.viewModel.currentRecord.postValue(bean)
                return Unit
            }
            else -> {
                val activity = target as WalletActivity
                val pair = o as Pair<*, *>?
                val second = pair?.second as List<*>?
                val data = if (second != null) {
                    // The country entry is the first whose normalized countryCode equals the
                    // selected region code, ignoring case. A null pair, a null list or no match
                    // leaves data null.
                    second.firstOrNull {
                        LocationUtils.normalizeCountry((it as CountryAmountData).countryCode)
                            .equals(LocationUtils.getSelectedRegionCode(activity), ignoreCase = true)
                    } as CountryAmountData?
                } else {
                    null
                }
                val mViewModel = activity.mViewModel
                // With no matching entry or no grades, a fresh Grade() becomes the custom grade,
                // so the steps below always have a grade to mark.
                mViewModel.currentGrade = data?.grades?.firstOrNull() ?: Grade()
                activity.mViewModel.currentGrade?.isCustomPrice = true
                activity.mViewModel.currentGrade?.isSelect = true
                // pair.first is read as hundredths: 1999 becomes 19.99 before MoneyUtils formats
                // it. This line needs a non-null pair.
                activity.mViewModel.currentGrade?.price =
                    MoneyUtils.fromFloat((pair!!.first as Number).toFloat() / 100.0f).toString()
                // Clearing isSelect on the old entries first leaves the custom grade as the only
                // selected one.
                for (grade in activity.mViewModel.totalGradeList) {
                    (grade as Grade).isSelect = false
                }
                // totalGradeList is rebuilt as gradeList followed by the custom grade, which
                // always sits last.
                activity.mViewModel.totalGradeList.clear()
                activity.mViewModel.totalGradeList.addAll(activity.mViewModel.gradeList)
                activity.mViewModel.totalGradeList.add(activity.mViewModel.currentGrade)
                // Pay channels come only from the custom grade; when it lists none, the list ends
                // up empty.
                activity.mViewModel.payChannelList.clear()
                activity.mViewModel.payChannelList.addAll(
                    activity.mViewModel.currentGrade?.supportPayChannels ?: ArrayList()
                )
                // A new adapter is built over the refreshed list each time, but it is attached to
                // rvPayType only after the first channel is preselected and the event is logged.
                activity.payTypeAdapter = PayChannelAdapter(
                    activity.mViewModel.payChannelList,
                    { ItemClickRouter(activity, 7).invoke() as GoogleLocalPrice? },
                    SelectRouter(activity, 1),
                )
                activity.mViewModel.payChannelList.firstOrNull()?.isSelect = true
                val countryCode = LocationUtils.getSelectedRegionCode(activity)
                // as? yields null when first is not an Int, for example a Long amount.
                val first = pair?.first as? Int
                val channels = activity.mViewModel.payChannelList.toList()
                activity.logOnBackground(AmountSelectedEvent(countryCode, pair, data, first, channels))
                activity.mBinding.rvPayType.adapter = activity.payTypeAdapter
                // Price text, the Google price query and the recharge list refresh all follow the
                // adapter swap; the loading dialog is cancelled last.
                activity.updatePriceText()
                activity.queryGooglePrices(data?.grades)
                activity.rechargeAdapter?.notifyDataSetChanged()
                activity.cancelLoadingDialog()
                return Unit
            }
        }
    }
}
