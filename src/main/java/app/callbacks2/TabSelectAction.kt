package app.callbacks2

import com.ld.common.bean.TabBean
import com.ld.obdeza.activity.ObdeZaBuyNewActivity

/** Page-selected callback of the buy page tabs: remembers the selected tab type in the activity's tabInfo. */
class TabSelectAction(
    private val tabInfo: Pair<Int?, List<TabBean>>,
    private val activity: ObdeZaBuyNewActivity
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val tabs = tabInfo.second
        activity.tabInfo = (tabs.getOrNull(position)?.type ?: tabInfo.first) to tabs
    }
}
