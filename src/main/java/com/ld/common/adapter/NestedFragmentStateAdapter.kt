/*
 * Pages a fixed list of fragments inside a parent fragment's ViewPager2. createFragment returns
 * the stored instance for each position, and the list's size sets the page count.
 */
package com.ld.common.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

@Suppress("unused")
class NestedFragmentStateAdapter(
    pagerList: List<Fragment>,
    fa: Fragment,
) : FragmentStateAdapter(fa) {

    /**
     * 存放Fragment的List
     */
    private val fragmentList: List<Fragment> = pagerList

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

}
