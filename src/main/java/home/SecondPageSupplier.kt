package home

import androidx.fragment.app.Fragment
import com.brireria.cloudphonenet.ui.activity.main.adapter.MainPagerAdapter
import com.ld.common.arouter.FragmentArouterHelper

/**
 * 首页第 2 个 tab（Reward）：福利；路由或类都找不到时是 EmptyFragment。
 */
class SecondPageSupplier : MainPagerAdapter.FragmentSupplier {
    override fun createFragment(): Fragment = FragmentArouterHelper.getWelFragment()
}
