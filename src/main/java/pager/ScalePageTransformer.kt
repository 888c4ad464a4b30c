/*
 * Scales and shifts ViewPager2 pages so the current page is full size and on top while its
 * neighbours shrink toward minScale and slide inward; a minScale outside 0 to 1 fails at
 * construction, but an unsupported orientation fails only when a page is first transformed.
 */
package pager

import android.view.View
import androidx.annotation.RequiresApi
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import com.blankj.utilcode.util.SizeUtils

/**
 * 缩放
 * minScale  最小缩放尺寸
 */
@RequiresApi
class ScalePageTransformer(private val orientation: Int, private val minScale: Float) : ViewPager2.PageTransformer {

    init {
        //校验minScale的合法性，minScale只能是0.0到1.0之间
        if (!(0.0f<=minScale && minScale <=1.0f)){
            throw IllegalArgumentException("minScale value should be between 1.0 to 0.0")
        }
    }

    override fun transformPage(page: View, position: Float) {

        //离中心越远，层级越低
        page.elevation = -abs(position)
        //计算结果未被使用
        Math.max(1 - abs( position * .5f), .5f)
        //滚动正在缩放的scale
        //移动距离=缩放系数X间距
        val move = .2f
        // Shrinks by 0.2 per page of offset, floored at minScale; e.g. position 1 with minScale
        // 0.85 gives max(0.8, 0.85) = 0.85.
        val scale = Math.max( 1f - abs(move * position), minScale)
        page.scaleX = scale
        page.scaleY = scale

        val  pageMargin = SizeUtils.dp2px((0f.toInt() / 2).toFloat())
        //偏移距离与宽的变化部分成正比
        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            // Pulls the page toward the centre by the width it lost, e.g. at position 1 and scale
            // 0.85 it moves 0.15 × width to the left.
            page.translationX = pageMargin* position + (1 - scale) * if (position > 0) -page.width else page.width
        } else if (orientation == ViewPager2.ORIENTATION_VERTICAL) {
            page.translationY = pageMargin* position + (1 - scale) * if (position > 0) -page.width else page.width
        } else {
            throw IllegalArgumentException("Gives correct orientation value, ViewPager2.ORIENTATION_HORIZONTAL or ViewPager2.ORIENTATION_VERTICAL")
        }

    }

}
