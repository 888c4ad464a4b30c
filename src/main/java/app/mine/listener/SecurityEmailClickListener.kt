/*
 * Opens the security email screen through LauncherArouterHelper on click, first passing the view
 * to ClickDebounceUtils.disableBriefly.
 */
package app.mine.listener

import android.view.View
import app.click2.ClickDebounceUtils
import com.ld.common.arouter.LauncherArouterHelper

/**密保邮箱点击事件 */
internal class SecurityEmailClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        ClickDebounceUtils.disableBriefly(view)
        LauncherArouterHelper.launchAboutSecurityEmail()
    }
}
