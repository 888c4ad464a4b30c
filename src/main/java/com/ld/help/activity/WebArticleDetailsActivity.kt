/*
 * Shows an article page in a web view stacked above its comment list inside a continuous nested
 * scroll layout, with a bottom bar for posting comments, liking, and jumping between the article
 * and its comments. initView builds the web view and both scroll areas and starts loading the
 * article URL. afterViewReady then asks the view model for the first comment page and the article
 * detail, and the observers set up in initViewObservable render the results. The web client shows
 * and hides an error panel using three shared fields: retry sets them, a main-frame error clears
 * them, and handlePageCommit hides the panel only once the retried URL commits.
 */
package com.ld.help.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.comment.CommentAdapter
import com.ld.comment.pop.PopPostComment
import com.ld.common.R
import com.ld.common.bean.ArticleDetailRsp
import com.ld.network.observer.StateLiveData2
import app.article.ArticleViewModel
import app.base.BaseActivity2
import app.ui.decoration.DividerDecoration
import app.binding2.ScrollableDetailBinding
import app.binding2.ThreeTextBinding
import app.coroutine.disableView
import app.coroutine.enableView
import app.coroutine.getDrawableById
import app.coroutine.hideView
import ext.invisibleView
import app.coroutine.setOnClickListeners
import app.coroutine.showView
import com.ld.comment.databinding.CommentHeaderBinding
import app.comment.action.CommentClickHandler
import app.log.ServiceLocator
import app.sync.preview.DispatchConsumer
import app.binding.EmptyCommonBinding
import app.util.BusinessKit
import util.NO_LD_BROWSER
import me.kang.engine.view.QMUIContinuousNestedBottomAreaBehavior
import me.kang.engine.view.QMUIContinuousNestedBottomRecyclerView
import me.kang.engine.view.QMUIContinuousNestedScrollLayout
import me.kang.engine.view.QMUIContinuousNestedTopAreaBehavior
import me.kang.engine.view.QMUIContinuousNestedTopDelegateLayout
import me.kang.engine.view.QMUIContinuousNestedTopWebView
import me.kang.engine.view.QMUIWebViewClient

/**
 * Opened by route path; reads the int extra key_article_id (0 when absent) and three string extras
 * for the header texts.
 */
