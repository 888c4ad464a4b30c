/*
 * Supplies ViewPager2 pages from the fragment list it holds, reading the page count from that list
 * on every call.
 */
package app.callback2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentStateListAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    val fragments: ArrayList<Fragment>,
) : FragmentStateAdapter(fm, lifecycle) {
        override fun getItemCount(): Int = fragments.size
        override fun createFragment(position: Int): Fragment {
            // Returns the stored instance rather than building a new fragment.
            return fragments[position]
        }
    }
