/*
 * Shows an article screen in which a ViewPager2 of article-list fragments is paired with a
 * MagicIndicator tab strip, below a title bar and an ad banner. initView builds the pager adapter
 * and the navigator, then registers a page-change callback that forwards every scroll, state and
 * selection event to the tab strip so both stay in step. onDestroy removes that callback again.
 * Once setup is done, a coroutine switches to the tab given by the launching intent's index extra.
 */
package com.ld.help.article

import android.view.View
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.actions.SecondaryClickDispatcher
import app.article2.ArticleTabAdapter
import app.article2.ArticleTabsBase
import app.base.BaseActivity2
import app.callback2.DispatchFunction
import app.callbacks.ArticleListSupplier
import app.log.ServiceLocator
import com.ld.common.vp.CommonVp2Adapter
import analytics.reportEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.base.arch.base.android.BaseApplication
import com.ld.cloud.sdk.report.LdAnalytics
import com.ld.help.databinding.ActArticleContainerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@Route(path = "/module_discovery/article_introduction")
class ArticleActivity :
    BaseActivity2<ActArticleContainerBinding, ArticleTabsBase>(ActArticleContainerBinding::inflate) {
    val tabTitles = lazy(DispatchFunction(this, 3)) as Lazy<ArrayList<String>>
    //各标签页的Fragment
    private val fragments by lazy(ArticleListSupplier(this, 1))


    companion object {
        const val defaultIndex = 0
    }

    override fun getImmersionTitleBar(): View = binding.clArticleTitle

    override fun initView() {
        super.initView()
        binding.aivArticleBack.setOnClickListener(SecondaryClickDispatcher(this, 4))

        ServiceLocator.adBusinessServer.loadBanner( this, binding.artBannerContainer)

        val adapter = CommonVp2Adapter(supportFragmentManager, lifecycle, fragments as List<Fragment>)
        val commonNavigator = CommonNavigator(BaseApplication.instance)
        commonNavigator.isSkimOver = true
        commonNavigator.adapter = ArticleTabAdapter(this)
        binding.viewpager.adapter = adapter
        binding.yunUploadTab.navigator = commonNavigator
        binding.viewpager.registerOnPageChangeCallback(pageChangeListener)
        // Up to three pages on each side of the current one stay alive, so moving between nearby
        // tabs does not recreate their views.
        binding.viewpager.offscreenPageLimit = 3
        // ViewPager2 的内部 RecyclerView 关闭嵌套滚动
        val recyclerView: RecyclerView? =
            binding.viewpager.children.firstOrNull { it is RecyclerView } as? RecyclerView
        // Nested scrolling is turned off only when a RecyclerView child is found; otherwise the
        // pager is left unchanged.
        if (recyclerView != null) {
            recyclerView.isNestedScrollingEnabled = false
        }
        LdAnalytics.getInstance().reportEvent("articlePage_view")
        lifecycleScope.launch(Dispatchers.Main) {
            // Without an index extra the first tab (0) opens. ViewPager2 clamps an out-of-range
            // value, so an index of 9 with four tabs lands on the last tab.
            val targetIndex = intent.getIntExtra("index", defaultIndex)
            // The jump runs half a second after initView, on the main thread. Because it runs in
            // lifecycleScope, it is cancelled if the activity is destroyed first.
            delay(500)
            binding.viewpager.setCurrentItem(targetIndex)
        }
    }

    /**
     * The callback reads binding only when the pager fires an event, so it can be created at
     * construction, before initView registers it.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            binding.yunUploadTab.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            binding.yunUploadTab.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.yunUploadTab.onPageSelected(position)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the pager from calling into this activity's tab strip after
        // destruction.
        binding.viewpager.unregisterOnPageChangeCallback(pageChangeListener)
    }
}
