package app.banner

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ld.base.arch.base.android.BaseDialogFragment

/**
 * Serves pagerList as ViewPager2 pages under the dialog's child fragment manager and lifecycle.
 * The page count is the list size, and position indexes the list directly.
 */
class DeviceGroupPagerAdapter(@JvmField val pagerList: ArrayList<Fragment>, fa: BaseDialogFragment) :
    FragmentStateAdapter(fa.childFragmentManager, fa.lifecycle) {
    override fun getItemCount(): Int {
        return pagerList.size
    }

    override fun createFragment(position: Int): Fragment {
        return pagerList[position]
    }
}
