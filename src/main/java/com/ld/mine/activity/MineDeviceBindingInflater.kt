/*
 * Inflates the device-list layout and builds its binding by hand, looking up the tab indicator,
 * top bar and view pager in turn, and throws a NullPointerException naming the first view that is
 * missing.
 */
package com.ld.mine.activity

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.ld.base.mui.bar.TopBarLayout
import com.ld.mine.R
import net.lucode.hackware.magicindicator.MagicIndicator
import support.ViewFinder
import com.ld.mine.databinding.ActNewMineDeviceBinding

object MineDeviceBindingInflater : (LayoutInflater) -> ActNewMineDeviceBinding {
    override fun invoke(layoutInflater: LayoutInflater): ActNewMineDeviceBinding {
        val inflate = layoutInflater.inflate(R.layout.act_new_mine_device, null, false)
        // viewId always holds the ID of the lookup in progress, so when one returns null the
        // message names that view; for example, a missing top bar reports the resource name of
        // R.id.top_bar.
        var viewId = R.id.tab_mine_device
        val magicIndicator = ViewFinder.findChildViewById(viewId, inflate) as MagicIndicator?
        if (magicIndicator != null) {
            viewId = R.id.top_bar
            val topBarLayout = ViewFinder.findChildViewById(viewId, inflate) as TopBarLayout?
            if (topBarLayout != null) {
                viewId = R.id.vp_mine_device
                val viewPager2 = ViewFinder.findChildViewById(viewId, inflate) as ViewPager2?
                if (viewPager2 != null) {
                    return ActNewMineDeviceBinding(inflate as ConstraintLayout, magicIndicator, topBarLayout, viewPager2)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(viewId)))
    }
}
