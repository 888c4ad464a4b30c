/*
 * Shows a discovery screen: an auto-scrolling card banner above a tab strip bound to a ViewPager2
 * of article pages, one page per category. initData starts the category request, and wires up the
 * pager, the tab navigator and the page callback, only when the user is logged in; initView sets
 * up the banner and the ad container. Category results flow from the view model's LiveData into
 * addArticleCategory, which rebuilds the view model's title list and the local fragment list
 * together, so the tab count and the page count match. Banner card results go straight into the
 * banner, and a banner tap looks up the card, hands it on and reports the click.
 */
package com.ld.help.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.article.DiscoveryViewModel
import app.bootstrap.ResourceStrings
import app.click2.ClickDebounceUtils
import app.log.ServiceLocator
import app.util.CallbackFunction
import app.paging.PageIndexUtil
import app.banner.BannerAdapter
import app.util.BusinessKit
import com.ld.base.arch.base.android.BaseApplication
import com.ld.base.arch.base.android.ViewBindingFragment
import com.ld.common.R
import com.ld.help.bean.ArticleCategoryBean
import com.ld.help.databinding.FragHelpFragmentBinding
import com.ld.help.view.CustomArticlePagerTitleView
import login.LoginManager2
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.ld.common.vp.CommonVp2Adapter

@Deprecated("旧版本实现, 先保留等新需求确认稳定后再移除", ReplaceWith("改用: NewDiscoverFragment"))
class DiscoveryFragment : ViewBindingFragment<DiscoveryViewModel, FragHelpFragmentBinding>(FragHelpFragmentBinding::inflate) {

    /**
     * Four default pages, each built from a category id and a localized title; addArticleCategory
     * empties and refills this same list, which initTitleBar passes to the pager adapter.
     */
    private val fragments = mutableListOf<ArticleFragment>(
        ArticleFragment.newInstance(articleCategory = ArticleCategoryBean(22, ResourceStrings[R.string.discovery_notify])),
        ArticleFragment.newInstance(articleCategory = ArticleCategoryBean(21, ResourceStrings[R.string.discovery_tutorial])),
        ArticleFragment.newInstance(articleCategory = ArticleCategoryBean(24, ResourceStrings[R.string.discovery_news])),
        ArticleFragment.newInstance(articleCategory = ArticleCategoryBean(23, ResourceStrings[R.string.discovery_faq]))
    )

    /**
     * Lazy, so the adapter is built on its first use in initView; onBannerClicked reads its mList
     * to find the tapped card.
     */
    private val bannerAdapter by lazy { BannerAdapter(placeholderRes = R.drawable.ic_placeholder_logo) }

