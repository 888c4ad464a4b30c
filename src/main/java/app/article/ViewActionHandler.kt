/*
 * Dispatches a payload to one of eight handlers chosen by kind, casting target and payload to the
 * types that case expects. The cases cover a failed second-level reply, closing the wishlist
 * screen, a restart confirmation dialog, the official message unread badge, a recharge balance
 * update, ping refreshes in two device lists, and reloading the APK list. A target or payload of
 * the wrong type throws ClassCastException at the cast.
 */
package app.article

import android.view.View
import android.widget.TextView
import app.buy.price.DeviceRefreshPayload
import app.callback.DelegateCallback0
import app.comment.action.SecondLevelReplyAction
import app.coroutine.getStringFromRes
import app.devicelist.OrderViewModel
import app.log.ServiceLocator
import app.util.DialogUtils
import com.ld.common.R
import com.ld.common.bean.ApiMyBalanceBean
import com.ld.common.bean.ObdeZaAreaPing
import com.ld.message.MyMessageActivity
import com.ld.message.bean.OfficialMessage
import com.ld.pay.ui.RechargeBalanceDialog
import com.ld.obdeza.activity.CustomMachineWishlistActivity
import com.ld.obdeza.activity.ObdeZaControlActivity
import com.ld.obdeza.bean.DeviceInfo
import com.ld.obdeza.fragment.CustomMachineFragment
import com.ld.obdeza.fragment.UploadApkFragment
import com.ld.obdeza.fragment.YunSubBuyFragment
import me.kang.engine.http.Result

class ViewActionHandler(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(payload: Any?) {
        when (kind) {
            0 -> run {
                val callback = target as SecondLevelReplyAction
                val errorResult = payload as Result<*>
                ServiceLocator.logError(null, "回复二级评论失败. cause: ${errorResult.msg}")
                // After the failure cause is logged, the reply action receives null instead of a
                // reply bean.
                callback.invoke(null)
            }

            1 -> run {
                val activity = target as CustomMachineWishlistActivity
                // The cast only checks the payload type; any payload other than Unit throws before
                // finish runs.
                val unit = payload as Unit
                activity.finish()
            }

            2 -> run {
                val activity = target as ObdeZaControlActivity
                val unit = payload as Unit
                val title = getStringFromRes(R.string.tip)
                // The confirmation is routed back to the activity through DelegateCallback0 with
                // code 2.
                DialogUtils.showSelectPtDialog(title, getStringFromRes(R.string.yun_phone_restart_tips), "", "", null, DelegateCallback0(activity, 2), 240)
            }

            3 -> run {
                val activity = target as MyMessageActivity
                @Suppress("UNCHECKED_CAST")
                val items = payload as List<OfficialMessage>?
                val unreadCount = items?.count { it.isRead == 0 } ?: 0
                // Only badge 0 is updated; a missing badge, or a badge view that is not a
                // TextView, is only logged.
                val badgeView = activity.badges.get(0)?.badgeView as? TextView
                if (badgeView != null) {
                    if (unreadCount == 0) {
                        // Making badgeView gone hides the badge when nothing is unread; otherwise the
                        // count is shown, for example 3 unread shows "3".
                        badgeView.visibility = View.GONE
                    } else {
                        badgeView.visibility = View.VISIBLE
                        badgeView.text = unreadCount.toString()
                    }
                } else {
                    ServiceLocator.logWarning("official tab badge view is null")
                }
            }

            4 -> run {
                val dialog = target as RechargeBalanceDialog
                val balanceBean = payload as ApiMyBalanceBean
                // usableDiamond becomes the dialog's balance before updateBalanceView redraws from
                // it.
                dialog.balance = balanceBean.usableDiamond
                dialog.updateBalanceView()
            }

            5 -> run {
                val fragment = target as CustomMachineFragment
                val areaPing = payload as ObdeZaAreaPing?
                if (areaPing == null) return
                fragment.getSelectedDeviceInfo()?.let {
                    // The ping written is the view model's current areaPingLiveData value, not the
                    // payload itself.
                    it.ping = (fragment.viewModel as OrderViewModel).areaPingLiveData.value
                    ServiceLocator.logBusinessLdap("CustomMachine refreshPing:${it.ping}")
                    val customItemIndex = fragment.adapter.findCustomDeviceIndex().second
                    // The second value of findCustomDeviceIndex is used as the adapter position; a
                    // negative index skips the redraw.
                    if (customItemIndex >= 0) {
                        fragment.adapter.notifyItemChanged(customItemIndex)
                    }
                }
            }

            6 -> run {
                val fragment = target as UploadApkFragment
                val forceRefresh = payload as Boolean
                // false only refreshes the list with false, while true reloads the APKs through
                // loadApks.
                if (!forceRefresh) {
                    fragment.refreshList(false)
                } else {
                    fragment.loadApks()
                }
            }

            else -> run {
                val fragment = target as YunSubBuyFragment
                val areaPing = payload as ObdeZaAreaPing?
                if (areaPing == null) return
                // Returns early on a null ping, as in kind 5, before the adapter is searched.
                val index = fragment.getPriceAdapter().findDeviceInfoIndex().second
                // getOrNull and the safe cast turn an out-of-range index, such as -1, or a row
                // that is not DeviceInfo into null, which is logged and skipped.
                val itemDevice = fragment.getPriceAdapter().data.getOrNull(index) as? DeviceInfo
                if (itemDevice == null) {
                    ServiceLocator.logWarning("itemDevice is null, ignore refresh ping")
                } else {
                    // As in kind 5, the ping comes from areaPingLiveData rather than from the
                    // payload.
                    itemDevice.ping = (fragment.viewModel as OrderViewModel).areaPingLiveData.value
                    ServiceLocator.logBusinessLdap("refreshPing:${itemDevice.ping}")
                    // Passes REFRESH_PING as the change payload for that row alone, rather than a
                    // plain item change.
                    fragment.getPriceAdapter().notifyItemChanged(index, DeviceRefreshPayload.REFRESH_PING)
                }
            }
        }
    }
}
