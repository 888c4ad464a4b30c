/*
 * Serves two click roles, chosen by the constructor. The wallet constructor sets type 0 and
 * reports a purchase as paid (mode 1) or consumed (mode 2). The discover constructor sets type 1,
 * moves the discover fragment's pager to page mode and logs a tab click event.
 */
package app.pay3

import android.view.View
import app.pay.callback.DiscoverTabAdapter
import app.report.reportEvent
import com.android.billingclient.api.Purchase
import com.ld.cloud.sdk.report.LdAnalytics
import com.ld.help.fragment.NewDiscoverFragment
import com.ld.pay.ui.WalletActivity

class WalletPurchaseClickListener : View.OnClickListener {

    // 0: wallet purchase report, 1: discover tab switch
    private val type: Int

    private val mode: Int

    /**
     * target and extra hold either activity and purchase or fragment and tab adapter, and onClick
     * casts them according to type.
     */
    private val target: Any

    private val extra: Any

    constructor(
        mode: Int,
        activity: WalletActivity,
        purchase: Purchase
    ) {
        type = 0
        this.mode = mode
        target = activity
        extra = purchase
    }

    constructor(
        fragment: NewDiscoverFragment,
        mode: Int,
        tabAdapter: DiscoverTabAdapter
    ) {
        type = 1
        target = fragment
        this.mode = mode
        extra = tabAdapter
    }

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = target as WalletActivity
                val purchase = extra as Purchase
                // Modes other than 1 and 2 make the click do nothing.
                when (mode) {
                    1 -> activity.mViewModel.reportPaySucceed(purchase)
                    2 -> activity.mViewModel.reportConsumeSucceed(purchase)
                    else -> {}
                }
            }
            else -> {
                val fragment = target as NewDiscoverFragment
                with(fragment.mBinding) {
                    // In this role, mode doubles as the pager page index.
                    viewpager.setCurrentItem(mode)
                }
                // This mapping differs from TabClickListener's: here 1 is "notice" and no index
                // maps to "faq".
                val tagName = when (mode) {
                    0 -> "tutorial"
                    1 -> "notice"
                    else -> "unknown"
                }
                LdAnalytics.getInstance().reportEvent("articlePageTab_click", tagName)
            }
        }
    }
}
