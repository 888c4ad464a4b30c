/*
 * Hosts a screen with a banner carousel, a tab strip and a ViewPager2 of four child fragments
 * whose order depends on a channel flag. initView wires up the banner, the list adapters and the
 * pager. initViewObservable pushes view-model results into the banner and into
 * DiscoverRecordLogic, and loadInitialData starts the requests. Loading starts in initData, or on
 * the first resume when tab lazy loading is on, or earlier through prewarmForStartup; the
 * dataLoaded flag limits all three paths to a single run. Page changes are forwarded to the tab
 * indicator and to TutorialReporter, whose enabled flag follows resume, pause and view
 * destruction.
 */
package com.ld.help.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.base.arch.base.android.BaseApplication
import com.ld.base.arch.base.android.ViewBindingFragment
import com.ld.common.perf.StartupTabPrewarmable
import com.ld.help.R
import com.ld.help.adapter.GamePreAdapter
import com.ld.help.adapter.TutorialAdapter
import com.ld.help.databinding.FragNewDiscoveryBinding
import com.ld.comm.api.bean.game.GameRecordBean
import com.ld.help.bean.ArticleItemRecord
import com.ld.welfare.delegate.LdShopDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.article.DiscoveryViewModel
import app.coroutine.launchCatching
import app.pay.callback.DiscoverTabAdapter
import app.banner.BannerAdapter
import tutorial.TutorialReporter
import startup.StartupSwitches
import pager.DiscoverPagerAdapter

@Route(path = "/module_help/help")
class NewDiscoverFragment : ViewBindingFragment<DiscoveryViewModel, FragNewDiscoveryBinding>(FragNewDiscoveryBinding::inflate), StartupTabPrewarmable {

    private val bannerAdapter by lazy(LazyThreadSafetyMode.NONE) { BannerAdapter() }

    val gamePreAdapter by lazy(LazyThreadSafetyMode.NONE) {
        GamePreAdapter()
    }

