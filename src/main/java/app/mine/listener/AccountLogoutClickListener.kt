/*
 * Opens AccountLogoutActivity on click, after handing the clicked view to
 * ClickDebounceUtils.disableBriefly; nothing is passed to the started activity.
 */
package app.mine.listener

import android.view.View
import app.click2.ClickDebounceUtils
import com.blankj.utilcode.util.ActivityUtils
import com.ld.mine.activity.AccountLogoutActivity

/**进入注销页面 */
internal class AccountLogoutClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        ClickDebounceUtils.disableBriefly(view)
        ActivityUtils.startActivity(AccountLogoutActivity::class.java)
    }
}