    /**
     * Forwards every pager event to the tab strip so its indicator follows swipes; the title
     * views' click listeners set currentItem for the other direction.
     */
    private val onPageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            mBinding.yunUploadTab.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            mBinding.yunUploadTab.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            mBinding.yunUploadTab.onPageScrollStateChanged(state)
        }
    }

    /**
     * Called from initData only after the login check, so a logged-out user gets a pager with no
     * adapter.
     */
    private fun initTitleBar() {
        val viewPagerAdapter = CommonVp2Adapter(childFragmentManager, viewLifecycleOwner.lifecycle, fragments)
        val context = BaseApplication.getInstance()
        val common = CommonNavigator(context).apply {
            isSkimOver = true
            adapter = object : CommonNavigatorAdapter() {
                // The tab count comes from the view model's titles, not from fragments, so the two
                // lists must stay the same length.
                override fun getCount(): Int = mViewModel.discoveryTitles.size
                override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws the line at the fixed lineWidth of 16dp; a 2dp radius on
                    // a 4dp-high line gives fully rounded ends.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineHeight = AutoSizeUtils.dp2px(context, 4f).toFloat()
                    lineWidth = AutoSizeUtils.dp2px(context, 16f).toFloat()
                    roundRadius = AutoSizeUtils.dp2px(context, 2f).toFloat()
                    setColors(Color.parseColor("#FEAC4B"))
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView = CustomArticlePagerTitleView(context).apply {
                    text = mViewModel.discoveryTitles[index]
                    selectedColor = ContextCompat.getColor(context, com.ld.help.R.color.black)
                    normalColor = ContextCompat.getColor(context, R.color.color_757575)
                    setOnClickListener { mBinding.viewpager.currentItem = index }
                }
            }
        }
        mBinding.viewpager.adapter = viewPagerAdapter
        mBinding.yunUploadTab.navigator = common
        // Registered here and removed in onDestroyView, so each view creation adds exactly one
        // callback.
        mBinding.viewpager.registerOnPageChangeCallback(onPageListener)
        // With four pages, a limit of 3 keeps every page created from any position; for example,
        // from page 0, pages 1 to 3 stay alive.
        mBinding.viewpager.offscreenPageLimit = 3
        // ViewPager2 hosts its pages in an inner RecyclerView; stop it from nested scrolling
        mBinding.viewpager.children.find {
            it is RecyclerView
        }?.apply {
            this as RecyclerView
            isNestedScrollingEnabled = false
        }
    }

    /**
     * Replaces both the titles and the page list, then notifies the pager adapter and the tab
     * navigator of the change.
     */
    fun addArticleCategory(data: List<ArticleCategoryBean>) {
        // Both lists are cleared and then refilled in the same loop, one title and one page per
        // entry, so tab index i always matches page i.
        mViewModel.discoveryTitles.clear()
        fragments.clear()
        data.forEach {
            // A null name becomes an empty title instead of being skipped, which keeps the indices
            // aligned.
            mViewModel.discoveryTitles.add(it.name ?: "")
            val bundle = Bundle().apply {
                putParcelable("key_article_category", it)
            }
            val articleFragment = ArticleFragment().apply {
                arguments = bundle
            }
            fragments.add(articleFragment)
        }
        // If initTitleBar never ran, the adapter and the navigator are null and these null-safe
        // calls do nothing.
        mBinding.viewpager.adapter?.notifyDataSetChanged()
        mBinding.yunUploadTab.navigator?.notifyDataSetChanged()
    }

    override fun initData() {
        val loggedIn = LoginManager2.getInstance().isLogged
        if (!loggedIn) {
            return
        }
        mViewModel.fetchArticleCategories()
        initTitleBar()
    }

    fun onBannerClicked(view: View?, position: Int) {
        // Briefly disables the tapped view to absorb repeated taps; because of the !!, a null view
        // throws here.
        ClickDebounceUtils.disableBriefly(view!!)
        // The banner's reported position is mapped through wrapPosition against the list size, and
        // the result is the index used for the log, the card and the click report.
        val realPosition = PageIndexUtil.wrapPosition(position, bannerAdapter.mList.size)
        ServiceLocator.log(null, "current link: ${bannerAdapter.mList[realPosition]}")
        val card = bannerAdapter.mList[realPosition]
        BusinessKit.handleCardMessage(card, null)
        mViewModel.reportCardClick(card.id)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.discBanner.apply {
            setAdapter(bannerAdapter)
            setInterval(5000)
            setLifecycleRegistry(viewLifecycleOwner.lifecycle)
            // 26dp is converted to pixels for the current screen and used as both the left and the
            // bottom indicator margin.
            val slideMargin = AutoSizeUtils.dp2px(requireContext(), 26f)
            setIndicatorMargin(slideMargin, 0, 0, slideMargin)
            setOnPageClickListener { view, position -> onBannerClicked(view, position) }
            create()
        }
        ServiceLocator.getAdBusinessServer().loadBanner(viewLifecycleOwner, mBinding.artBannerContainer)
    }

    override fun initViewObservable() {
        mViewModel.categoryLiveData.observeWith(viewLifecycleOwner) {
            // A null list is treated as empty, which clears all tabs and pages.
            onSuccess = { list -> addArticleCategory(list ?: emptyList()) }
            // A null failure message shows an empty toast.
            onFailed = { _, message -> showToast(message ?: "") }
            onComplete = { }
            onEmpty = { }
        }
        mViewModel.cardLiveData.observeWith(viewLifecycleOwner) {
            // Cards go straight into the banner; failures are ignored, so the current cards stay.
            onSuccess = { mBinding.discBanner.refreshData(it) }
            onFailed = { _, _ -> }
            errorHandler = CallbackFunction(2)
            onComplete = { }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is a fragment field that outlives the view, so it is unregistered here to
        // stop it reaching an old binding.
        mBinding.viewpager.unregisterOnPageChangeCallback(onPageListener)
    }

    /**
     * Returns null, so no view is given to the base class as the immersive title bar.
     */
    override fun getImmersionTitleBar(): View? {
        return null
    }

    companion object {
        /** Error callback of the banner card request: errors are ignored and the banner stays as it is. */
        @JvmStatic
        fun onArticleError(throwable: Throwable) {
        }

        /** The empty completion callback of the category request: does nothing and gives Unit. */
        @JvmStatic
        fun lazyFirstDefault(): Any = Unit

        /** The empty completion callback of the banner card request: does nothing and gives Unit. */
        @JvmStatic
        fun lazySecondDefault(): Any = Unit
    }

}
