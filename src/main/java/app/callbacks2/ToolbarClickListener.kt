/*
 * Type 0 opens the delete-file screen; other types briefly disable the clicked view and open the
 * trade password screen.
 */
package app.callbacks2

import android.view.View
import app.click2.ClickDebounceUtils
import com.ld.common.arouter.LauncherArouterHelper

/**
 * Toolbar click event listener
 */
class ToolbarClickListener(
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only the non-zero path debounces, and it needs a non-null view because of v!!.
        when (type) {
            0 -> LauncherArouterHelper.launcherDeleteFile()
            else -> {
                // 防抖处理
                ClickDebounceUtils.disableBriefly(v!!)
                // 交易密码
                LauncherArouterHelper.launcherSecurityPassword(true)
            }
        }
    }
}
