package home

import androidx.fragment.app.Fragment
import com.brireria.cloudphonenet.ui.activity.main.adapter.MainPagerAdapter
import com.ld.common.arouter.FragmentArouterHelper

/**
 * 首页第 3 个 tab（Help）：帮助（发现）；路由或类都找不到时是 EmptyFragment。
 */
class ThirdPageSupplier : MainPagerAdapter.FragmentSupplier {
    override fun createFragment(): Fragment = FragmentArouterHelper.getHelpFrag()
}
