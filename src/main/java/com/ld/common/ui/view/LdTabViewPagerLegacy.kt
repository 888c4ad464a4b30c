/*
 * Hosts a ViewPager2 of fragments under a MagicIndicator tab strip and keeps the two in step. A
 * register call builds one fragment per TabBean with the fragment class's no-argument constructor
 * and stores the tab in its arguments under LD_TAB_VP_KEY. The fragments go to a
 * FragmentStateListAdapter, and the CommonNavigator gets a navigator adapter over the same tabs.
 * One shared page-change callback feeds every pager event to the indicator, then to the caller's
 * optional lambdas, which unRegister clears. After each register, the pager's inner RecyclerView
 * touch slop is raised by reflection, so a swipe needs a longer drag.
 */
package com.ld.common.ui.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.ChangeTabViewPagerBinding
import app.callback2.FragmentStateListAdapter
import app.callback2.LegacyTabIndexClickListener
import app.callback2.LegacyTabSelectClickListener
import app.log.ServiceLocator
import log.logBusiness
import com.ld.common.R
import com.ld.common.bean.TabBean
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import navigator.AbsNavigatorAdapter
import java.io.Serializable
import java.lang.reflect.Field

/**
 * The JvmOverloads constructor lets the view be inflated from XML with two arguments as well as
 * built in code.
 */
class LdTabViewPagerLegacy @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    LinearLayoutCompat(context, attrs, defStyle) {

    companion object {
        /**
         * Argument key under which each page fragment receives its TabBean; both register paths
         * write it, so page fragments read their tab back from it.
         */
        const val LD_TAB_VP_KEY = "ld-tab-arg"
    }

