/*
 * Shows one article category in a pull-to-refresh list and can splice a native ad view into that
 * list. newInstance stores the category in the arguments. initData copies it into the view model
 * and starts the first refresh. initView wires refresh, paging and item clicks. View-model output
 * reaches the fragment through the two dispatchers registered in initViewObservable. insertAdView
 * edits the adapter's data directly, so it does nothing until articles are loaded.
 */
package com.ld.help.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ForwardingListener
import app.article.ArticleListViewModel
import app.binding2.RefreshListBinding
import app.callback.ActionDispatcher
import app.log.ServiceLocator
import com.ld.base.arch.base.android.BaseApplication
import com.ld.base.arch.base.android.ViewBindingLazyFragment
import com.ld.help.adapter.ArticleAdapter
import com.ld.help.bean.ArticleAdBean
import com.ld.help.bean.ArticleCategoryBean
import com.ld.help.bean.ArticleItemRecord
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.obdeza.delegate.UiActionDispatcher

class ArticleFragment :
    ViewBindingLazyFragment<ArticleListViewModel, RefreshListBinding>(RefreshListBinding::inflate) {
    companion object {
        fun newInstance(articleCategory: ArticleCategoryBean): ArticleFragment {
            val args = Bundle()
            // This key must match the one read in initData, or the view model's category is never
            // set.
            args.putParcelable("key_article_category", articleCategory)
            val fragment = ArticleFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The adapter is built on first access, whether that comes from initView or insertAdView.
     */
    private val adapterLazy = lazy { ArticleAdapter() }
    val adapter: ArticleAdapter get() = adapterLazy.value

    /**
     * This is the index where the ad is inserted. insertAdView clamps it to the list size, so with
     * one article a value of 2 becomes 1 and the ad is appended.
     */
    @JvmField
    var adPosition = 2

    @JvmField
    var lastUpdateTime = 0L

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.run {
            // Paging goes through the adapter's load-more module instead of the refresh layout.
            innerRefreshLayout.setEnableLoadMore(false)
            innerRefreshLayout.setOnRefreshListener { mViewModel.refresh(true) }
            val rvArticle = this.recyclerView
            rvArticle.layoutManager =
                LinearLayoutManager(BaseApplication.instance, LinearLayoutManager.VERTICAL, false)
            rvArticle.adapter = adapter
            adapter.loadMoreModule.setOnLoadMoreListener(ForwardingListener(this@ArticleFragment, 7))
            adapter.setOnItemClickListener { _, _, position ->
                // Ad rows carry no article, so only article rows open the details page.
                val item = adapter.data[position] as? ArticleItemRecord ?: return@setOnItemClickListener
                LauncherArouterHelper.launcherArticleDetails(
                    item.id ?: 0, mViewModel.category?.name ?: "", item.title ?: "", item.ctime ?: ""
                )
            }
        }
    }

    override fun initViewObservable() {
        mViewModel.run {
            viewLiveData.observe(viewLifecycleOwner, Observer { UiActionDispatcher(this@ArticleFragment, 7)(it) })
            articles.observeWith(viewLifecycleOwner) { ActionDispatcher(this@ArticleFragment, 10)(this) }
        }
    }

    override fun initData() {
        // Without a category the view model keeps its current one, but the refresh still runs.
        val category = arguments?.getParcelable<ArticleCategoryBean>("key_article_category")
        if (category != null) {
            mViewModel.category = category
        }
        mBinding.loadingAnimation.playAnimation()
        mViewModel.refresh(true)
    }

    // Places the loaded native ad view into the article list unless an ad is already shown there.
    fun insertAdView(view: View?) {
        if (view == null) {
            ServiceLocator.info("native ad view is null, ignore")
            return
        }
        if (adapter.data.isEmpty()) {
            ServiceLocator.info("native ad view is loaded, but article list is null/empty")
            return
        }
        try {
            if (adPosition >= adapter.data.size) adPosition = adapter.data.size
            // At index == size, getOrNull gives null, so the ad is appended. An ad already at that
            // index is left in place rather than duplicated.
            if (adapter.data.getOrNull(adPosition) !is ArticleAdBean) {
                adapter.addData(adPosition, ArticleAdBean(view))
            } else {
                ServiceLocator.logDebug(null, "banner refresh")
            }

        } catch (e: Throwable) {
            ServiceLocator.e("article crash:", e.message ?: "")
        }
    }
}
