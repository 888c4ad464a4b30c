/*
 * Adapts a fixed list of fragments to ViewPager2 pages. Position N shows fragmentList[N], and the
 * page count is the list size.
 */
package com.ld.common.vp

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ld.common.server.ServerManager

class CommonVp2Adapter(fm: FragmentManager,
                        lifecycle: Lifecycle,
                        private val fragmentList: List<Fragment>) : FragmentStateAdapter(fm, lifecycle) {



    /**
     * Returns null for an out-of-range index instead of throwing, after logging the error message.
     */
    fun getCurrentFragment(index: Int):Fragment?{
         return try {
            fragmentList[index]
        }catch (e:Throwable){
            ServerManager.logError("common-vp-adapter getCurFrag has crash:${e.message}")
            null
        }
    }
    /**
     * Returns the existing list entry rather than building a new fragment, so each position always
     * maps to the same fragment object.
     */
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }

}
