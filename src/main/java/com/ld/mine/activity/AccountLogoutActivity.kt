package com.ld.mine.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.base.SwitchFunction0
import app.mine.listener.FragmentListAdapter
import app.viewbinding.FrameViewPagerBinding
import com.ld.mine.R
import com.ld.mine.fragment.AccountLogoutFragment1
import com.ld.mine.fragment.AccountLogoutFragment2
import com.ld.mine.fragment.AccountLogoutFragment3
import com.ld.mine.fragment.AccountLogoutFragment4

/**
 * Account deletion in four steps shown as pager pages: the notice and agreement, the condition
 * check, the final confirm and the result. The pages share this activity's AccountViewModel and
 * move between steps only through the calls below, never by swiping.
 */
class AccountLogoutActivity : AppCompatActivity() {

    val binding: FrameViewPagerBinding by lazy(LazyThreadSafetyMode.NONE) {
        val root = layoutInflater.inflate(R.layout.act_account_logout, null, false) as FrameLayout
        FrameViewPagerBinding(root, root.findViewById<ViewPager2>(R.id.vp_account_logout)!!)
    }

    /** The four step pages, built once; SwitchFunction0 case 5 wraps them in the pager adapter. */
    val itemsLazy: Lazy<List<Fragment>> = lazy(LazyThreadSafetyMode.NONE) {
        listOf(AccountLogoutFragment1(), AccountLogoutFragment2(), AccountLogoutFragment3(), AccountLogoutFragment4())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = SwitchFunction0(this, 5).invoke() as FragmentListAdapter
    }

    /** Step 1 agreed: moves on to the condition check. */
    fun logout() {
        toNextStep()
    }

    fun toNextStep() {
        val next = binding.viewPager.currentItem + 1
        if (next < itemsLazy.value.size) {
            binding.viewPager.currentItem = next
        }
    }

    /** The deletion request has answered: shows the result page. */
    fun handleLogoutResult() {
        binding.viewPager.currentItem = itemsLazy.value.size - 1
    }

    /** Back goes to the previous step; on the first step it leaves the screen. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val current = binding.viewPager.currentItem
        if (current > 0) {
            binding.viewPager.currentItem = current - 1
        } else {
            super.onBackPressed()
        }
    }
}
