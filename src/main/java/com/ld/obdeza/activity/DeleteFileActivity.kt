/*
 * Shows the cloud-disk view model's fragments in a ViewPager under a tab strip of custom title
 * views, in delete mode. The view model's show type is set before the fragments are created from
 * it. The strip's tab count and labels come from uploadTitles, the same list handed to the pager
 * adapter. ViewPagerHelper forwards the pager's scroll and page changes to the strip, and tab
 * clicks go to a listener that holds the tab index. While open, the screen subscribes to event 54,
 * and when the view model reports loaded it posts event 53 with 0 as it is destroyed.
 */
package com.ld.obdeza.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.dispatch.ViewClickDispatcher3
import com.alibaba.android.arouter.facade.annotation.Route
import net.lucode.hackware.magicindicator.buildins.UIUtil
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.obdeza.R
import com.ld.obdeza.bean.CloudDiskShowType
import com.ld.obdeza.databinding.ActDeleteFileBinding
import com.ld.obdeza.view.CustomUploadAppPagerTitleView
import app.callbacks2.DeleteFileTabClickListener
import app.devicelist.CloudDiskViewModel
import app.dispatch2.DispatchListener
import event.EventCenter
import net.lucode.hackware.magicindicator.ViewPagerHelper
import navigator.AbsNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import app.buy.price.TitledFragmentPagerAdapter

@Route(path = "/module_phone/delete_file")
class DeleteFileActivity : ViewBindingActivity<CloudDiskViewModel, ActDeleteFileBinding>(
    ActDeleteFileBinding::inflate
) {

    override fun getImmersionTitleBar(): View {
        return mBinding.topBar
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            topBar.setTitle(getString(com.ld.common.R.string.upload_delete_files))
            topBar.addLeftBackImageButton().setOnClickListener(
                ViewClickDispatcher3(this@DeleteFileActivity, 6)
            )
            // Must come before createFragments, which is passed mViewModel.showType; setting it
            // afterwards would build the fragments for whatever type was set before.
            mViewModel.showType = CloudDiskShowType.DELETE_CLOUD_DISK
            val adapter = TitledFragmentPagerAdapter(
                supportFragmentManager,
                mViewModel.createFragments(mViewModel.showType)
                    .toMutableList<Fragment>(),
                mViewModel.uploadTitles.toMutableList()
            )
            val commonNavigator = CommonNavigator(this@DeleteFileActivity)
            commonNavigator.isSkimOver = true
            commonNavigator.adapter = object : AbsNavigatorAdapter() {
                // Counts titles, not fragments, so uploadTitles and the created fragment list must
                // have the same length for every tab to have a page.
                override fun getCount(): Int = mViewModel.uploadTitles.size

                override fun getTitleView(index: Int, context: Context): IPagerTitleView {
                    val clipPagerTitleView = CustomUploadAppPagerTitleView(context)
                    clipPagerTitleView.text = mViewModel.uploadTitles[index]
                    clipPagerTitleView.setSelectedColor(
                        ContextCompat.getColor(
                            context,
                            R.color.black
                        )
                    )
                    clipPagerTitleView.setNormalColor(
                        ContextCompat.getColor(
                            context,
                            com.ld.common.R.color.color_757575
                        )
                    )
                    clipPagerTitleView.setOnClickListener(
                        DeleteFileTabClickListener(this@DeleteFileActivity, index)
                    )
                    return clipPagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        // MODE_EXACTLY draws the line at the fixed lineWidth (16dp here) centred
                        // under the tab, instead of matching the title's width; the line is 4dp
                        // high with 2dp rounded ends.
                        mode = LinePagerIndicator.MODE_EXACTLY
                        lineHeight =
                            UIUtil.dip2px(context, 4.0)
                                .toFloat()
                        lineWidth =
                            UIUtil.dip2px(context, 16.0)
                                .toFloat()
                        roundRadius = UIUtil.dip2px(context, 2.0)
                            .toFloat()
                        setColors(Color.parseColor("#FEAC4B"))
                    }
                }
            }
            viewPager.setAdapter(adapter)
            yunUploadTab.navigator = commonNavigator
            ViewPagerHelper.bind(yunUploadTab, viewPager)
            // Keeps up to three pages on each side of the current one alive, so the fragments of
            // nearby tabs are not destroyed and recreated while paging.
            viewPager.offscreenPageLimit = 3
        }
    }

    override fun initData() {
    }

    override fun onDestroy() {
        // Event 53 is only announced when this screen's view model got as far as loading; leaving
        // earlier posts nothing.
        if (mViewModel.loaded) {
            EventCenter.instance().post(53, 0)
        }
        super.onDestroy()
    }

    override fun initViewObservable() {
        // Event 54 is wired to a DispatchListener holding this activity and code 1; the built
        // subscription goes through addDisposable rather than being kept in a field.
        addDisposable(
            EventCenter.builder(54)
                .apply {
                    listener = DispatchListener(
                        this@DeleteFileActivity,
                        1
                    )
                }
                .build()
        )
    }
}
