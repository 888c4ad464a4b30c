/*
 * Handles clicks by mode: mode 0 opens the commodity shop page, mode 1 calls launchMain, and any
 * other mode calls launcherSecurityPassword.
 */
package app.shop

import android.view.View
import app.click2.ClickDebounceUtils
import app.reward2.RewardPageViewTracker
import com.blankj.utilcode.util.ActivityUtils
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.mine.activity.LockScreenActivity
import com.ld.welfare.shop.LdShopCommodityActivity
import com.ld.obdeza.activity.TransferResultActivity

class NavigationClickListener(private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                RewardPageViewTracker.enterPage("game_benefits", "more_benefits", "", "")
                // This step needs a non-null view, and a null one throws NullPointerException. The
                // page view is tracked before the click is debounced.
                ClickDebounceUtils.disableBriefly(view!!)
                ActivityUtils.startActivity(LdShopCommodityActivity::class.java)
            }
            1 -> LauncherArouterHelper.launchMain()
            else -> LauncherArouterHelper.launcherSecurityPassword(false)
        }
    }
}
