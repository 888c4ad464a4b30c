package com.ld.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 初始化不支持增加和删除的ViewPager2 Adapter
 */
class CommonFragmentStateAdapter(
    pagerList: List<Fragment>, private val fa: FragmentActivity
) : FragmentStateAdapter(fa) {

    /**
     * 存放Fragment的List
     */
    private val fragmentList: List<Fragment> = pagerList

    /**
     * The list is fixed at construction, so the page count never changes while the adapter lives.
     */
    override fun getItemCount(): Int {
        return fragmentList.size
    }

    /**
     * Returns the page the pager holds at index (after a recreation, the one it restored), else the
     * instance from the list; an index outside the list throws.
     */
    fun getFragment(index: Int): Fragment {
        return fa.supportFragmentManager.findFragmentByTag("f" + getItemId(index)) ?: fragmentList[index]
    }

    /**
     * Hands back the stored instance instead of creating a new one. A page the pager restored after
     * a recreation is kept, and this is not asked for it.
     */
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }
}
