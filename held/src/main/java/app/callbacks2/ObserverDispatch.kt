/*
 * Handles LiveData changes for two screens, choosing the behaviour by the kind given to the
 * constructor. Kind 0 treats the owner as the device-selection screen and the value as a
 * selection-count event, and updates the select-all label and checkbox. Any other kind treats the
 * owner as the main screen. Owner and value are cast without checks, so a kind that does not match
 * the owner throws a ClassCastException on the first change.
 */
package app.callbacks2

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.log.ServiceLocator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.bean.SelectCountEvent
import com.ld.obdeza.activity.SelectDeviceNewActivity
import com.brireria.cloudphonenet.ui.activity.main.MainActivity
import com.brireria.cloudphonenet.ui.view.LightBottomBar
import ui.binding3.TabPagerBinding2

class ObserverDispatch(private val owner: AppCompatActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val activity = owner as SelectDeviceNewActivity
                val event = value as SelectCountEvent
                // The total is the item count of the fragment on the current page, and it falls
                // back to 0 if the fragment, its adapter or its list is null.
                val total = activity.viewPagerAdapter.fragments.get(activity.currentPage)?.adapter?.u?.size ?: 0
                val selected = event.count
                (activity.binding as TabPagerBinding2).subtitleText.text = if (selected == 0) activity.getString(R.string.select_all) else activity.getString(R.string.select_all).plus("(").plus(selected).plus(")")
                ServiceLocator.logWithTag(null, "当前选中的item数:".plus(selected).plus(",总数:").plus(total))
                // Select-all shows as checked only when every item is selected. For example, 3 of
                // 3 gives true, while 0 of 0 gives false, so an empty page is never checked.
                activity.updateSelectAll(selected != 0 && selected == total)
            }
            else -> {
                val activity = owner as MainActivity
                // A null value does nothing. Any other value switches to the reward tab and posts
                // null on the bus channel.
                if (value != null) {
                    activity.switchTab(LightBottomBar.Tab.TAB_REWARD)
                    LiveEventBus.get("event_wel_check_state", Boolean::class.javaObjectType).post(null)
                }
            }
        }
    }
}
