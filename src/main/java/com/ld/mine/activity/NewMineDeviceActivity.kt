/*
 * Shows the user's devices as tabbed pages: a ViewPager2 holds the fragments, and a MagicIndicator
 * CommonNavigator draws one title tab for each entry in titles. The two widgets are linked by
 * hand: pager events reach the indicator through pageChangeListener, and tab clicks go through
 * DeviceTabClickListener. initData requests the device list from the view model, and
 * initViewObservable subscribes to its orderBy and moreRecords data through FunctionObserver. The
 * page callback registered in initView is removed again in onDestroy.
 */
package com.ld.mine.activity

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.MultiActionClickListener
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.base.mui.customui.alphaview.MUIAlphaImageButton
import com.ld.common.R
import com.ld.mine.view.CustomPageTitleView
import app.dispatch.ButtonClickDispatcher
import app.dispatch.CallbackDispatcher3
import factory.ValueFactory
import app.device3.getDeviceList
import app.mine.listener.DeviceTabClickListener
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import app.callbacks2.CallbackDispatch
import ui.pager.FragmentListAdapter
import app.shop.ColorLazyInit
import navigator.AbsNavigatorAdapter
import app.trace.TraceTracker
import app.util.LocaleUtils
import com.ld.mine.databinding.ActNewMineDeviceBinding
import app.device3.DeviceListViewModel

class NewMineDeviceActivity :
    ViewBindingActivity<DeviceListViewModel, ActNewMineDeviceBinding>(MineDeviceBindingInflater) {

    /**
     * Built on first use without locking, so it must only be touched from the main thread; the tab
     * count and the tab texts both come from this list.
     */
    val titles: MutableList<String> by lazy(LazyThreadSafetyMode.NONE, ColorLazyInit(this, 3) as () -> MutableList<String>)
    /**
     * Page i of the pager is expected to match titles[i], because pager positions are forwarded to
     * the indicator unchanged; both lists need the same length and order.
     */
    private val fragments: List<Fragment> by lazy(LazyThreadSafetyMode.NONE, ValueFactory(8))
    var navigator: CommonNavigator? = null

    var sortButton: MUIAlphaImageButton? = null

    // Forwards pager events to the tab indicator
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            mBinding.tabMineDevice.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            mBinding.tabMineDevice.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            mBinding.tabMineDevice.onPageSelected(position)
        }
    }

    override fun getImmersionTitleBar(): View = mBinding.topBar

    override fun initData() {
        mViewModel.getDeviceList(LocaleUtils.getLocaleCode(this) ?: "en")
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.topBar.setTitle(getString(R.string.my_device2))
        // Defaults to false when the extra is absent, so in that case no tab shows the red dot.
        val hasRedGot = intent.getBooleanExtra("hasRedGot", false)
        val button = mBinding.topBar.addRightImageButton(R.mipmap.ic_right_descending_order)
        button.setOnClickListener(ButtonClickDispatcher(this, 9))
        sortButton = button
        mBinding.topBar.addLeftBackImageButton().setOnClickListener(MultiActionClickListener(this, 5))
        val pagerAdapter = FragmentListAdapter(supportFragmentManager, lifecycle, fragments)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.run {
            isSkimOver = true
            isAdjustMode = true
            // Computed once and used as both the left and the right padding of every title view.
            val padding = AutoSizeUtils.dp2px(this@NewMineDeviceActivity, 20F)
            adapter = object : AbsNavigatorAdapter() {

                override fun getCount(): Int = titles.size

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    // MODE_EXACTLY draws the line at lineWidth, so every tab's underline is 20dp
                    // wide and 4dp high with 3dp rounded corners, whatever the width of the title.
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    indicator.lineHeight = AutoSizeUtils.dp2px(context, 4F).toFloat()
                    indicator.lineWidth = AutoSizeUtils.dp2px(context, 20F).toFloat()
                    indicator.roundRadius = AutoSizeUtils.dp2px(context, 3F).toFloat()
                    indicator.setColors(Color.parseColor("#FEAC4B"))
                    return indicator
                }

                override fun getTitleView(index: Int, context: Context): IPagerTitleView {
                    // Every tab but the first may show the red dot
                    val titleView = CustomPageTitleView(
                        index != 0 && hasRedGot,
                        context,
                        Rect(padding, 0, padding, 0),
                        false,
                        14F,
                        14F
                    )
                    titleView.text = titles[index]
                    titleView.setSelectedColor(ContextCompat.getColor(context, com.ld.mine.R.color.black))
                    titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_757575))
                    if (!titleView.hasOnClickListeners()) {
                        titleView.setOnClickListener(
                            DeviceTabClickListener(this@NewMineDeviceActivity, index)
                        )
                    }
                    return titleView
                }
            }
        }
        navigator = commonNavigator
        mBinding.vpMineDevice.setAdapter(pagerAdapter)
        mBinding.tabMineDevice.setNavigator(commonNavigator)
        mBinding.vpMineDevice.registerOnPageChangeCallback(pageChangeListener)
        // Keeps up to two pages on each side of the current one created; with the first tab
        // selected, pages 1 and 2 stay alive.
        mBinding.vpMineDevice.offscreenPageLimit = 2
    }

    override fun initViewObservable() {
        // Both observers are bound to this activity's lifecycle, so LiveData stops delivering to
        // them once the activity is destroyed.
        mViewModel.orderBy.observe(this, FunctionObserver(CallbackDispatch(this, 3)))
        mViewModel.moreRecords.observe(this, FunctionObserver(CallbackDispatcher3(this, 7)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the callback registered in initView, so the pager no longer forwards events to
        // this activity's indicator.
        mBinding.vpMineDevice.unregisterOnPageChangeCallback(pageChangeListener)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, not only on first display.
        TraceTracker.trackPageLeave("my_devices")
    }

    companion object {
        /** Value 0 read by the lazy factories before they build this page's tab titles. */
        const val DEFAULT_FLAG = 0
    }

}
