package com.ld.help.fragment

import android.os.Bundle
import android.view.View
import androidx.concurrent.futures.g_2
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ForwardingListener
import app.article.ArticleListViewModel
import app.binding2.RefreshListBinding
import app.callback.ActionDispatcher
import app.log.LogUtils
import com.applovin.impl.xz
import com.google.android.datatransport.runtime.scheduling.jobscheduling.d_2
import com.ld.base.arch.base.android.BaseApplication
import com.ld.base.arch.base.android.ViewBindingLazyFragment
import com.ld.help.adapter.ArticleAdapter
import com.ld.help.bean.ArticleAdBean
import com.ld.help.bean.ArticleCategoryBean
import com.ld.obdeza.delegate.UiActionDispatcher

class ArticleFragment :
    ViewBindingLazyFragment<ArticleListViewModel, RefreshListBinding>(RefreshListBinding::inflate) {
    /**
     * The factory stores the category under the same key that initData reads back.
     */
    companion object Factory {
        fun newInstance(articleCategory: ArticleCategoryBean): ArticleFragment {
            val args = Bundle()
            args.putParcelable("key_article_category", articleCategory)
            val fragment = ArticleFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The adapter is built on first access and the same instance is reused after that.
     */
    private val adapterLazy = lazy { ArticleAdapter() }
    val adapter: ArticleAdapter get() = adapterLazy.value

    @JvmField
    var adPosition = 2

    @JvmField
    var lastUpdateTime = 0L

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.run {
            // Load-more is turned off on the refresh layout because paging is handled by the
            // adapter's load-more listener instead.
            innerRefreshLayout.setEnableLoadMore(false)
            innerRefreshLayout.setOnRefreshListener(xz(this@ArticleFragment, this))
            val rvArticle = this.recyclerView
            rvArticle.layoutManager =
                LinearLayoutManager(BaseApplication.instance, LinearLayoutManager.VERTICAL, false)
            rvArticle.adapter = adapter
            adapter.o().setOnLoadMoreListener(ForwardingListener(this@ArticleFragment, 7))
            adapter.setOnItemClickListener(d_2(this@ArticleFragment, 7))
        }
    }

    override fun initViewObservable() {
        mViewModel.run {
            viewLiveData.observe(viewLifecycleOwner, Observer(UiActionDispatcher(this@ArticleFragment, 7)))
            articles.observeWith(viewLifecycleOwner, ActionDispatcher(this@ArticleFragment, 10))
        }
    }

    override fun initData() {
        // If the argument is missing, the view model keeps its current category.
        val category = arguments?.getParcelable<ArticleCategoryBean>("key_article_category")
        if (category != null) {
            mViewModel.category = category
        }
        // The loading animation starts before the first refresh is requested.
        mBinding.discLoading.playAnimation()
        mViewModel.refresh(true)
    }

    // Places the loaded native ad view into the article list unless an ad is already shown there.
    fun insertAdView(view: View?) {
        if (view == null) {
            LogUtils.info("native ad view is null, ignore")
            return
        }
        // An empty list gets no ad and the view is dropped.
        if (adapter.u.isEmpty()) {
            LogUtils.info("native ad view is loaded, but article list is null/empty")
            return
        }
        // Any throwable during insertion is logged and not rethrown.
        try {
            // The position is capped at the list size. For example, with a list of 1 item,
            // adPosition becomes 1.
            if (adPosition >= adapter.u.size) adPosition = adapter.u.size
            // If an ad is already at that position, nothing is inserted, so repeated loads don't
            // stack ads.
            if (adapter.u[adPosition] !is ArticleAdBean) {
                adapter.b(2, ArticleAdBean(view))
            } else {
                LogUtils.debug(null, "banner refresh")
            }

        } catch (e: Throwable) {
            g_2.d("article crash:", e.message)
        }
    }
}