@Route(path = "/module_discovery/article_details")
class WebArticleDetailsActivity :
    BaseActivity2<ScrollableDetailBinding, ArticleViewModel>(ScrollableDetailBinding::inflate),
    View.OnClickListener {

    /**
     * Shares this activity's view model; its lifecycleScope is assigned in initView, so it needs
     * that step before it handles clicks.
     */
    private val articleHelper: CommentClickHandler by lazy { CommentClickHandler(viewModel) }
    val commentAdapter: CommentAdapter by lazy { CommentAdapter(articleHelper) }
    private lateinit var recyclerView: QMUIContinuousNestedBottomRecyclerView
    var errorView: LinearLayout? = null
    var topWebView: QMUIContinuousNestedTopWebView? = null
    /**
     * True only while the nested scroll state is 0; the comment buttons ignore taps otherwise.
     */
    private var isScrollIdle = true
    /**
     * Offset and range come from the last onScroll callback; onClick compares them to tell whether
     * the layout is scrolled fully down.
     */
    private var scrollOffset: Int = 0
    private var scrollRange: Int = 0
    /**
     * Set by a main-frame load error and cleared by onPageStarted or retry; while true,
     * handlePageCommit leaves the error panel alone.
     */
    var loadFailed: Boolean = false
    /**
     * URL that retry is waiting for; handlePageCommit compares committed URLs against it after
     * normalizing both.
     */
    var pendingUrl: String? = null
    var awaitingPageLoad: Boolean = false

    override fun initParams() {
        super.initParams()
        // A missing id becomes the string "0", and that value still goes into the article URL
        // built in initView.
        viewModel.articleId = intent.getIntExtra("key_article_id", 0).toString()
        // First access inflates the header binding here, before initView puts its root into the
        // delegate layout.
        headerBindingLazy.value.detailText.text = intent.getStringExtra("key_article_item_title")
        headerBindingLazy.value.titleText.text = intent.getStringExtra("key_article_item_name")
        headerBindingLazy.value.valueText.text = intent.getStringExtra("key_article_item_time")
    }

    /**
     * Inflated without a parent; the top delegate layout in initView is what places it on screen.
     */
    private val headerBindingLazy: Lazy<ThreeTextBinding> = lazy {
        ThreeTextBinding.inflate(layoutInflater, null, false)
    }

    /**
     * Sits below the web view as the delegate footer and shows the comment count; it stays
     * invisible until onPageFinished.
     */
    val statusBinding: CommentHeaderBinding by lazy {
        CommentHeaderBinding.inflate(layoutInflater, null, false)
    }

    override fun getImmersionTitleBar(): View = binding.topBar

    override fun initView() {
        super.initView()
        with(binding.topBar) {
            setTitle("Nimbus")
            addLeftBackImageButton().setOnClickListener {
                finish()
            }
        }
        // Must run before any comment click reaches the handler, because the handler launches its
        // work in this scope.
        articleHelper.lifecycleScope = lifecycleScope
        // The comment buttons stay disabled until onPageFinished enables them for a non-blank URL.
        binding.articleMsgCount.disableView()
        binding.articleMsgIcon.disableView()
        // If building the web view throws, the error is logged and the activity is finished.
        runCatching {
            obtainWebView()
        }.onFailure {
            ServiceLocator.i(null, "webview 初始化异常:${it.message}")
            finish()
        }
        // Stacks the title header, the web view and the comment-count header into one scrollable
        // top area.
        val delegateLayout = QMUIContinuousNestedTopDelegateLayout(this).apply {
            setBackgroundColor(ColorUtils.getColor(com.ld.base.R.color.color_white))
            setHeaderView(headerBindingLazy.value.root)
            setDelegateView(topWebView)
            setFooterView(statusBinding.root)
        }
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: the top area fills both ways, and the bottom
        // list matches width and wraps height.
        binding.scrollLayout.setTopAreaView(
            delegateLayout, CoordinatorLayout.LayoutParams(-1, -1).apply {
                behavior = QMUIContinuousNestedTopAreaBehavior(this@WebArticleDetailsActivity, null)
            }
        )
        recyclerView = QMUIContinuousNestedBottomRecyclerView(this)
        binding.scrollLayout.setBottomAreaView(
            recyclerView,
            CoordinatorLayout.LayoutParams(-1, -2).apply {
                behavior = QMUIContinuousNestedBottomAreaBehavior()
            })
        binding.scrollLayout.bottomView
        viewModel.articleUrl = "https://www.nimbus.example/article/${viewModel.articleId}"
        ServiceLocator.i(null, "article url: ${viewModel.articleUrl}")
        // The error panel gets its message text now; its visibility changes only in the error and
        // commit callbacks.
        errorView = binding.contentBinding.rootView
        showErrorMessage()
        // Retry clears the failure flag, then records the URL as pending, so the next matching
        // commit can hide the panel.
        errorView?.findViewById<View>(R.id.btn_retry)?.setOnClickListener {
            loadFailed = false
            awaitingPageLoad = true
            pendingUrl = viewModel.articleUrl
            topWebView?.loadUrl(viewModel.articleUrl)
        }
        // This first load does not set awaitingPageLoad, so handlePageCommit does nothing for it.
        topWebView?.loadUrl(viewModel.articleUrl)
        // Throws if the divider drawable can't be resolved.
        val divider = DividerDecoration(this, false).apply {
            setDrawable(
                getDrawableById(com.ld.comment.R.drawable.ic_comment_list_item_decoration)
                    ?: throw IllegalArgumentException("Drawable cannot be null.")
            )
        }
        recyclerView.run {
            layoutManager = object : LinearLayoutManager(this@WebArticleDetailsActivity) {}
            adapter = commentAdapter
            addItemDecoration(divider)
        }
        // Shown when the adapter has no comments; its minimum height is set after layout, further
        // down.
        val emptyBinding = EmptyCommonBinding.inflate(layoutInflater, null)
        emptyBinding.root.run {
            setBackgroundColor(ColorUtils.getColor(com.ld.base.R.color.color_white))
            commentAdapter.setEmptyView(this)
        }
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.run {
            changeDuration = 0
            supportsChangeAnimations = false
        }
        binding.scrollLayout.addOnScrollListener(object :
            QMUIContinuousNestedScrollLayout.OnScrollListener {
            override fun onScroll(
                scrollView: QMUIContinuousNestedScrollLayout?,
                dx: Int,
                dy: Int,
                scrollOffset: Int,
                scrollRange: Int,
                lastDx: Int,
                lastDy: Int
            ) {
                this@WebArticleDetailsActivity.scrollOffset = scrollOffset
                this@WebArticleDetailsActivity.scrollRange = scrollRange
                // Passes the top view and whether the layout has reached the end (offset equals
                // range) to the bottom list.
                recyclerView.injectTopView(
                    delegateLayout,
                    scrollOffset == scrollRange,
                )
            }

            override fun onScrollStateChange(
                scrollView: QMUIContinuousNestedScrollLayout?,
                newState: Int,
                fromTouch: Boolean
            ) {
                isScrollIdle = newState == 0
            }
        })
        // Posted so the scroll layout has been measured; the empty view is then at least as tall
        // as the whole scroll area.
        binding.frameLayout.post {
            emptyBinding.root.minimumHeight = binding.scrollLayout.height
        }
        commentAdapter.loadMoreModule
            .setOnLoadMoreListener {
                viewModel.loadMoreComments()
            }
        // The list is hidden and the footer invisible until onPageFinished shows them.
        recyclerView.hideView()
        statusBinding.root.invisibleView()
        // All five views share onClick, which branches on which view was tapped.
        setOnClickListeners(
            this,
            binding.titleText,
            binding.articleLikeIcon,
            binding.subtitleText,
            binding.articleMsgIcon,
            binding.articleMsgCount
        )
    }

    @SuppressLint("SetTextI18n")
    override fun initViewObservable() {
        super.initViewObservable()
        // Any comment added elsewhere through the event bus reloads the first comment page.
        LiveEventBus.get(
            "event_add_comment", Any::class.java
        ).observe(this@WebArticleDetailsActivity) {
            viewModel.initFirstPage(this)
        }
        // The first page replaces the adapter's list, and later pages are appended to it.
        viewModel.firstLiveData.observe(this@WebArticleDetailsActivity) {
            commentAdapter.setList(it)
        }
        viewModel.secondLiveData.observe(this@WebArticleDetailsActivity) {
            commentAdapter.addData(it)
        }
        viewModel.loadStateLiveData.observe(this@WebArticleDetailsActivity) {
            DispatchConsumer(this@WebArticleDetailsActivity, 3)(it)
        }
        viewModel.articleDetailLiveData.observeState(
            this@WebArticleDetailsActivity,
            object : StateLiveData2.StateListener<ArticleDetailRsp> {
                override fun onSuccess(data: ArticleDetailRsp?) {
                    // A null detail goes to onEmpty, and nothing in the bar is updated.
                    val rsp = data as ArticleDetailRsp?
                    if (rsp == null) {
                        onEmpty()
                        return
                    }
                    rsp.run {
                        binding.subtitleText.run {
                            text = BusinessKit.formatCountText(rsp.thumbup.toString())
                        }
                        // isThumbup equal to 1 selects color_FD9800 and the selected like icon;
                        // any other value gives color_999999 and the normal icon.
                        val type = if (isThumbup == 1) {
                            com.ld.common.R.color.color_FD9800
                        } else {
                            com.ld.common.R.color.color_999999
                        }
                        binding.subtitleText.setTextColor(ColorUtils.getColor(type))
                        binding.articleLikeIcon.setImageResource(
                            if (isThumbup == 1) {
                                com.ld.comment.R.drawable.ic_comment_like_selected
                            } else com.ld.comment.R.drawable.ic_comment_like_normal
                        )
                        // The header count is written only when there are comments, so with 0 it
                        // keeps its earlier text; the bottom bar count is always written.
                        if (comments > 0) {
                            statusBinding.commentCount.text =
                                " (${BusinessKit.formatCount(comments.toString())})"
                        }
                        binding.articleMsgCount.text = BusinessKit.formatCount(comments.toString())
                    }
                }
            }
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(v: View) {
        when (v) {
            binding.titleText -> {
                // After a comment is posted through the popup, the first page is reloaded.
                PopPostComment.show(this, viewModel.articleId) {
                    viewModel.initFirstPage(this)
                }
            }

            binding.articleLikeIcon, binding.subtitleText -> {
                //点赞,取消点赞
                viewModel.articleDetailLiveData.value?.data?.run {
                    // Until the article detail has loaded, a like tap does nothing; otherwise the
                    // view is disabled until the toggle callback turns it back on.
                    v.isEnabled = false
                    val isThumbUp = isThumbup == 1
                    viewModel.toggleThumbUp(isThumbUp) {
                        v.isEnabled = true
                    }
                }
            }

            binding.articleMsgIcon, binding.articleMsgCount -> {
                // Taps during scrolling are dropped, so a second jump can't start while one is
                // still running.
                if (!isScrollIdle) return
                // Example: range 1200 and offset 1200 scrolls back to the top, while offset 300
                // brings the comments up. Range 0 always brings the comments up.
                if (scrollRange != 0 && scrollOffset == scrollRange) {//说明已经滚动到底部了
                    binding.scrollLayout.scrollToTop()
                } else {
                    binding.scrollLayout.scrollBottomViewToTop()
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun obtainWebView() {
        // Created in code, not inflated; the delegate layout in initView places it.
        topWebView = QMUIContinuousNestedTopWebView(this)
        topWebView?.apply {
            with(settings) {
                setRenderPriority(WebSettings.RenderPriority.HIGH)// WebView的渲染优先级
                databaseEnabled = true// 启用数据库存储
                javaScriptEnabled = true// 启用 JavaScript
                blockNetworkImage = false
                javaScriptCanOpenWindowsAutomatically = true// 设置js可以直接打开窗口，如window.open()
                useWideViewPort = true
                loadWithOverviewMode = true// 缩放至屏幕的大小
                loadsImagesAutomatically = true
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                CookieManager.getInstance().setAcceptThirdPartyCookies(this@apply, true)
                // NO_LD_BROWSER picks between always fetching from the network and preferring
                // cached copies.
                cacheMode = if (NO_LD_BROWSER) {
                    WebSettings.LOAD_NO_CACHE
                } else {
                    WebSettings.LOAD_CACHE_ELSE_NETWORK
                }
                domStorageEnabled = true
                allowFileAccess = true
                // Appends a fixed suffix to the default user agent.
                userAgentString += "/Neweekly"
            }
            webChromeClient = object : WebChromeClient() {}
            webViewClient = object : QMUIWebViewClient() {
                init {
                    enabled = true
                }

                // onPageCommitVisible and onPageFinished both call handlePageCommit; once one of
                // them matches, awaitingPageLoad is false and the other returns early.
                override fun onPageCommitVisible(view: WebView?, url: String?) {
                    super.onPageCommitVisible(view, url)
                    handlePageCommit(view, url)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    handlePageCommit(view, url)
                    // Blank and about:blank finishes don't reveal the comments or enable the
                    // comment buttons.
                    if (url.isNullOrBlank() || url == "about:blank") {
                        return
                    }
                    ServiceLocator.i(null, "onFinish")
                    recyclerView.showView()
                    binding.articleMsgCount.enableView()
                    binding.articleMsgIcon.enableView()
                    statusBinding.root.showView()
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Clearing the flag at each start lets a later commit of the same load hide
                    // the error panel.
                    loadFailed = false
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // Only main-frame failures count; errors from images, scripts and other
                    // subresources leave the page state alone.
                    val isMainFrame = request?.isForMainFrame ?: false
                    if (isMainFrame) {
                        loadFailed = true
                        // Dropping the pending URL keeps handlePageCommit from hiding the panel
                        // for the failed load.
                        awaitingPageLoad = false
                        pendingUrl = null
                        showErrorMessage()
                        showErrorState()
                        errorView?.visibility = View.VISIBLE
                    }
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    val isMainFrame = request?.isForMainFrame ?: false
                    if (isMainFrame) {
                        loadFailed = true
                        awaitingPageLoad = false
                        pendingUrl = null
                        // A missing response shows status 0 in the message.
                        val statusCode = errorResponse?.statusCode ?: 0
                        errorView?.run {
                            findViewById<TextView>(R.id.tv_error_msg)?.run {
                                text = getString(
                                    R.string.webview_http_error_tip,
                                    statusCode
                                )
                            }
                        }
                        showErrorState()
                        errorView?.visibility = View.VISIBLE
                    }
                }

                // Every navigation the page starts opens as an ACTION_VIEW intent, and returning
                // true keeps the web view from following it.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    try {
                        val uri = request?.url
                        val url = BusinessKit.buildWebActiveUrl(uri.toString())
                        val targetUri = Uri.parse(url)
                        ServiceLocator.i(null, "article-url: $url")
                        val intent = Intent(Intent.ACTION_VIEW, targetUri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // Uses the top activity while the app is in the foreground, else the
                        // application context; a non-Activity context needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        val context: Context =
                            if (AppUtils.isAppForeground()) ActivityUtils.getTopActivity() ?: Utils.getApp() else Utils.getApp()
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        ServiceLocator.i(null, "jump system web-view failed")
                    }
                    // Reloads the article URL, so the page shown goes back to the article.
                    view?.loadUrl(viewModel.articleUrl)
                    return true
                }
            }
        }
    }

    // Clears the pending reload once the page it waited for has been committed
    private fun handlePageCommit(view: WebView?, url: String?) {
        // Returns unless a retry is pending, the last load did not fail, and both URLs are
        // non-blank.
        if (!awaitingPageLoad || loadFailed || url.isNullOrBlank()) return
        val target = pendingUrl
        if (target.isNullOrBlank()) return
        val matchesTarget = when {
            url == target -> true
            // For example, a pending URL ending in "/" and a committed one with the same path plus
            // "#top" both normalize to the same string and count as a match.
            normalizeUrl(url) == normalizeUrl(target) -> true
            else -> false
        }
        if (!matchesTarget) return
        awaitingPageLoad = false
        pendingUrl = null
        // Posted so the visibility change runs on the web view's message queue, after the current
        // callback returns.
        view?.post {
            errorView?.visibility = View.GONE
        }
    }

    private fun normalizeUrl(url: String): String {
        // Drops the fragment and lower-cases the scheme with normalizeScheme, then removes one
        // trailing slash unless the whole string is "/".
        val normalized = Uri.parse(url).buildUpon()
            .fragment(null)
            .build()
            .normalizeScheme()
            .toString()
        return if (normalized.length > 1 && normalized.endsWith('/')) {
            normalized.dropLast(1)
        } else {
            normalized
        }
    }

    /**
     * Shows the icon, message and retry button and hides the spinner; callers set the panel's own
     * visibility.
     */
    private fun showErrorState() {
        errorView?.run {
            findViewById<View>(R.id.iv_error_icon)?.visibility = View.VISIBLE
            findViewById<View>(R.id.tv_error_msg)?.visibility = View.VISIBLE
            findViewById<View>(R.id.progress_loading)?.visibility = View.GONE
            findViewById<View>(R.id.btn_retry)?.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the web view from its parent before destroying it, then clears the field so
        // later callbacks see null.
        topWebView?.run {
            (parent as? ViewGroup)?.removeView(this)
            destroy()
            topWebView = null
        }
    }

    @SuppressLint("SetTextI18n")
    override fun afterViewReady() {
        super.afterViewReady()
        // Shows the comment header's loading container, then requests the first comment page and
        // the article detail.
        statusBinding.headerLoadContainer.showView()
        viewModel.initFirstPage(this)
        viewModel.loadDetail()
    }

    private fun showErrorMessage() {
        errorView?.run {
            val textView = findViewById<TextView>(R.id.tv_error_msg)
            // Looks up a string resource by name in another package; getIdentifier returns 0 when
            // none is found, and then the app's own load error text is used.
            val resId = this@WebArticleDetailsActivity.resources.getIdentifier(
                "ysg_network_broken",
                "string",
                "com.qiyukf.unicorn"
            )
            if (resId > 0) {
                textView?.setText(resId)
            } else {
                textView?.setText(R.string.webview_load_error_tip)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
