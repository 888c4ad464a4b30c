package snap

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.ld.common.ui.widget.PagerGridLayoutManager
import kotlin.math.max
import kotlin.math.min

/**
 * 让 PagerGridLayoutManager 滑动停下后对齐到整页；快速滑动翻到下一页或上一页，
 * 不允许连续滚动时一次最多翻一页。其他 LayoutManager 不做对齐。
 */
class PagerGridSnapHelper : SnapHelper() {

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager is PagerGridLayoutManager) {
            val page = layoutManager.getPosition(targetView) / layoutManager.onePageSize
            out[0] = layoutManager.getPageOffset(page) - layoutManager.offsetX
        }
        return out
    }

    /** 当前最近一页的第一个已布局条目 */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager !is PagerGridLayoutManager) return null
        val page = layoutManager.getCurrentPageIndex()
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            if (layoutManager.getPosition(child) / layoutManager.onePageSize == page) {
                return child
            }
        }
        return null
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        if (layoutManager !is PagerGridLayoutManager) return RecyclerView.NO_POSITION
        val pageCount = layoutManager.getTotalPageCount()
        val width = layoutManager.pageWidth
        if (pageCount == 0 || width <= 0) return RecyclerView.NO_POSITION
        // The page the scroll started from lies left of the offset when flinging forward.
        val startPage = layoutManager.offsetX / width
        var target = if (velocityX > 0) startPage + 1 else startPage
        if (!layoutManager.isAllowContinuousScroll) {
            val current = layoutManager.getCurrentPageIndex()
            target = min(max(target, current - 1), current + 1)
        }
        target = min(max(target, 0), pageCount - 1)
        return target * layoutManager.onePageSize
    }
}