    /**
     * Inflated on first access with this layout as parent; every member reaches the indicator and
     * pager through it, so the first such access creates the children.
     */
    val binding by lazy {
        ChangeTabViewPagerBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    /**
     * One instance is reused across all register calls, which lets each register remove it before
     * adding it again. Each event reaches the indicator first and the caller's lambda second. The
     * lambdas are read at event time, so a later register or unRegister changes what is called
     * without touching the pager's callback list.
     */
    private val safePagerListener = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            binding.indicatorView.onPageSelected(position)
            externalOnPageSelected?.invoke(position)
        }

        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            binding.indicatorView.onPageScrolled(p0, p1, p2)
            externalOnPageScrolled?.invoke(p0, p1, p2)
        }

        override fun onPageScrollStateChanged(state: Int) {
            binding.indicatorView.onPageScrollStateChanged(state)
            externalOnPageScrollStateChange?.invoke(state)
        }
    }

    /**
     * Caller callbacks set by register or registerCompat; when null, an event only moves the
     * indicator.
     */
    private var externalOnPageSelected: ((Int) -> Unit)? = null

    private var externalOnPageScrolled: ((Int, Float, Int) -> Unit)? = null
    private var externalOnPageScrollStateChange: ((Int) -> Unit)? = null
    /**
     * Replaced by each register call; holds the fragment list that currentFragment indexes into.
     */
    private var tabAdapter: FragmentStateListAdapter? = null
    /**
     * Touch slop read from the inner RecyclerView the first time reflection succeeds; null until
     * then. Later calls scale this stored value, not the already raised one.
     */
    private var baseTouchSlop: Int? = null

    /**
     * Null before any register, or when no fragment exists at the pager's current item, since
     * getOrNull returns null out of range.
     */
    val currentFragment: Fragment?
        get() = tabAdapter?.fragments?.getOrNull(binding.phonePayVp.currentItem)

    val viewPager: ViewPager2 get() = binding.phonePayVp

    /**
     * Clears the caller callbacks and detaches the shared listener, so the indicator also stops
     * following the pager until register is called again.
     */
    fun unRegister() {
        externalOnPageScrolled = null
        externalOnPageSelected = null
        externalOnPageScrollStateChange = null
        binding.phonePayVp.unregisterOnPageChangeCallback(safePagerListener)
    }

    /**
     * Passes the activity's support fragment manager and lifecycle; cardTypeList is third here but
     * seventh in the forwarded call, matching the other overload's parameter order.
     */
    fun register(
        activity: FragmentActivity,
        fragmentClazz: Class<out Fragment>,
        cardTypeList: List<Int>? = null,
        onPageScrolled: ((Int, Float, Int) -> Unit)? = null,
        onPageSelected: ((Int) -> Unit)? = null,
        onPageScrollStateChange: ((Int) -> Unit)? = null,
        selectType: Int? = null,
        bundle: Bundle? = null,
        onFragmentCreate: ((Fragment) -> Unit)? = null,
    ) = register(
        activity.supportFragmentManager,
        activity.lifecycle,
        fragmentClazz,
        onPageScrolled,
        onPageSelected,
        onPageScrollStateChange,
        cardTypeList,
        selectType,
        bundle,
        onFragmentCreate
    )

    /**
     * With cardTypeList null, tabs come from the strategy service's supported type list. Callbacks
     * are replaced on each call, not merged.
     */
    fun register(
        fm: FragmentManager,
        lifecycle: Lifecycle,
        fragmentClazz: Class<out Fragment>,
        onPageScrolled: ((Int, Float, Int) -> Unit)? = null,
        onPageSelected: ((Int) -> Unit)? = null,
        onPageScrollStateChange: ((Int) -> Unit)? = null,
        cardTypeList: List<Int>? = null,
        selectType: Int? = null,
        bundle: Bundle? = null,
        onFragmentCreate: ((Fragment) -> Unit)? = null,
    ) {
        this.externalOnPageSelected = onPageSelected
        this.externalOnPageScrolled = onPageScrolled
        this.externalOnPageScrollStateChange = onPageScrollStateChange
        val tabList: MutableList<TabBean> = obtainTabData(cardTypeList?.toMutableList())
        // Each tab gets a new fragment from the class's declared no-argument constructor; a class
        // without one makes getDeclaredConstructor throw, and nothing here catches it.
        val fragmentList = tabList.map { tabBean ->
            val fragment = fragmentClazz.getDeclaredConstructor().newInstance()
            // 每个fragment使用独立的参数副本，避免共用同一个Bundle
            val fragmentArgs = bundle?.let { Bundle(it) } ?: Bundle()
            fragmentArgs.putSerializable(LD_TAB_VP_KEY, tabBean)
            fragment.arguments = fragmentArgs
            // 创建完成，回调fragment，可以执行fragment初始化的操作
            onFragmentCreate?.invoke(fragment)
            fragment
        } as ArrayList<Fragment>
        // A new adapter is built on every call, so fragments from an earlier register go away with
        // the old adapter.
        tabAdapter = FragmentStateListAdapter(fm, lifecycle, fragmentList)
        // 以下是顶部指示器部分
        val commonNavigator = CommonNavigator(context).apply {
            isSkimOver = false
            isReselectWhenLayout = false
            isFollowTouch = false
            isEnablePivotScroll = true
            // 让CommonNavigator和ViewPager建立关系
            adapter = TabNavigatorAdapter(fragmentList, tabList, this@LdTabViewPagerLegacy)
        }
        binding.indicatorView.apply {
            setNavigator(commonNavigator)
            // With one tab the strip gets no background. With more, the pager keeps every page
            // alive off screen: for example, three tabs give a limit of three, so switching tabs
            // does not recreate a page.
            if (fragmentList.size > 1) {
                setBackgroundResource(R.drawable.bg_pay_indicator)
                binding.phonePayVp.offscreenPageLimit = fragmentList.size
            }
        }



        binding.phonePayVp.adapter = tabAdapter
        // The callback is unregistered first, so registering again on the same view does not add
        // it twice.
        binding.phonePayVp.unregisterOnPageChangeCallback(safePagerListener)
        binding.phonePayVp.registerOnPageChangeCallback(safePagerListener)
        // 选择默认选中位置
        if (selectType != null) {
            val firstOrNull = tabList.firstOrNull { it.type == selectType }
            if(firstOrNull!=null){
                val index = tabList.indexOf(firstOrNull)
                if (index != -1 && index < tabList.size) {
                    // smoothScroll false jumps straight to the page without animating through the
                    // tabs in between.
                    binding.phonePayVp.setCurrentItem(index, false)
                }
            }
        }
        // This runs after the adapter is attached. A later call to register replaces the adapter
        // but reaches the same RecyclerView, so the slop is recomputed from its original value.
        setVpScrollSlop()
    }


    /**
     * Unlike register, the caller supplies the tabs. Every fragment gets a fresh Bundle holding
     * only its tab plus the optional pair, and each creation is logged.
     */
    fun registerCompat(
        fm: FragmentManager,
        lifecycle: Lifecycle,
        fragmentClazz: Class<out Fragment>,
        tabList: MutableList<TabBean>,
        onPageScrolled: ((Int, Float, Int) -> Unit)? = null,
        onPageSelected: ((Int) -> Unit)? = null,
        onPageScrollStateChange: ((Int) -> Unit)? = null,
        selectType: Int? = null,
        pair: Pair<String, Serializable>? = null,
        onFragmentCreate: ((Fragment) -> Unit)? = null,
    ) {
        this.externalOnPageSelected = onPageSelected
        this.externalOnPageScrolled = onPageScrolled
        this.externalOnPageScrollStateChange = onPageScrollStateChange
        val fragmentList = tabList.map { tabBean ->
            val fragment = fragmentClazz.getDeclaredConstructor().newInstance()
            val bundle = Bundle()
            bundle.putSerializable(LD_TAB_VP_KEY, tabBean)
            // For a pair ("k", v), every fragment's arguments hold both LD_TAB_VP_KEY and "k",
            // each under the same v.
            pair?.let {
                bundle.putSerializable(pair.first, pair.second)
            }
            logBusiness("registerCompat: key[LD_TAB_VP_KEY], data:${tabBean}， fragment:${fragmentClazz}")
            fragment.arguments = bundle
            // 创建完成，回调fragment，可以执行fragment初始化的操作
            onFragmentCreate?.invoke(fragment)
            fragment
        } as ArrayList<Fragment>
        tabAdapter = FragmentStateListAdapter(fm, lifecycle, fragmentList)
        // 以下是顶部指示器部分
        val commonNavigator = CommonNavigator(context).apply {
            isSkimOver = false
            isReselectWhenLayout = false
            isFollowTouch = false
            isEnablePivotScroll = true
            // 让CommonNavigator和ViewPager建立关系
            adapter = CompatTabNavigatorAdapter(fragmentList, tabList, this@LdTabViewPagerLegacy)
        }
        binding.indicatorView.apply {
            setNavigator(commonNavigator)
            // The background needs more than one tab, but the offscreen limit is set for any
            // non-empty list; ViewPager2 rejects a limit of zero, so an empty tab list skips it.
            if (fragmentList.size > 1) {
                setBackgroundResource(R.drawable.bg_pay_indicator)
            }
            if(fragmentList.size>0)
                binding.phonePayVp.offscreenPageLimit = fragmentList.size
        }
        binding.phonePayVp.adapter = tabAdapter
        // Same unregister-then-register order as in register, so the single listener is never
        // attached twice.
        binding.phonePayVp.unregisterOnPageChangeCallback(safePagerListener)
        binding.phonePayVp.registerOnPageChangeCallback(safePagerListener)
        // 选择默认选中位置
        if (selectType != null) {
            // Same selection rule as register: the first tab with a matching type wins, and a miss
            // leaves the pager where it is.
            val firstOrNull = tabList.firstOrNull { it.type == selectType }
            if(firstOrNull!=null){
                val index = tabList.indexOf(firstOrNull)
                if (index != -1 && index < tabList.size) {
                    binding.phonePayVp.setCurrentItem(index, false)
                }
            }
        }
        setVpScrollSlop()
    }

    /**
     * 通过反射将ViewPager2内部RecyclerView的mTouchSlop放大slopNum倍
     */
    private fun setVpScrollSlop(slopNum: Int = 3) {
        // Any reflection failure, such as a field name not existing, is swallowed and leaves the
        // slop unchanged.
        try {
            val mRecyclerViewField =
                binding.phonePayVp.javaClass.getDeclaredField("mRecyclerView").apply {
                    isAccessible = true
                }
            //获取内部的recyclerview
            with(mRecyclerViewField.get(binding.phonePayVp) as RecyclerView) {
                val mTouchSlopField: Field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
                mTouchSlopField.isAccessible = true
                // If the first read gives 8, each call sets 24; without baseTouchSlop, a second
                // register would read 24 and set 72.
                val touchSlopValue = baseTouchSlop ?: (mTouchSlopField.get(this) as Int).also { baseTouchSlop = it }
                //放大触摸阈值，降低滑动灵敏度
                mTouchSlopField.set(
                    this,
                    touchSlopValue * slopNum
                )
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Delegating lets a parent that asks this layout get the pager's answer, e.g. whether it can
     * still move left from the first page.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {

        return binding.phonePayVp.canScrollHorizontally(direction)
    }

    override fun canScrollVertically(direction: Int): Boolean {

        return binding.phonePayVp.canScrollVertically(direction)
    }

    private fun obtainTabData(
        cardTypeList: MutableList<Int>? = null
    ): MutableList<TabBean> {

        // Each type becomes a TabBean with the type first and its type2Category result in both
        // remaining slots; the service is looked up again for every type.
        val tabList = (cardTypeList ?: ServiceLocator.getStrategyCompatServer().obtainSupportMainTypeList()).map {
            val category = ServiceLocator.getStrategyCompatServer().type2Category(it)
            TabBean(
                it,
                category,
                category
            )
        }.toMutableList()
        return tabList
    }

    /**
     * Title clicks go through LegacyTabSelectClickListener with the tab position. The count comes
     * from the fragment list, which register builds from the same tabs, so every index is valid
     * for data.
     */
    class TabNavigatorAdapter(
        private val fragmentData: ArrayList<Fragment>,
        private val data: MutableList<TabBean>,
        private val tabViewPagerLayout: LdTabViewPagerLegacy
    ) :
        AbsNavigatorAdapter() {

        override fun getTitleView(index: Int, context: Context): IPagerTitleView {

            val customCompatPagerTitleView =
                LdTabPagerTitleLegacyView(context, data[index]).apply {
                    setOnClickListener(
                        LegacyTabSelectClickListener(
                            tabViewPagerLayout,
                            index
                        )
                    )
                }
            return customCompatPagerTitleView
        }

        /**
         * A new indicator is created each time the navigator asks for one.
         */
        override fun getIndicator(context: Context): IPagerIndicator =
            LdTabPagerIndicator(context)

        override fun getCount(): Int = fragmentData.size
    }

    /**
     * Same as TabNavigatorAdapter, except that clicks use LegacyTabIndexClickListener;
     * registerCompat pairs it with caller-supplied tabs.
     */
    class CompatTabNavigatorAdapter(
        private val fragmentData: ArrayList<Fragment>,
        private val data: MutableList<TabBean>,
        private val tabViewPagerLayout: LdTabViewPagerLegacy
    ) :
        AbsNavigatorAdapter() {

        override fun getTitleView(index: Int, context: Context): IPagerTitleView {

            val customCompatPagerTitleView =
                LdTabPagerTitleLegacyView(context, data[index]).apply {
                    setOnClickListener(
                        LegacyTabIndexClickListener(
                            tabViewPagerLayout,
                            index
                        )
                    )
                }
            return customCompatPagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator =
            LdTabPagerIndicator(context)

        override fun getCount(): Int = fragmentData.size
    }
}
