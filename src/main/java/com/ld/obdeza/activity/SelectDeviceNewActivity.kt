/*
 * Hosts a three-tab device selection screen in which a ViewPager2 shows one
 * SelectDeviceNewFragment per tab and a MagicIndicator CommonNavigator mirrors the pager.
 * PageChangeListener forwards every scroll and selection event to the indicator, records
 * currentPage, and calls notifySelectCount on the fragment for the newly selected tab.
 * SelectCountEvent messages from LiveEventBus then rewrite the top bar title with the selected
 * count and switch the select-all radio image. The screen finishes on its back button or on an
 * EventCenter event subscribed with code 11.
 */
package com.ld.obdeza.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity2
import event.EventCenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.bean.SelectCountEvent
import app.callbacks.MultiEventClickListener
import com.ld.obdeza.fragment.SelectDeviceNewFragment
import com.ld.web.ui.ClickHandler
import ui.binding3.TabPagerBinding2
import app.log.ServiceLocator
import app.callbacks2.DeviceTabAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.devicelist.PagedDeviceListViewModel

@Route(path = "/module_phone/select_new")
class SelectDeviceNewActivity :
    BaseActivity2<TabPagerBinding2, PagedDeviceListViewModel>(TabPagerBinding2::inflate) {

    companion object {
        const val defaultPage = 0
    }

    class ViewPagerAdapter(fragmentActivity: SelectDeviceNewActivity) :
        FragmentStateAdapter(fragmentActivity) {
        /**
         * Filled only by createFragment and keyed by tab position, so a position whose fragment
         * has not been created yet has no entry.
         */
        val fragments = SparseArray<SelectDeviceNewFragment>()

        override fun createFragment(position: Int): Fragment {
            val fragment = SelectDeviceNewFragment().apply {
                arguments = Bundle().apply {
                    // The tab type passed to each fragment is its page index, 0 to 2.
                    putInt("tab_type", position)
                }
            }
            fragments.put(position, fragment)
            return fragment
        }

        override fun getItemCount(): Int {
            return 3
        }
    }

    private inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            ServiceLocator.log(null, "SelectDevice page selected: $position")
            currentPage = position
            binding.indicator.onPageSelected(position)

            // The lookup can return null for a page not created yet, so notifySelectCount is only
            // called when the fragment exists.
            val fragment = viewPagerAdapter.fragments[position]
            fragment?.notifySelectCount()
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            binding.indicator.onPageScrollStateChanged(state)
        }
    }

    private val pageChangeListener = PageChangeListener()
    /**
     * Assigned in initView, so it must not be read before initView runs.
     */
    lateinit var viewPagerAdapter: ViewPagerAdapter

    var currentPage = defaultPage

    override fun getImmersionTitleBar(): View {
        return binding.topBar
    }

    override fun initView() {
        super.initView()

        binding.topBar.apply {
            val backButton = addLeftBackImageButton()
            backButton.setOnClickListener {
                finish()
            }
            setTitle(getString(R.string.ip_proxy_select_device))
        }

        viewPagerAdapter = ViewPagerAdapter(this)
        binding.pager.adapter = viewPagerAdapter
        // With only three pages, a limit of 3 lets ViewPager2 keep every page near the current
        // one, so fragments are kept rather than rebuilt when switching tabs.
        binding.pager.offscreenPageLimit = 3
        binding.pager.isUserInputEnabled = true
        binding.pager.registerOnPageChangeCallback(pageChangeListener)


        val adapter = DeviceTabAdapter(this)
        val commonNavigator = CommonNavigator(this).apply {
            isAdjustMode = true
            leftPadding = 0
            rightPadding = 0
            isSkimOver = false
            isEnablePivotScroll = true
            this.adapter = adapter
        }

        binding.indicator.setNavigator(commonNavigator)

        // Posting waits until the indicator's queued work runs, and false jumps straight to page 0
        // with no scroll animation.
        binding.indicator.post {
            binding.pager.setCurrentItem(defaultPage, false)
        }
        // Set right away because the posted page change, and its callback, runs later.
        currentPage = defaultPage

        binding.contentLayout.setOnClickListener(MultiEventClickListener(this, 4))

        binding.titleText.setOnClickListener(ClickHandler(this, 7))
    }

    @SuppressLint("SetTextI18n")
    override fun initViewObservable() {
        super.initViewObservable()

        LiveEventBus.get(SelectCountEvent::class.java).observe(this) { event ->
            binding.topBar.setTitle("已选择${event.count}台设备")
            updateSelectAll(event.selectAll)
        }

        val builder = EventCenter.subscribe(11)
        builder.consumer = { finish() }
        addDisposable(builder.build())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is an inner class holding this activity, so it is removed from the pager
        // when the activity is destroyed.
        binding.pager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    /**
     * The selected state and the drawable change together, using radio_cy_sel when true and
     * radio_cy_nor when false.
     */
    fun updateSelectAll(isSelectAll: Boolean) {
        binding.backButton.isSelected = isSelectAll
        binding.backButton.setImageResource(
            if (isSelectAll) R.drawable.radio_cy_sel else R.drawable.radio_cy_nor
        )
    }
}
