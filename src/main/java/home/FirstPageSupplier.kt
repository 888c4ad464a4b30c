package home

import androidx.fragment.app.Fragment
import com.brireria.cloudphonenet.ui.activity.main.adapter.MainPagerAdapter
import com.ld.common.arouter.FragmentArouterHelper

/**
 * 首页第 1 个 tab（Home）：首页（云手机列表）；路由或类都找不到时是 EmptyFragment。
 */
class FirstPageSupplier : MainPagerAdapter.FragmentSupplier {
    override fun createFragment(): Fragment = FragmentArouterHelper.getHomeFrag()
}
