/*
 * Supplies a ViewPager2 with pages from a fixed list of fragments, one page per list item in list
 * order.
 */
package ui.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(fm: FragmentManager, lifecycle: Lifecycle,fragmentList: List<Fragment>):
    FragmentStateAdapter(fm, lifecycle) {
    //fragment集合
    val fragments: List<Fragment>

    init {
        this.fragments = fragmentList
    }
    //通过位置获取fragment
    override fun createFragment(position: Int): Fragment {
        // Hands back the stored instance rather than building a new one. The position must be
        // within 0 until the list size.
        return this.fragments[position]
    }
    //显示多少个页面
    override fun getItemCount(): Int {
        return this.fragments.size
    }
}
