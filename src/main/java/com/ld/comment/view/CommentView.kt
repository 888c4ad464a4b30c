/*
 * A FrameLayout that holds a RecyclerView comment list and serves as the lower, scrolling part of
 * a continuous nested scroll layout. The outer container drives it through consumeScroll and
 * smoothScrollYBy, and learns its offset and range through the injected notifier, which the scroll
 * listener and restoreScrollInfo call. registerLifecycle must run before paging works: it installs
 * the header, gives the view model a lifecycle owner and observes its page state. renderView marks
 * the view model active so its cached comments are shown. Load states then drive the adapter's
 * load-more footer and append the view model's latest page.
 */
package com.ld.comment.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.binding4.CommentHeaderBinding
import com.ld.comment.databinding.CommentInflateMainBinding
import com.ld.comment.CommentAdapter
import com.ld.comment.CommentBean
import com.ld.comment.CommentFakeViewModel
import com.ld.comment.R
import app.ui.decoration.DividerDecoration
import app.log.ServiceLocator
import me.kang.engine.view.IQMUIContinuousNestedBottomView
import me.kang.engine.view.IQMUIContinuousNestedScrollCommon
import app.coroutine.getDrawableById
import app.state.LoadState
import kotlin.math.max

class CommentView : FrameLayout, IQMUIContinuousNestedBottomView {
    /**
     * Set by injectScrollNotifier; while it is null, neither scroll callback reports anything.
     */
    private var mOnScrollNotifier: IQMUIContinuousNestedScrollCommon.OnScrollNotifier? = null
    /**
     * Reused out-array for dispatchNestedPreScroll, where index 1 receives the vertical pixels the
     * nested parent consumed; it is zeroed before each dispatch.
     */
    private val mScrollConsumed: IntArray = IntArray(2)
    private var commentBinding: CommentInflateMainBinding
    private lateinit var headerBinding: CommentHeaderBinding
    private val commentAdapter: CommentAdapter by lazy { CommentAdapter(null) }
    /**
     * Each view owns its own view model; the companion's checkRegistered reaches it through this
     * private field.
     */
    private val viewModel: CommentFakeViewModel by lazy {
        CommentFakeViewModel()
    }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attr: AttributeSet?) : this(
        context, attr, 0
    )

    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(
        context, attr, defStyle
    )

    init {
        // The layout is inflated without attaching and then added explicitly, so the binding is
        // bound to that inflated root.
        val view = LayoutInflater.from(context).inflate(R.layout.comment_inflate_main, this, false)
        addView(view)
        commentBinding = CommentInflateMainBinding.bind(view)
        val dividerDecoration = DividerDecoration(context, true)
        val drawableById = getDrawableById(R.drawable.ic_comment_list_item_decoration)
        // Construction fails with IllegalArgumentException if the divider drawable cannot be
        // resolved.
        requireNotNull(drawableById) { "Drawable cannot be null." }
        dividerDecoration.setDrawable(drawableById)
        commentBinding.recyclerView.apply {
            adapter = commentAdapter
            layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(dividerDecoration)
        }
        commentAdapter.setEmptyView(com.ld.common.R.layout.item_empty_common)
        // Reaching the list end calls onNextPage, which goes through checkRegistered and posts End
        // only when pagination is over.
        commentAdapter.loadMoreModule.setOnLoadMoreListener { onNextPage() }
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (mOnScrollNotifier == null) {
                    return
                }
                // Reports the current offset and the maximum offset, clamped at 0: for a range of
                // 800 and a height of 1000, the maximum is 0, not -200.
                mOnScrollNotifier?.notify(
                    recyclerView.computeVerticalScrollOffset(),
                    max(
                        0,
                        recyclerView.computeVerticalScrollRange() - recyclerView.height
                    )
                )
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                if (mOnScrollNotifier == null) {
                    return
                }
                // Only the three RecyclerView states are forwarded, each passed on unchanged.
                when (state) {
                    RecyclerView.SCROLL_STATE_IDLE -> mOnScrollNotifier?.onScrollStateChange(
                        recyclerView,
                        RecyclerView.SCROLL_STATE_IDLE
                    )
                    RecyclerView.SCROLL_STATE_DRAGGING -> mOnScrollNotifier?.onScrollStateChange(
                        recyclerView,
                        RecyclerView.SCROLL_STATE_DRAGGING
                    )
                    RecyclerView.SCROLL_STATE_SETTLING -> mOnScrollNotifier?.onScrollStateChange(
                        recyclerView,
                        RecyclerView.SCROLL_STATE_SETTLING
                    )
                }
            }
        }
        commentBinding.recyclerView.addOnScrollListener(listener)
    }

    /**
     * Returns 0 before a layout manager is set; otherwise, for a range of 600 in a 1000-pixel
     * view, it returns 600.
     */
    override fun getContentHeight(): Int {
        val recyclerView  = commentBinding.recyclerView
        if (recyclerView.layoutManager == null) {
            return 0
        }
        val contentHeight: Int = recyclerView.computeVerticalScrollRange()
        return if (contentHeight > recyclerView.height) {
            // 一个屏幕内放不下，直接返回 -1
            -1
        } else contentHeight
    }

    override fun injectScrollNotifier(notifier: IQMUIContinuousNestedScrollCommon.OnScrollNotifier?) {
        mOnScrollNotifier = notifier
    }

    /**
     * Int.MIN_VALUE and Int.MAX_VALUE are sentinels meaning jump to the top or the bottom; any
     * other value scrolls by that many pixels.
     */
    override fun consumeScroll(dyUnconsumed: Int) {
        var needStopScroll = false
        val recyclerView  = commentBinding.recyclerView
        if (dyUnconsumed != Int.MIN_VALUE && dyUnconsumed != Int.MAX_VALUE) {
            var dy = dyUnconsumed
            if (!recyclerView.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)) {
                // 不是 touch 的滑动，所以需要这里来 dispatch 给 CoordinatorLayout.Behavior
                recyclerView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)
                mScrollConsumed[0] = 0
                mScrollConsumed[1] = 0
                recyclerView.dispatchNestedPreScroll(
                    0, dy, mScrollConsumed, null, ViewCompat.TYPE_TOUCH
                )
                // Only what the parent left over scrolls the list: for dy 100, with the parent
                // consuming 30, the list scrolls 70.
                dy -= mScrollConsumed[1]
                needStopScroll = true
            }
            recyclerView.scrollBy(0, dy)
            // Only the nested scroll opened above is closed here; one that a touch already opened
            // is left alone.
            if (needStopScroll) {
                recyclerView.stopNestedScroll(ViewCompat.TYPE_TOUCH)
            }
        } else if (dyUnconsumed == Int.MIN_VALUE) {
            // 滚动到顶部
            if (recyclerView.canScrollVertically(-1)) {
                recyclerView.scrollToPosition(0)
            }
        } else {
            // 滚动到底部
            if (recyclerView.canScrollVertically(1)) {
                // Jumps without animation to the last adapter position.
                recyclerView.scrollToPosition(commentAdapter.itemCount - 1)
            }
        }
    }

    override fun smoothScrollYBy(dy: Int, duration: Int) {
        val recyclerView =  commentBinding.recyclerView
        // Opens a non-touch nested scroll so that the animated scroll can be dispatched to a
        // nested scrolling parent.
        recyclerView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH)
        recyclerView.smoothScrollBy(0, dy, null)
    }

    override fun stopScroll() {
    }

    override fun getCurrentScroll(): Int {
        return commentBinding.recyclerView.computeVerticalScrollOffset()
    }

    override fun getScrollOffsetRange(): Int {
        return getMaxScrollOffset()
    }

    /**
     * The range minus the view height, clamped at 0: a range of 2400 in a 1000-pixel view gives
     * 1400.
     */
    private fun getMaxScrollOffset(): Int {
        val recyclerView = commentBinding.recyclerView
        return max(0, recyclerView.computeVerticalScrollRange() - recyclerView.height)
    }

    override fun restoreScrollInfo(bundle: Bundle) {
        var manager = commentBinding.recyclerView.layoutManager
        // Only a LinearLayoutManager can restore a position with an offset; with any other layout
        // manager nothing is restored.
        if (manager == null || manager !is LinearLayoutManager) {
            return
        }
        // Missing keys default to position 0 and offset 0, which is the top of the list.
        val position = bundle.getInt(KEY_SCROLL_INFO_POSITION, 0)
        val offset = bundle.getInt(KEY_SCROLL_INFO_OFFSET, 0)
        manager.scrollToPositionWithOffset(position, offset)
        // 在这里修改了滚动位置，别忘记通知外层
        mOnScrollNotifier?.notify(getCurrentScroll(), getScrollOffsetRange())
    }

    override fun saveScrollInfo(bundle: Bundle) {
        val manager = commentBinding.recyclerView.layoutManager
        if (manager != null && manager is LinearLayoutManager) {
            val linearLayoutManager = manager as LinearLayoutManager
            // Saves the first visible position and that item's top edge: item 5 at top -40 is
            // restored as item 5 shifted up by 40 pixels; if no view is found, the offset stays 0.
            val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
            val firstVisibleItemView = linearLayoutManager.findViewByPosition(firstVisibleItemPosition)
            var offset = 0
            if (firstVisibleItemView != null) {
                offset = firstVisibleItemView.top
            }
            bundle.putInt(KEY_SCROLL_INFO_POSITION, firstVisibleItemPosition)
            bundle.putInt(KEY_SCROLL_INFO_OFFSET,offset)
        }
    }

    fun scrollToTop() = commentBinding.recyclerView.smoothScrollToPosition(0)

    /**
     * Each call inflates a fresh header showing the total in parentheses, such as "(12)", and sets
     * it on the adapter; the view-model wiring runs only while the list is still empty.
     */
    @SuppressLint("SetTextI18n")
    fun registerLifecycle(
        owner: LifecycleOwner,
        totalCount: Int,
        articleId: String
    ) {
        headerBinding = CommentHeaderBinding.inflate(
            LayoutInflater.from(context),
            commentBinding.recyclerView
        )
        val bind = headerBinding
        bind.commentCountView.text = "($totalCount)"
        commentAdapter.setHeaderView(bind.root)
        if (commentAdapter.data.isEmpty()) {
            // Cached comments are shown now only if renderView has already marked the view model
            // active.
            if (viewModel.active && viewModel.commentLiveData.value != null) renderComment(
                viewModel.commentLiveData.value!!
            )
            if (!viewModel.created) {
                if (!viewModel.created) owner.lifecycle.addObserver(viewModel)
                with(viewModel) {
                    lifecycleOwner = owner
                    // The owner is set before checkRegistered, because that method only logs and
                    // returns while the owner is null.
                    checkRegistered(this@CommentView)
                }
                // The observer is registered once per view model, inside the created guard; each
                // state goes to onStateChanged.
                viewModel.pageLiveData.observe(owner, FunctionObserver<LoadState?> { onStateChanged(it) })
            }
        }
    }

    /**
     * Marks the view model active so that later load states render pages, and shows the cached
     * comments if the list is still empty.
     */
    fun renderView() {
        viewModel.active = true
        if (commentAdapter.data.isEmpty() && viewModel.commentLiveData.value != null) renderComment(
            viewModel.commentLiveData.value!!
        )
    }

    private fun renderComment(commentBean: CommentBean) {
        // The first page replaces the list; later pages are appended, and a page with null records
        // adds nothing.
        if (commentAdapter.data.isEmpty()) commentAdapter.setList(commentBean.records) else
            commentBean.records?.let { commentAdapter.addData(it) }
    }

    private fun onNextPage() = checkRegistered(this)

    fun onStateChanged(it: LoadState?) {
        // Loading shows the load-more spinner and End marks the list finished; every other state,
        // null included, completes the load-more and appends the latest page if the view is
        // active.
        when (it) {
            LoadState.Loading -> commentAdapter.loadMoreModule.loadMoreToLoading()
            LoadState.End -> commentAdapter.loadMoreModule.loadMoreEnd(false)
            else -> {
                commentAdapter.loadMoreModule.loadMoreComplete()
                if (viewModel.active) renderComment(viewModel.commentLiveData.value!!)
            }
        }
    }

    companion object {
        /**
         * Bundle keys shared by saveScrollInfo and restoreScrollInfo.
         */
        const val KEY_SCROLL_INFO_POSITION = "@qmui_scroll_info_bottom_rv_pos"
        const val KEY_SCROLL_INFO_OFFSET = "@qmui_scroll_info_bottom_rv_offset"

        @JvmStatic
        fun createViewModel(): CommentFakeViewModel = CommentFakeViewModel()

        /**
         * Without a lifecycle owner it logs and returns; otherwise it posts End to pageLiveData
         * once pagination reports its end, and onStateChanged then finishes the load-more footer.
         */
        fun checkRegistered(view: CommentView) {
            view.viewModel.run {
                if (lifecycleOwner == null) {
                    ServiceLocator.logWithTag(null, "please call register first!")
                    return
                }
                if (pagination.isEnd) pageLiveData.value = LoadState.End
            }
        }
    }
}
