/*
 * A second click router keyed by kind. It handles dismiss and cancel actions on popups, closes the
 * IP proxy purchase screen, forwards preview clicks, sends the user from the wallet to the shop,
 * and clears the login code field. Every kind above 6 clears the login code field.
 */
package app.dispatch

import android.view.View
import app.click2.ClickDebounceUtils
import app.layoutbinding.LoginBinding
import app.wallet2.WalletPageTracker
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.library.virtual.PopVaTips
import com.ld.pay.ui.WalletActivity
import com.ld.welfare.pop.PopWelfareInfo
import com.ld.obdeza.activity.IpProxyPurchaseActivity
import com.ld.obdeza.activity.PreViewActivity
import com.ld.obdeza.pop.PopGroup
import com.ld.obdeza.pop.SyncGridViewPopup
import com.brireria.cloudphonenet.ui.activity.LoginMobileActivity

/** 按 kind 分发的点击回调. */
class ClickDispatcher2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(p0: View) { when (kind) {
        0 -> PopGroup.handleManageClick(target as PopGroup, p0)
        1 -> SyncGridViewPopup.onDismissClick(target as SyncGridViewPopup, p0)
        2 -> PopVaTips.onLeftClick(target as PopVaTips, p0)
        3 -> PopWelfareInfo.dismissOnClick(target as PopWelfareInfo, p0)
        4 -> (target as IpProxyPurchaseActivity).finish()
        5 -> (target as PreViewActivity).onViewClicked(p0)
        6 -> {
            // Tracks the click and briefly disables the view, opens the shop with "wallet", then
            // finishes the wallet activity.
            val activity = target as WalletActivity
            WalletPageTracker.trackClick("add_device")
            ClickDebounceUtils.disableBriefly(p0)
            LauncherArouterHelper.launcherShop("wallet")
            activity.finish()
        }
        else -> ((target as LoginMobileActivity).mBinding as LoginBinding).codeInput.text.clear()
    } }
}
