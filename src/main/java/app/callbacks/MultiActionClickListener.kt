/*
 * Routes a click to one of several screen actions chosen by kind, casting target to the type that
 * case expects. Any kind outside 0 to 4 treats target as NewMineDeviceActivity and finishes it. A
 * target of the wrong type for its kind throws ClassCastException only when the click arrives.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import app.click2.ClickDebounceUtils
import app.wallet2.WalletPageTracker
import com.ld.mine.activity.AccountLogoutActivity
import com.ld.mine.activity.NewMineDeviceActivity
import com.ld.mine.fragment.AccountLogoutFragment3
import com.ld.pay.ui.RechargeRecordActivity
import com.ld.pay.ui.WalletActivity
import com.ld.web.ui.WebActivity
import com.ld.obdeza.sync.preview.SyncFollowerPreviewDialog
import com.linecorp.linesdk.dialog.SendMessageDialog

/**
 * Consolidated click listeners, selected by [kind].
 */
class MultiActionClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // If requireActivity throws because the fragment is detached, or the host is not an
            // AccountLogoutActivity, the click does nothing after debouncing.
            0 -> { with(target as AccountLogoutFragment3) { ClickDebounceUtils.disableBriefly(v); val logoutActivity = try { requireActivity() as? AccountLogoutActivity } catch (e: Exception) { null }; logoutActivity?.onBackPressed() } }
            1 -> with(target as WebActivity) { onBackPressed() }
            2 -> with(target as SyncFollowerPreviewDialog) { dismissAllowingStateLoss() }
            3 -> (target as SendMessageDialog).dismiss()
            // Reports the bill page view, debounces the view, then opens the recharge record
            // screen.
            4 -> with(target as WalletActivity) { WalletPageTracker.reportPageView("bill"); ClickDebounceUtils.disableBriefly(v); startActivity(Intent(this, RechargeRecordActivity::class.java)) }
            else -> with(target as NewMineDeviceActivity) { finish() }
        }
    }
}
