/*
 * Turns View clicks into actions on many different screens and popups: target holds the receiver
 * and branch picks what the click does, from forwarding the clicked View to a handler to building
 * and showing a whole popup. Branches whose handler takes the View pass it on; the rest ignore it.
 */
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
import app.device2.PurchaseTracker
import app.globals.ToastUtils2
import app.buy.price.CustomBuyInfoAdapter

class ClickDispatcher6(val target: Any, val branch: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (branch) {
            0 -> PopSubsConfirmOrder.onBuyClick(target as PopSubsConfirmOrder, v)
            1 -> (target as ToolTipPopup).dismiss() // the tool tip's own click: the SDK dismisses it
            2 -> AnnouncementView.hideFromClick(target as AnnouncementView, v)
            3 -> {
                val dialog = target as SyncMasterPreviewDialog
                // The new state is the opposite of the current syncing flag; the listener hears it
                // before the dialog resumes or pauses group sync.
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
                PopIpProxyHelp.show(this) {
                    // A refresh of the first page without the pull-to-refresh animation.
                    viewModel.initPage(refresh = true)
                    requestPage()
                }
            }
            6 -> (target as MultiOperationActivity).onViewClicked(v)
            7 -> run {
                // The safe cast gives null when the adapter is not a CustomBuyPriceAdapter or has
                // no listener; the search event is still tracked, but the click then does nothing
                // else.
                val adapter = ((target as CustomBuyInfoAdapter).adapter as? CustomBuyPriceAdapter)?.itemListener
                PurchaseTracker.trackCustomGame("game_search")
                adapter?.onCustomSearchClick()
                Unit
            }
            8 -> (target as AboutLdActivity).run {
                // The detail text is copied to the clipboard with the app's package name as the
                // clip label, and a success toast follows.
                val content = mBinding.detailText.text
                val cm = ClipboardManager::class.java.cast(Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE))
                cm.setPrimaryClip(ClipData.newPlainText(Utils.getApp().packageName, content))
                ToastUtils2.showToast(getString(R.string.toast_copy_succeed))
                Unit
            }
            9 -> (target as SettingActivity).run {
                // Popup options are set one by one: back press and outside touch dismiss it, a
                // shadow is drawn without blur, it moves up for the keyboard and focuses its edit
                // text, and it is not destroyed on dismiss.
                val info = PopupInfo()
                info.isDismissOnBackPressed = true
                info.isDismissOnTouchOutside = true
                info.autoDismiss = true
                info.hasShadowBg = true
                info.atView = null
                info.touchPoint = null
                info.borderRadius = 15.0f
                info.hasBlurBg = false
                info.isMoveUpToKeyboard = true
                info.isRequestFocus = true
                info.maxWidth = 0
                info.autoFocusEditText = true
                info.hasNavigationBar = true
                info.enableDrag = true
                info.isDestroyOnDismiss = false
                info.keepScreenOn = false
                info.shadowBgColor = 0
                // The popup height is capped at 80% of the screen height, e.g. 2000 gives
                // 1600.
                info.maxHeight = (com.blankj.utilcode.util.ScreenUtils.getScreenHeight() * 0.8).toInt()
                // Each row shows the name of one repository entry in list order, so a row position
                // equals that entry's index in lazyRepository.value.
                val names = mViewModel.lazyRepository.value.map { it.name }.toTypedArray()
                val popup: BasePopupView = BottomListPopupView(this, 0, 0).setStringData(null, names, null)
                    .setCheckedPosition(-1).setOnSelectListener(MultiCallbackDispatcher(this, 6))
                popup.popupInfo = info
                popup.show()
                Unit
            }
            else -> (target as AuthorizePhoneListFragment).toggleSelectAll()
        }
    }
}
