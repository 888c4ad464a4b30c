/*
 * Launches account management through LauncherArouterHelper on click, first passing the view to
 * ClickDebounceUtils.disableBriefly; it holds no state.
 */
package app.mine.listener

import android.view.View
import app.click2.ClickDebounceUtils
import com.ld.common.arouter.LauncherArouterHelper

/**
 * 进入账号管理
 */
internal class AccountManagerClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        ClickDebounceUtils.disableBriefly(view)
        LauncherArouterHelper.launchAccountManager()
    }
}