    val tutorialAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TutorialAdapter()
    }

    val lazyNavigator by lazy lazy@{
        val commonNavigator = CommonNavigator(BaseApplication.getInstance())
        commonNavigator.run {
            isAdjustMode = true
            isSkimOver = true
        }
        return@lazy commonNavigator
    }

    /**
     * Built lazily with this fragment; it receives game and article records from the observers
     * below.
     */
    private val recordLogic by lazy(LazyThreadSafetyMode.NONE) { DiscoverRecordLogic(this) }

    /**
     * Guards loadInitialData so that initData, onResume and prewarmForStartup trigger the requests
     * at most once per fragment instance.
     */
    private var dataLoaded = false
    /**
     * Four pages; the isGloryLay flag swaps the third and fourth. Being lazy, the list is built
     * once per fragment instance.
     */
    private val fragments by lazy lazy@{
        return@lazy if (MultiChannel.isGloryLay) {
            listOf(
                TutorialFragment.newInstance(),
                GameFragmentTop.newInstance(),
                FindFragmentTop.newInstance(),
                ArticleFragmentTop.newInstance()
            )
        } else {
            listOf(
                TutorialFragment.newInstance(),
                GameFragmentTop.newInstance(),
                ArticleFragmentTop.newInstance(),
                FindFragmentTop.newInstance()
            )
        }

    }

    override fun getImmersionTitleBar(): View {
        return mBinding.topBar
    }

    /**
     * Without tab lazy loading, data loads as soon as the fragment initializes; otherwise onResume
     * starts it.
     */
    override fun initData() {
        if (!StartupSwitches.isTabLazyLoad()) {
            loadInitialData()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.topBar.setTitle(getString(com.ld.common.R.string.tutorial_and_guide))

        mBinding.discBanner.apply {
            setAdapter(bannerAdapter)
            // The banner auto-advances every 5000 ms and is given the view's lifecycle, not the
            // fragment's.
            setInterval(5000)
            setLifecycleRegistry(viewLifecycleOwner.lifecycle)
            // 8dp converted to pixels, used both as the first indicator margin and as the page
            // margin.
            val margin =
                AutoSizeUtils.dp2px(requireContext(), 8f)
            setIndicatorMargin(
                margin, 0, 0,
                AutoSizeUtils.dp2px(requireContext(), 8f)
            )
            setIndicatorSliderGap(
                AutoSizeUtils.dp2px(
                    requireContext(), 4f
                )
            )
            setPageMargin(margin)
            // On multi-channel builds the first slot calls AppRouter.openKefu instead of opening
            // an ad. Other positions look up the ad at that index and ignore any index out of
            // range.
            setOnPageClickListener { _, position ->
                if (position == 0 && MultiChannel.isMultiChannel) {
                    AppRouter.openKefu(requireActivity())
                } else {
                    val adData = bannerAdapter.data.getOrNull(position)
                    if (adData != null) {
                        val link = adData.url
                        val adId = adData.id.toString()
                        MtjModel.banner(
                            adId,
                            link
                        )
                        // Tries an in-app route first and opens the link as a web page only when
                        // routing fails. The card click is reported only for successful in-app
                        // routes.
                        if (!AppRouter.routeApp(
                                requireActivity(),
                                link
                            )
                        ) {
                            AppRouter.openWeb(link)
                        } else {
                            mViewModel.reportCardClick(adData.id)
                        }
                    }
                }
            }
            create()
        }

        gamePreAdapter.run {
            setOnItemClickListener { adapter, _, position ->
                (adapter.getItem(position) as GameRecordBean).let {
                    MtjModel.gamePreview(
                        it.name,
                        it.version
                    )
                    if (!AppRouter.openGameDetail(it)) {
                        AppRouter.openBrowser(it.gameUrl)
                    }
                }
            }
        }
        tutorialAdapter.run {
            setOnItemClickListener { adapter, _, position ->
                AppRouter.openTutorialDetail(adapter.getItem(position) as ArticleItemRecord)
            }
        }
        mBinding.viewpager.run {
            // The pager adapter receives the fragment's own lifecycle rather than the view
            // lifecycle.
            adapter =
                fragments.let { DiscoverPagerAdapter(childFragmentManager, this@NewDiscoverFragment.lifecycle, it) }
            mBinding.yunUploadTab.navigator = CommonNavigator(BaseApplication.getInstance()).apply {
                isAdjustMode = true
                isSkimOver = true
                adapter = DiscoverTabAdapter(this@NewDiscoverFragment)
            }
            // This callback is the only thing that moves the tab indicator in step with the pager.
            registerOnPageChangeCallback(pageChangeListener)
            // Keeps up to three pages besides the current one alive, so with four pages none is
            // recycled.
            offscreenPageLimit = 3
            // Turns off nested scrolling on ViewPager2's inner RecyclerView, so it does not
            // dispatch nested scroll events to its parents.
            children.find { it is RecyclerView }?.apply {
                (this as RecyclerView).isNestedScrollingEnabled = false
            }
        }

    }

    override fun initViewObservable() {
        // A null or empty card list leaves the current banner data in place.
        mViewModel.cardLiveData.observeWith(viewLifecycleOwner) {
            onSuccess = { list ->
                if (!list.isNullOrEmpty())
                    mBinding.discBanner.refreshData(list)
            }
        }

        // Game records are handed to DiscoverRecordLogic even when empty. Article records below
        // are passed only when non-empty.
        mViewModel.gameRecordsLiveData.observe(viewLifecycleOwner) { gameRecords ->
            lifecycleScope.launch(Dispatchers.Main) {
                recordLogic.setGameRecords(gameRecords)
            }
        }

        mViewModel.articleRecordsLiveData.observe(viewLifecycleOwner) { articleRecords ->
            if (!articleRecords.isNullOrEmpty()) {
                lifecycleScope.launch(Dispatchers.Main) {
                    recordLogic.setArticleRecords(articleRecords)
                }
            }
        }

    }

    /**
     * Sets the flag before any work starts, so a second call returns at once and a failed load is
     * not retried.
     */
    fun loadInitialData() {
        if (dataLoaded) {
            return
        }
        dataLoaded = true
        // These requests run in the view model's scope, so they are not cancelled when this
        // fragment's view is destroyed.
        mViewModel.viewModelScope.launch {
            mViewModel.fetchApi()
        }
        LdShopDelegate.ShopRouter.getInstance().loadCommodities()
        // Each request's result, success or failure, is handed to the view model to publish.
        mViewModel.viewModelScope.launchCatching(
            block = { mViewModel.getGameList(1) },
            onCompleted = { mViewModel.getGameRecords(it) }
        )
        // The article request runs alongside the game request; neither waits for the other.
        mViewModel.viewModelScope.launchCatching(
            block = { mViewModel.getArticleList() },
            onCompleted = {
                mViewModel.getArticleRecords(it)
            }
        )
    }

    /**
     *发现页tab切换监听
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        // Moves the tab indicator first, then reports the page. Any reporter exception is
        // swallowed so paging continues.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            mBinding.yunUploadTab.onPageSelected(position)
            //教程上报
            runCatching {
                TutorialReporter.report(
                    position
                )
            }
        }

        // Forwarding the offsets lets the indicator animate between tabs during a drag.
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            mBinding.yunUploadTab.onPageScrolled(
                position, positionOffset,
                positionOffsetPixels
            )
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            mBinding.yunUploadTab.onPageScrollStateChanged(state)
        }
    }

    override fun onPause() {
        super.onPause()
        //教程上报
        runCatching {
            // Reporting stays off while the fragment is paused; onResume switches it back on.
            TutorialReporter.enabled = false
        }
    }

    override fun onResume() {
        super.onResume()
        // With lazy loading, the first resume starts the load in place of initData.
        if (StartupSwitches.isTabLazyLoad() && !dataLoaded) {
            loadInitialData()
        }
        val currentItem = mBinding.viewpager.currentItem
        runCatching {
            TutorialReporter.enabled = true
            // Each resume re-enables reporting, clears lastListType to -1 and reports the page
            // currently shown.
            TutorialReporter.lastListType = -1
            TutorialReporter.report(
                currentItem
            )
        }
    }

    /**
     * Starting the load here turns later initData or onResume loads into no-ops through
     * dataLoaded.
     */
    override fun prewarmForStartup() {
        loadInitialData()
    }

    override fun onDestroyView() {
        //教程上报
        runCatching {
            // Disables reporting and clears lastListType before the view is torn down, mirroring
            // the reset in onResume.
            TutorialReporter.enabled = false
            TutorialReporter.lastListType = -1
        }
        super.onDestroyView()
    }
}
