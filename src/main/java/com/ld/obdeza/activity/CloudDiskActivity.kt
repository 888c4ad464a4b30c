/*
 * Runs the cloud disk upload screen, with a tab strip over a pager of fragments that the view
 * model supplies. initParams puts the folder id from the intent into the view model. initView
 * builds the pager and its tabs from the view model's show type and titles, and initData starts
 * both file loads. initViewObservable reacts to the yun pan result and to two events that reload
 * the lists. The show type set while building the pager is read again when the yun pan result
 * arrives.
 */
package com.ld.obdeza.activity

import app.callback.ActionDispatcherII
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.obdeza.R
import com.ld.obdeza.bean.CloudDiskShowType
import com.ld.obdeza.view.CustomUploadAppPagerTitleView
import event.EventCenter
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import app.callbacks2.CloudDiskTransmissionClick
import app.callbacks2.CloudDiskUploadClick
import app.callbacks2.ToolbarClickListener
import navigator.AbsNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import app.buy.price.TitledFragmentPagerAdapter
import com.ld.obdeza.databinding.ActCloudDiskBinding
import app.devicelist.CloudDiskViewModel

/**
 * 描述：上传云盘
 */
@Route(path = "/module_phone/cloud_disk")
class CloudDiskActivity : ViewBindingActivity<CloudDiskViewModel, ActCloudDiskBinding>(
    ActCloudDiskBinding::inflate
) {

    override fun getImmersionTitleBar(): View {
        return mBinding.topBar
    }

    override fun initData() {
        mViewModel.loadYunPanFiles()
        mViewModel.loadMineFiles(true)
    }


    override fun initParams() {
        super.initParams()
        // The extra under the key key_device_id becomes the folder id; it is null when the intent
        // or the extra is missing.
        mViewModel.folderId = intent?.getStringExtra("key_device_id")
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.topBar.setTitle(getString(com.ld.common.R.string.upload_cloud_disk))
        mBinding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        mBinding.topBar.addRightImageButton(R.mipmap.upload_transmission)
            .setOnClickListener(CloudDiskTransmissionClick())
        mBinding.rlUpload.setOnClickListener(CloudDiskUploadClick())
        mBinding.igUploadDelete.setOnClickListener(ToolbarClickListener(0))
        // Set the show type here, before createFragments on the next line receives it; the yun pan
        // observer also compares against it later.
        mViewModel.showType = CloudDiskShowType.SHOW_CLOUD_DISK
        val adapter = TitledFragmentPagerAdapter(
            supportFragmentManager,
            mViewModel.createFragments(mViewModel.showType).toMutableList<Fragment>(),
            mViewModel.uploadTitles.toMutableList()
        )
        val navigator = CommonNavigator(this)
        navigator.isSkimOver = true
        // The navigator draws one tab per entry in uploadTitles and looks up each tab's text by
        // its position, so the tab count follows the title list, not the fragment list.
        navigator.adapter = object : AbsNavigatorAdapter() {
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The dip values become pixels, so on a screen with density 2 the 4 dp line height
                // is 8 px.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                indicator.lineHeight =
                    UIUtil.dip2px(context, 4.0).toFloat()
                indicator.lineWidth =
                    UIUtil.dip2px(context, 16.0).toFloat()
                indicator.roundRadius =
                    UIUtil.dip2px(context, 2.0).toFloat()
                indicator.setColors(Color.parseColor("#FEAC4B"))
                return indicator
            }

            override fun getTitleView(index: Int, context: Context): IPagerTitleView {
                val titleView = CustomUploadAppPagerTitleView(context)
                titleView.setText(mViewModel.uploadTitles[index])
                titleView.setSelectedColor(
                    ContextCompat.getColor(
                        context,
                        R.color.black
                    )
                )
                titleView.setNormalColor(
                    ContextCompat.getColor(
                        context,
                        com.ld.common.R.color.color_757575
                    )
                )
                // A tap selects the matching page; ViewPagerHelper.bind below makes the strip
                // follow swipes.
                titleView.setOnClickListener { mBinding.viewPager.currentItem = index }
                return titleView
            }

            override fun getCount(): Int {
                return mViewModel.uploadTitles.size
            }

        }
        mBinding.viewPager.adapter = adapter
        mBinding.yunUploadTab.navigator = navigator
        ViewPagerHelper.bind(mBinding.yunUploadTab, mBinding.viewPager)
        // The limit equals the tab count, so with three titles every other page stays within the
        // limit and is kept alive.
        mBinding.viewPager.offscreenPageLimit = mViewModel.uploadTitles.size
    }


    override fun initViewObservable() {
        mViewModel.yunPanLiveData.observeWith(this) {
            // The delete icon is selected only while the show type is yun pan, and the dispatcher
            // runs only when the result carries data.
            onSuccess = {
                mBinding.igUploadDelete.isSelected = (mViewModel.showType == CloudDiskShowType.SHOW_YUN_PAN)
                mViewModel.afterChangedShowType()
                // The disk's use: used and total size, the ratio and its bar.
                it?.let { disk -> ActionDispatcherII(this@CloudDiskActivity, 4)(disk) }
            }
            // Failures only show the message; a null message appears as the text null through the
            // string template.
            onFailed = { errCode, errorMsg ->
                showToast("$errorMsg")
            }
        }

        // Each subscription goes to addDisposable; event 53 reloads the mine files with the same
        // true flag as initData, and event 55 reloads the yun pan files.
        addDisposable(EventCenter.createBuilder(53).apply {
            onEvent = {
                mViewModel.loadMineFiles(true)
            }
        }.build())

        addDisposable(EventCenter.createBuilder(55).apply {
            onEvent = {
                mViewModel.loadYunPanFiles()
            }
        }.build())
    }

    companion object {
        const val ZERO: Int = 0
    }

}
