/*
 * Hosts a MagicIndicator tab strip and a ViewPager2 from one inflated layout. register builds a
 * TabBean for each card type, taken from the given list or the strategy server's supported list.
 * It creates one fragment per tab, whose arguments carry a copy of the caller's bundle plus that
 * TabBean, and installs a fragment adapter and a CommonNavigator. A single page-change callback
 * forwards ViewPager2 events to the indicator first and then to the caller's lambdas. register
 * stores those lambdas and unRegister clears them. register can also jump to a chosen type and
 * enlarges the pager's touch slop by reflection.
 */
package com.ld.common.ui.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.PhonePayBinding
import app.callback2.FragmentListAdapter
import app.callback2.PagerIndexClickListener
import app.log.ServiceLocator
import com.ld.common.R
import com.ld.common.bean.TabBean
import navigator.AbsNavigatorAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import support.ViewFinder

class LdTabChangeViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) :
    LinearLayoutCompat(context, attrs, defStyle) {

    companion object {
        /**
         * Argument key under which each page fragment receives its TabBean as a Serializable.
         */
        const val LD_TAB_VP_KEY = "ld-tab-arg"

        /** Inflates the tab and pager layout into the view. */
        @JvmStatic
        fun createBinding(context: Context, view: LdTabChangeViewPager): PhonePayBinding {
            val rootView = LayoutInflater.from(context)
                .inflate(R.layout.view_ld_tab_viewpager, view, false)
            view.addView(rootView)
            val id = R.id.phone_pay_tab
            val phonePayTab: MagicIndicator? = ViewFinder.findChildViewById(id, rootView)
            phonePayTab ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        id
                    )
                }"
            )
            val id1 = R.id.phone_pay_vp
            val phonePayVp: ViewPager2? = ViewFinder.findChildViewById(id1, rootView)
            phonePayVp ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        id1
                    )
                }"
            )
            return PhonePayBinding(rootView as ConstraintLayout, phonePayTab, phonePayVp)
        }
    }

    /**
     * The first access inflates the layout and adds it as a child, so this must not be triggered
     * twice by hand through createBinding.
     */
    val binding by lazy { createBinding(context, this) }

    /**
     * These caller callbacks are set by register, cleared by unRegister, and always run after the
     * indicator has been updated.
     */
    private var externalOnPageSelected: ((Int) -> Unit)? = null

    private var externalOnPageScrolled: ((Int, Float, Int) -> Unit)? = null

    private var externalOnPageScrollStateChange: ((Int) -> Unit)? = null

    /**
     * A single instance lets register and unRegister remove exactly the callback they added.
     */
    private val safePagerListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            // The indicator is fed before the caller, so caller code sees the tab strip already in
            // its new state.
            binding.phonePayTab.onPageScrollStateChanged(state)
            externalOnPageScrollStateChange?.invoke(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            binding.phonePayTab.onPageScrolled(position, positionOffset, positionOffsetPixels)
            externalOnPageScrolled?.invoke(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            binding.phonePayTab.onPageSelected(position)
            externalOnPageSelected?.invoke(position)
        }
    }

    /**
     * Null until register runs, which makes getCurrentFragment return null before then.
     */
    private var tabAdapter: FragmentListAdapter? = null
    private var baseTouchSlop: Int? = null

    /**
     * Each type becomes TabBean(type, title, title), in list order; for example types [3, 5] give
     * two tabs titled by type2Category(3) and type2Category(5). An empty list yields no tabs.
     */
    private fun obtainTabData(specifyList: List<Int>? = null): List<TabBean> {
        val cardTypeList =
            specifyList ?: ServiceLocator.getStrategyCompatServer().obtainSupportMainTypeList()
        val tabList = ArrayList<TabBean>()
        cardTypeList.forEach {
            val title = ServiceLocator.getStrategyCompatServer().type2Category(it)
            tabList += TabBean(it, title, title)
        }
        return tabList
    }

    // Multiplies the inner RecyclerView's touch slop so horizontal swipes are less sensitive
    private fun setVpScrollSlop(slopNum: Int = 8) {
        // Any reflection failure, such as a missing private field, is swallowed and the default
        // slop stays.
        runCatching {
            // This reads a private field of the pager's runtime class to reach its inner
            // RecyclerView.
            val field = binding.phonePayVp.javaClass.getDeclaredField("mRecyclerView")
            field.isAccessible = true
            val vp = field.get(binding.phonePayVp) as RecyclerView
            val field2 = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            field2.isAccessible = true
            val touchSlop = baseTouchSlop ?: (field2.get(vp) as Int).also { baseTouchSlop = it }
            // The original slop is scaled, so registering again does not compound it: with the
            // default factor 8, a slop of 16 px becomes 128 px before a drag counts as a page swipe.
            field2.set(vp, touchSlop * slopNum)
        }
    }

    fun getCurrentFragment(): Fragment? {
        // The index is the pager's current item, which maps one-to-one onto the fragment list
        // built in register.
        return tabAdapter?.fragments?.get(binding.phonePayVp.currentItem)
    }

    /**
     * Main setup: it may be called again, which rebuilds the fragments, adapter and navigator and
     * replaces the stored callbacks.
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
        onFragmentCreate: ((Fragment) -> Unit)? = null
    ) {
        externalOnPageSelected = onPageSelected
        externalOnPageScrolled = onPageScrolled
        externalOnPageScrollStateChange = onPageScrollStateChange
        // A copy of the caller's list is passed, so the caller's list is never touched.
        val tabList = obtainTabData(cardTypeList?.toMutableList())
        val fragments = ArrayList<Fragment>()
        tabList.forEach {
            // The fragment class needs an accessible no-argument constructor, or reflection throws
            // here.
            val tabFragment = fragmentClazz.getDeclaredConstructor().newInstance()
            (bundle?.let { source -> Bundle(source) } ?: Bundle()).apply {
                putSerializable(LD_TAB_VP_KEY, it)
                tabFragment.arguments = this
            }
            fragments += tabFragment
            // The hook runs after the arguments are set, so it can read the TabBean.
            onFragmentCreate?.invoke(tabFragment)
        }
        tabAdapter = FragmentListAdapter(fm, lifecycle, fragments)
        binding.phonePayTab.setNavigator(CommonNavigator(context).apply {
            // The navigator is configured not to follow finger drags or skim over tabs, and
            // scrolls to keep the selected tab centred.
            isSkimOver = false
            isReselectWhenLayout = false
            isFollowTouch = false
            isEnablePivotScroll = true
            adapter = TabNavigatorAdapter(fragments, tabList, this@LdTabChangeViewPager)
        })
        // Every page is kept alive offscreen. The value is clamped to 1 because ViewPager2 rejects
        // 0, which an empty tab list would give.
        binding.phonePayVp.offscreenPageLimit = fragments.size.coerceAtLeast(1)
        binding.phonePayVp.adapter = tabAdapter
        // Removing the callback before adding it keeps repeated register calls from attaching it
        // twice.
        binding.phonePayVp.unregisterOnPageChangeCallback(safePagerListener)
        binding.phonePayVp.registerOnPageChangeCallback(safePagerListener)
        // Only the first tab with the matching type is chosen: types [3, 5, 7] with selectType 5
        // give index 1, shown without animation. An unknown type leaves page 0.
        selectType?.apply {
            val selectData = tabList.firstOrNull { it.type == selectType }
            selectData?.let {
                val index = tabList.indexOf(it)
                if (index != -1 && index < tabList.size) {
                    binding.phonePayVp.setCurrentItem(index, false)
                }
            }
        }
        // Called last so the pager's RecyclerView exists when its slop is changed.
        setVpScrollSlop()
    }

    /**
     * Only the callbacks are detached; the adapter and fragments stay, and the indicator no longer
     * follows page changes.
     */
    fun unRegister() {
        externalOnPageScrolled = null
        externalOnPageSelected = null
        externalOnPageScrollStateChange = null
        binding.phonePayVp.unregisterOnPageChangeCallback(safePagerListener)
    }


    /**
     * This overload puts cardTypeList third, unlike the other, so named arguments avoid mixing the
     * two orders.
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
        onFragmentCreate: ((Fragment) -> Unit)? = null
    ) {
        register(
            activity.supportFragmentManager,
            activity.lifecycle,
            fragmentClazz,
            onPageScrolled,
            onPageSelected,
            onPageScrollStateChange,
            cardTypeList,
            selectType,
            bundle, onFragmentCreate
        )
    }

    /**
     * Its count comes from the fragment list, which register builds with one entry per tab, so
     * tabs[index] stays in range.
     */
    class TabNavigatorAdapter(
        private val fragments: ArrayList<Fragment>,
        private val tabs: List<TabBean>,
        private val pager: LdTabChangeViewPager
    ) :
        AbsNavigatorAdapter() {
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            return LdTabPagerIndicator(context)
        }

        override fun getTitleView(index: Int, context: Context): IPagerTitleView {
            val titleView = LdTabChangePagerTitleView(context, tabs[index])
            // Each title gets a PagerIndexClickListener bound to this pager and its own tab index.
            titleView.setOnClickListener(
                PagerIndexClickListener(
                    pager,
                    index
                )
            )
            return titleView
        }
    }
}
