/*
 * Hands a fragment list to a ViewPager2 through FragmentStateAdapter, one page per element in list
 * order.
 */
package app.callback2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    val fragments: ArrayList<Fragment>,
) : FragmentStateAdapter(fm, lifecycle) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            // The position is a direct index, so a position past the list end throws
            // IndexOutOfBoundsException.
            return fragments[position]
        }
}
