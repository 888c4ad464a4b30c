/*
 * Feeds a fixed list of fragments to a ViewPager2 pager, one page per entry, in list order.
 */
package com.ld.mine.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class AccountLogoutAdapter(fmAct: FragmentActivity,
                           private val list: List<Fragment>) : FragmentStateAdapter(fmAct) {

    override fun getItemCount(): Int = list.size

    /**
     * The pager asks only for positions from 0 to one below list.size, as reported by
     * getItemCount.
     */
    override fun createFragment(position: Int): Fragment = list[position]
}
