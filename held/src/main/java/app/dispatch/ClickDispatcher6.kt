package app.dispatch

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.blankj.utilcode.util.Utils
import com.facebook.login.widget.ToolTipPopup
import com.ld.common.R
import com.ld.mine.activity.AboutLdActivity
import com.ld.mine.activity.SettingActivity
import com.ld.obdeza.activity.IpProxyBatchBindActivity
import com.ld.obdeza.activity.IpProxyListActivity
import com.ld.obdeza.activity.MultiOperationActivity
import com.ld.obdeza.adapter.CustomBuyPriceAdapter
import com.ld.obdeza.fragment.AuthorizePhoneListFragment
import com.ld.obdeza.pop.PopIpProxyHelp
import com.ld.obdeza.pop.PopSubsConfirmOrder
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog
import com.ld.obdeza.view.AnnouncementView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.BottomListPopupView
import app.device2.EventTracker
import app.globals.ToastHelper
import app.buy.price.CustomSearchItemBinder

class ClickDispatcher6(val target: Any, val branch: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (branch) {
            0 -> PopSubsConfirmOrder.onBuyClick(target as PopSubsConfirmOrder, v)
            1 -> ToolTipPopup.b(target as ToolTipPopup, v)
            2 -> AnnouncementView.hideFromClick(target as AnnouncementView, v)
            3 -> {
                val dialog = target as SyncMasterPreviewDialog
                // The new state is computed once and used both for the callback and for the
                // resume/pause call, so the two never disagree.
                val nextState = !dialog.isGroupSyncing
                dialog.onSyncToggle?.invoke(nextState)
                if (nextState) {
                    dialog.resumeGroupSync()
                } else {
                    dialog.pauseGroupSync()
                }
            }
            4 -> (target as IpProxyBatchBindActivity).toggleSelectAll()
            5 -> (target as IpProxyListActivity).run {
                PopIpProxyHelp.showPopup(this) {
                    mViewModel.requestIpList(refresh = true, showLoading = false)
                }
            }
            6 -> (target as MultiOperationActivity).onViewClicked(v)
            7 -> run {
                val adapter = ((target as CustomSearchItemBinder).adapter as? CustomBuyPriceAdapter)?.itemListener
                EventTracker.trackCustomGame("game_search")
                adapter?.onCustomSearchClick()
                Unit
            }
            8 -> (target as AboutLdActivity).run {
                val content = mBinding.detailText.text
                // cast throws if the service is not a ClipboardManager instead of yielding null.
                val cm = ClipboardManager::class.java.cast(Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE))
                // The app package name is the clip label; the copied text is the detail text as
                // shown.
                cm.setPrimaryClip(ClipData.newPlainText(Utils.getApp().packageName, content))
                ToastHelper.show(getString(R.string.toast_copy_succeed))
                Unit
            }
            9 -> (target as SettingActivity).run {
                val info = PopupInfo()
                info.a = true
                info.b = true
                info.c = true
                info.d = true
                info.e = null
                info.f = null
                info.h = 15.0f
                info.i = false
                info.k = true
                info.l = true
                info.m = 0
                info.n = true
                info.o = true
                info.p = true
                info.q = false
                info.r = false
                info.s = 0
                // The popup height is capped at 80% of the value returned by a(), e.g. 2000 gives
                // 1600.
                info.g = (com.blankj.utilcode.util.b0_2.a() * 0.8).toInt()
                // The displayed order matches languages, so the selected index maps straight back
                // to that list.
                val names = mViewModel.languages.value.map { it.name }.toTypedArray()
                val popup: BasePopupView = BottomListPopupView(this, 0, 0).setStringData(null, names, null)
                    .setCheckedPosition(-1).setOnSelectListener(SelectListenerDispatcher(this, 6))
                popup.popupInfo = info
                popup.show()
                Unit
            }
            else -> (target as AuthorizePhoneListFragment).toggleSelectAll()
        }
    }
}
