package com.ld.common.ui.widget

import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 横向分页的网格布局：每页 rows 行 × columns 列，页内按行排列，整页左右滑动。
 * 配合 snap.PagerGridSnapHelper 使用时，滑动停下后对齐到整页。
 */
class PagerGridLayoutManager(val rows: Int, val columns: Int) :
    RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * 页数与当前页的回调；只在数值变化时回调
     */
    interface PageListener {
        fun onPageSizeChanged(pageSize: Int)

        fun onPageSelect(pageIndex: Int)
    }

    /** 一页的条目数 */
    val onePageSize = rows * columns

    /** 水平滚动距离（像素），第 n 页从 n × 页宽开始 */
    var offsetX = 0
        private set

    private var pageListener: PageListener? = null

    /** 滑动过程中是否随时回调选中页；为 false 时只在停下时回调 */
    private var changeSelectInScrolling = true

    /** 一次快速滑动是否可以连续翻过多页；为 false 时最多翻一页 */
    var isAllowContinuousScroll = true
        private set

    private var lastPageCount = -1
    private var lastPageIndex = -1
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE

    fun setChangeSelectInScrolling(changeSelectInScrolling: Boolean) {
        this.changeSelectInScrolling = changeSelectInScrolling
    }

    fun setAllowContinuousScroll(allowContinuousScroll: Boolean) {
        isAllowContinuousScroll = allowContinuousScroll
    }

    fun setPageListener(pageListener: PageListener?) {
        this.pageListener = pageListener
        // A new listener gets the current values on the next layout.
        lastPageCount = -1
        lastPageIndex = -1
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun canScrollHorizontally(): Boolean = true

    /** 页宽：RecyclerView 去掉左右内边距 */
    val pageWidth: Int
        get() = width - paddingLeft - paddingRight

    private val pageHeight: Int
        get() = height - paddingTop - paddingBottom

    fun getTotalPageCount(): Int = if (itemCount <= 0) 0 else (itemCount + onePageSize - 1) / onePageSize

    private fun maxOffset(): Int = max(0, (getTotalPageCount() - 1) * pageWidth)

    /** 离当前滚动位置最近的页 */
    fun getCurrentPageIndex(): Int {
        val w = pageWidth
        if (w <= 0 || itemCount == 0) return 0
        return min((offsetX.toFloat() / w).roundToInt(), getTotalPageCount() - 1)
    }

    /** 第 pageIndex 页对齐时的滚动距离 */
    fun getPageOffset(pageIndex: Int): Int = pageIndex * pageWidth

    /** 条目在整个横向内容中的位置（不含滚动与内边距） */
    private fun itemRect(position: Int, out: Rect) {
        val page = position / onePageSize
        val index = position % onePageSize
        val itemWidth = pageWidth / columns
        // The rows share the height: fewer items than a page fills take only the rows they need
        // (the Mine tab sizes its list by those rows: one row 90dp, two 172dp).
        val itemHeight = pageHeight / min(rows, max(1, (itemCount + columns - 1) / columns))
        val left = page * pageWidth + (index % columns) * itemWidth
        val top = (index / columns) * itemHeight
        out.set(left, top, left + itemWidth, top + itemHeight)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            offsetX = 0
            dispatchPageCount(0)
            dispatchPageIndex(0)
            return
        }
        if (state.isPreLayout) return
        offsetX = min(offsetX, maxOffset())
        fill(recycler)
        dispatchPageCount(getTotalPageCount())
        dispatchPageIndex(getCurrentPageIndex())
    }

    /** 只布局与可见区域相交的条目，其余回收 */
    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        if (pageWidth <= 0 || pageHeight <= 0) return
        val visible = Rect(offsetX, 0, offsetX + pageWidth, pageHeight)
        val rect = Rect()
        for (position in 0 until itemCount) {
            itemRect(position, rect)
            if (!Rect.intersects(visible, rect)) continue
            val child = recycler.getViewForPosition(position)
            addView(child)
            child.measure(
                View.MeasureSpec.makeMeasureSpec(rect.width(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rect.height(), View.MeasureSpec.EXACTLY)
            )
            layoutDecorated(
                child,
                rect.left - offsetX + paddingLeft,
                rect.top + paddingTop,
                rect.right - offsetX + paddingLeft,
                rect.bottom + paddingTop
            )
        }
        for (holder in recycler.scrapList.toList()) {
            recycler.recycleView(holder.itemView)
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val target = min(max(offsetX + dx, 0), maxOffset())
        val consumed = target - offsetX
        if (consumed == 0) return 0
        offsetX = target
        fill(recycler)
        if (changeSelectInScrolling) {
            dispatchPageIndex(getCurrentPageIndex())
        }
        return consumed
    }

    override fun onScrollStateChanged(state: Int) {
        scrollState = state
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            dispatchPageIndex(getCurrentPageIndex())
        }
    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF {
        val target = getPageOffset(targetPosition / onePageSize)
        return PointF(Integer.signum(target - offsetX).toFloat(), 0f)
    }

    override fun computeHorizontalScrollOffset(state: RecyclerView.State): Int = offsetX

    override fun computeHorizontalScrollExtent(state: RecyclerView.State): Int = pageWidth

    override fun computeHorizontalScrollRange(state: RecyclerView.State): Int = getTotalPageCount() * pageWidth

    override fun scrollToPosition(position: Int) {
        scrollToPage(position / onePageSize)
    }

    /** 直接跳到第 pageIndex 页（越界时取最近的页） */
    fun scrollToPage(pageIndex: Int) {
        val page = min(max(pageIndex, 0), max(getTotalPageCount() - 1, 0))
        offsetX = min(getPageOffset(page), maxOffset())
        requestLayout()
    }

    private fun dispatchPageCount(pageCount: Int) {
        if (pageCount == lastPageCount) return
        lastPageCount = pageCount
        pageListener?.onPageSizeChanged(pageCount)
    }

    private fun dispatchPageIndex(pageIndex: Int) {
        if (pageIndex == lastPageIndex) return
        lastPageIndex = pageIndex
        pageListener?.onPageSelect(pageIndex)
    }
}
