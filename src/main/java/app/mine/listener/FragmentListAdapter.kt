/*
 * Backs a ViewPager2 with a given fragment list; the page count is the list size and position n
 * returns list[n].
 */
package app.mine.listener

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(fmAct: FragmentActivity, private val list: List<Fragment>) :
    FragmentStateAdapter(fmAct) {

    override fun getItemCount(): Int = list.size

    override fun createFragment(position: Int): Fragment = list[position]

}
