/*
 * Shows two PushFilesFragment tabs in a view pager below a top bar. If the launching intent
 * carries a MineFileRecord under "key_file_record", it is kept on the view model and copied into
 * both fragments' arguments. One fragment is given NEW_YUN_PHONE_LIST_URL and the other
 * BORROW_PHONE_LIST_URL as their list request URL. Tab titles come from the view model's tabTitles
 * and are matched to the fragments by position.
 */
package com.ld.obdeza.activity

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import app.buy.price.TitledFragmentPagerAdapter
import app.device.DeviceApiConfig
import app.callbacks2.PushFilesPagerAdapter
import app.devicelist.PhoneListViewModel

import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.base.arch.base.android.BaseApplication
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.R
import com.ld.common.bean.MineFileRecord
import com.ld.common.databinding.ActPushFilesBinding
import com.ld.web.ui.ClickHandler
import com.ld.obdeza.fragment.PushFilesFragment

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import net.lucode.hackware.magicindicator.ViewPagerHelper

@Route(path = "/module_phone/push_my_files")
class PushFilesActivity :
    ViewBindingActivity<PhoneListViewModel, ActPushFilesBinding>(
        ActPushFilesBinding::inflate
    ) {

    override fun getImmersionTitleBar(): View {
        return mBinding.topBar
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.topBar.setTitle(getString(R.string.choose_device)).setTextSize(18f)
        mBinding.topBar.addLeftBackImageButton().setOnClickListener(ClickHandler(this, 6))
        val fileRecord = intent.getParcelableExtra<MineFileRecord>("key_file_record")
        // A missing extra leaves currentRecord unchanged rather than clearing it.
        if (fileRecord != null) {
            mViewModel.currentRecord = fileRecord
        }
        val fragmentManager = supportFragmentManager
        val viewModel = mViewModel
        val myFragment = PushFilesFragment().apply {
                    arguments = Bundle().apply {
                        putString(
                            "key_push_file_request_url",
                            DeviceApiConfig.NEW_YUN_PHONE_LIST_URL
                        )
                        // The record argument is only added when present, so each fragment may
                        // receive just the URL.
                        if (viewModel.currentRecord != null) {
                            putParcelable("key_file_record", viewModel.currentRecord)
                        }
                    }
                }
        val borrowFragment = PushFilesFragment().apply {
                    arguments = Bundle().apply {
                        putString(
                            "key_push_file_request_url",
                            DeviceApiConfig.BORROW_PHONE_LIST_URL
                        )
                        if (viewModel.currentRecord != null) {
                            putParcelable("key_file_record", viewModel.currentRecord)
                        }
                    }
                }
        // The order sets the tab positions: index 0 is the NEW_YUN_PHONE_LIST_URL fragment and
        // index 1 is the borrow list, aligned with the titles list.
        val fragments = mutableListOf<Fragment>(myFragment, borrowFragment)
        val titles = mViewModel.tabTitles.toMutableList()
        val pagerAdapter = TitledFragmentPagerAdapter(
            fragmentManager,
            fragments,
            titles
        )
        // The navigator is built with the application instance as its context, while its adapter
        // receives this activity.
        val navigator = CommonNavigator(BaseApplication.instance).apply {
                isSkimOver = true
                adapter = PushFilesPagerAdapter(this@PushFilesActivity)
            }
        mBinding.viewPager.adapter = pagerAdapter
        mBinding.pushTab.setNavigator(navigator)
        // Binding links indicator and pager so page swipes move the tab indicator. It runs after
        // both the pager adapter and the navigator are set.
        ViewPagerHelper.bind(mBinding.pushTab, mBinding.viewPager)
        // With only two pages, a limit of 1 keeps both fragments alive while switching tabs.
        mBinding.viewPager.offscreenPageLimit = 1
    }

    override fun initData() {

    }

    override fun initViewObservable() {

    }
}
