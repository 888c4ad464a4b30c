/*
 * Hosts a MagicIndicator and a ViewPager2, builds one fragment per TabBean and keeps the indicator
 * in step with the pager. registerCompat creates the fragments by reflection, puts each TabBean in
 * the fragment arguments under LD_TAB_VP_KEY and wraps them in a FragmentStateListAdapter. It also
 * builds a CommonNavigator whose title view class depends on the tab style and registers one
 * shared page-change callback. That callback passes each event to the indicator first and then to
 * the caller's optional lambdas. unRegister drops the lambdas and the callback. On the first
 * registration only, the pager's touch slop is enlarged by reflection.
 */
package com.ld.common.ui.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.ChangeTabViewPagerBinding
import app.callback2.FragmentStateListAdapter
import app.callback2.TabPagerClickListener
import log.logBusinessLdap
import navigator.AbsNavigatorAdapter
import com.ld.common.bean.TabBean
import java.io.Serializable
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class LdTabViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Replaced on every registerCompat and null before the first one; getCurrentFragment and
     * getFragmentAt read its fragment list.
     */
    @JvmField
    var tabAdapter: FragmentStateListAdapter? = null

    /**
     * Inflated into this view on first access.
     */
    val binding by lazy { inflateBinding(context, this) }
    private var externalOnPageSelected: ((Int) -> Unit)? = null
    private var externalOnPageScrolled: ((Int, Float, Int) -> Unit)? = null
    private var externalOnPageScrollStateChange: ((Int) -> Unit)? = null
    /**
     * Prevents compounding: without it, a second registerCompat would multiply the slop again,
     * giving 5 × 5 = 25 times the default.
     */
    private var scrollSlopApplied = false

    /**
     * A single instance, so registerCompat can unregister and re-register it without stacking
     * duplicate callbacks.
     */
    private val safePagerListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            binding.indicatorView.onPageScrollStateChanged(state)
            externalOnPageScrollStateChange?.invoke(state)
        }

        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
            binding.indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels)
            externalOnPageScrolled?.invoke(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            binding.indicatorView.onPageSelected(position)
            externalOnPageSelected?.invoke(position)
        }

    }

    /**
     * Reads ViewPager2's private mRecyclerView field and multiplies that RecyclerView's
     * mTouchSlop. For example, a slop of 8 px with slopNum 5 becomes 40 px of movement before a
     * drag starts paging. Any reflection failure is ignored and the default slop stays.
     */
    private fun setVpScrollSlop(slopNum: Int = 3) {
        var field =
            try {
                binding.phonePayVp.javaClass.getDeclaredField("mRecyclerView")
            } catch (e: Throwable) {
                null
            }
        field?.let {
            try {
                it.isAccessible = true
                val recyclerView: RecyclerView = it.get(binding.phonePayVp) as RecyclerView
                // The same variable is reused to hold the second field.
                field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
                field?.isAccessible = true
                field?.set(recyclerView, (field?.get(recyclerView) as Int) * slopNum)
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Both scroll checks come from the pager, so parents asking this layout get the pager's
     * answer.
     */
    override fun canScrollHorizontally(direction: Int) =
        binding.phonePayVp.canScrollHorizontally(direction)

    override fun canScrollVertically(direction: Int) =
        binding.phonePayVp.canScrollVertically(direction)

    /**
     * Returns null when no adapter is set or the current item is outside the created list.
     */
    fun getCurrentFragment(): Fragment? {
        val index = binding.phonePayVp.currentItem
        return tabAdapter?.fragments?.getOrNull(index)
    }

    fun getFragmentAt(position: Int): Fragment? {
        return tabAdapter?.fragments?.getOrNull(position)
    }

    /**
     * Callbacks registered straight on this pager do not go through the indicator sync.
     */
    fun getViewPager() = binding.phonePayVp

    /**
     * @param selectType 初始选中的 tab 类型
     * @param pair 额外放入 fragment 参数的 key、value
     * @param onFragmentCreate 每个 fragment 创建后的回调
     */
    fun registerCompat(
        fm: FragmentManager, lifecycle: Lifecycle,
        fragmentClazz: Class<out Fragment>,
        tabList: List<TabBean>,
        isAdjustMode: Boolean = true,
        onPageScrolled: ((Int , Float , Int ) -> Unit)? = null,
        onPageSelected: ((Int) -> Unit)? = null,
        onPageScrollStateChange: ((Int) -> Unit)? = null,
        selectType: Int? = null,
        pair: Pair<String, Serializable>? = null,
        onFragmentCreate: ((Fragment) -> Unit)? = null,
        useNewIndicator: Boolean = false,
        tabStyle: Int = STYLE_CAPSULE,
        customFragmentClazz: Class<out Fragment>? = null,
        customType: Int? = null
    ) {
        // Stored before the adapter and callback are set, so events fired during setup reach the
        // caller's lambdas.
        externalOnPageSelected = onPageSelected
        externalOnPageScrolled = onPageScrolled
        externalOnPageScrollStateChange = onPageScrollStateChange

        val fragments = arrayListOf<Fragment>()
        tabList.forEach { data ->
            val clazzName =
                if (customType == data.type && customFragmentClazz != null) customFragmentClazz else fragmentClazz
            // Needs a no-arg constructor; if that fails, the exception aborts the whole
            // registration.
            val obj = clazzName.getDeclaredConstructor().newInstance()
            val bundle = Bundle()
            bundle.putSerializable(LD_TAB_VP_KEY, data)
            if (pair != null) {
                // Stored after the TabBean, so a pair whose key equals LD_TAB_VP_KEY overwrites
                // it.
                bundle.putSerializable(pair.first, pair.second)
            }
            logBusinessLdap(
                "registerCompat: key[LD_TAB_VP_KEY], data:$data，" + " fragment:$obj"
            )
            obj.arguments = bundle
            fragments.add(obj)
            // Runs before the adapter exists, while the fragment is not yet attached.
            onFragmentCreate?.invoke(obj)
        }
        tabAdapter = FragmentStateListAdapter(fm, lifecycle, fragments)

        CommonNavigator(context).apply {
            leftPadding = 0
            rightPadding = 0
            isSkimOver = false
            this.isAdjustMode = isAdjustMode
            // Reselect-on-layout makes the navigator apply the current selection again after each
            // layout pass.
            isReselectWhenLayout = true
            isFollowTouch = false
            isEnablePivotScroll = true
            isIndicatorOnTop = true

            adapter = object : AbsNavigatorAdapter() {

                // Equals tabList.size, because exactly one fragment is made per tab.
                override fun getCount() = fragments.size

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LdTabPagerIndicator(context)
                }

                override fun getTitleView(index: Int, context: Context): IPagerTitleView {
                    // Only STYLE_LINE picks the line view; any other value, STYLE_CAPSULE
                    // included, uses the capsule view, which is the only one that gets
                    // useNewIndicator.
                    return if (tabStyle == STYLE_LINE) {
                        LdTabLinePagerTitleView(context, tabList[index]).apply {
                            setOnClickListener(TabPagerClickListener(index, this@LdTabViewPager))
                        }
                    } else {
                        LdTabPagerTitleView(context, tabList[index], useNewIndicator).apply {
                            setOnClickListener(TabPagerClickListener(index, this@LdTabViewPager))
                        }
                    }
                }

            }
        }.also {
            binding.indicatorView.navigator = it
        }

        if (fragments.size > 0) {
            // Keeps every page alive; an empty list is skipped because ViewPager2 rejects a limit
            // of 0.
            binding.phonePayVp.offscreenPageLimit = fragments.size
        }
        binding.phonePayVp.adapter = tabAdapter
        // Removing first makes repeated registerCompat calls leave exactly one callback attached.
        binding.phonePayVp.unregisterOnPageChangeCallback(safePagerListener)
        binding.phonePayVp.registerOnPageChangeCallback(safePagerListener)
        if (selectType != null) {
            // The first tab with a matching type wins; with no match the pager stays on its
            // current item, and the jump is not animated.
            tabList.firstOrNull { it.type == selectType }?.let {
                val pos = tabList.indexOf(it)
                if (pos != -1 && pos < tabList.size) {
                    binding.phonePayVp.setCurrentItem(pos, false)
                }
            }
        }
        // Runs last, after the adapter is set on the pager.
        if (!scrollSlopApplied) {
            setVpScrollSlop(5)
            scrollSlopApplied = true
        }
    }

    /**
     * Leaves the adapter, fragments and navigator in place; only the callbacks are removed.
     */
    fun unRegister() {
        externalOnPageSelected =null
        externalOnPageScrolled = null
        externalOnPageScrollStateChange = null
        binding.phonePayVp.unregisterOnPageChangeCallback(safePagerListener)
    }

    companion object {
        @JvmStatic
        fun inflateBinding(context: Context, view: LdTabViewPager): ChangeTabViewPagerBinding =
            ChangeTabViewPagerBinding.inflate(LayoutInflater.from(context), view)

        /**
         * fragment 参数中存放 TabBean 的 key
         */
        const val LD_TAB_VP_KEY = "ld-tab-arg"
        /**
         * Values for registerCompat's tabStyle; only STYLE_LINE is compared explicitly.
         */
        const val STYLE_CAPSULE = 0
        const val STYLE_LINE = 1
    }

}
