package home

import androidx.fragment.app.Fragment
import com.brireria.cloudphonenet.ui.activity.main.adapter.MainPagerAdapter
import com.ld.common.arouter.FragmentArouterHelper

/**
 * 首页第 4 个 tab（Mine）：我的；路由或类都找不到时是 EmptyFragment。
 */
class FourthPageSupplier : MainPagerAdapter.FragmentSupplier {
    override fun createFragment(): Fragment = FragmentArouterHelper.getMineFrag()
}
