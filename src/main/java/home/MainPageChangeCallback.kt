package home

import androidx.viewpager2.widget.ViewPager2
import com.brireria.cloudphonenet.ui.activity.main.MainActivity

/**
 * 首页翻页后让底部导航选中同一个 tab（页面也可能由深链或 page_index 切换）。
 */
class MainPageChangeCallback(private val activity: MainActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.syncTabSelection()
    }
}
