/*
 * Long-pressing opens the floating menu anchored at frameTwo, returning true so the long press
 * counts as consumed.
 */
package app.callbacks2

import android.view.View
import com.ld.obdeza.activity.ObdeZaControlActivity

/**
 * 长按事件
 */
class MoreMenuLongClickListener(
    val activity: ObdeZaControlActivity
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        // 调用更多菜单点击事件
        activity.showFloatingMenu(activity.viewBinding().frameTwo)
        return true
    }
}
