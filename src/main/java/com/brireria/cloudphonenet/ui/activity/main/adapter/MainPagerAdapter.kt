package com.brireria.cloudphonenet.ui.activity.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 首页 ViewPager2 的适配器：每个页面由一个 [FragmentSupplier] 在第一次显示时创建。
 *
 * [fragments] 与页面一一对应，页面创建后填入，未创建的页面为 null（首页预热读取它）。
 */
class MainPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val suppliers: List<FragmentSupplier>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /** 创建页面 fragment */
    fun interface FragmentSupplier {
        fun createFragment(): Fragment
    }

    val fragments: MutableList<Fragment?> = MutableList(suppliers.size) { null }

    override fun getItemCount(): Int = suppliers.size

    override fun createFragment(position: Int): Fragment {
        val fragment = suppliers[position].createFragment()
        fragments[position] = fragment
        return fragment
    }
}
