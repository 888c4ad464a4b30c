/*
 * Shows a capped number of images as an overlapping row that ignores touch. setImageUrls trims the
 * list and hands it to BannerAdapter, which creates rounded, bordered image views and loads each
 * URL with Glide. BannerLayoutManager gives every item the same size, shifts each one right by
 * overlayOffset from the last and centres the whole stack. It also raises later items above
 * earlier ones and applies scaleFactor and alphaFactor to all but the first. The setters store
 * values on the outer view that the adapter and layout manager read on their next pass.
 */
package com.ld.obdeza.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ColorUtils
import com.bumptech.glide.Glide
import com.ld.common.R
import com.ruffian.library.widget.RImageView

import me.jessyan.autosize.utils.AutoSizeUtils

class OverlayBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val DEFAULT_MAX_VISIBLE = 3 // 默认最多显示3张
        private const val DEFAULT_OVERLAY_OFFSET = 13 // 默认叠加偏移量(13dp)
        private const val DEFAULT_SCALE_FACTOR = 1f // 默认缩放比例(无缩放)
        private const val DEFAULT_ALPHA_FACTOR = 1f // 默认透明度(完全不透明)
    }

    private lateinit var recyclerView: RecyclerView
    /**
     * Item size in pixels. Zero means unset, and then measuring, view creation and layout each use
     * their own fallback.
     */
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0
    /**
     * Read only inside setImageUrls, so a new limit applies to the next list passed in, not to the
     * one already shown.
     */
    private var maxVisibleItems: Int = DEFAULT_MAX_VISIBLE
    // 直接存储原始图片URL
    private var imageUrls: List<String> = emptyList()

    // 叠加参数
    private var overlayOffset: Int = 0 // 初始值为0，在init中设置
    /**
     * Applied only to items after the first; 1 leaves them unchanged.
     */
    private var scaleFactor: Float = DEFAULT_SCALE_FACTOR // 后续图片的缩放比例
    private var alphaFactor: Float = DEFAULT_ALPHA_FACTOR // 后续图片的透明度

    private var adapter: BannerAdapter? = null

    init {
        // 初始化overlayOffset为13dp对应的像素值
        overlayOffset = AutoSizeUtils.dp2px(context, DEFAULT_OVERLAY_OFFSET.toFloat())

        // overlayOffset must already be in pixels before any layout. initView must come first
        // because setupRecyclerView attaches the adapter to recyclerView.
        initView(context)
        setupRecyclerView()
    }

    private fun initView(context: Context) {
        recyclerView = NoTouchRecyclerView(context).apply {
            // The custom manager means item positions come only from the overlap math in
            // onLayoutChildren.
            layoutManager = BannerLayoutManager(context)
            // 禁用嵌套滚动
            isNestedScrollingEnabled = false
        }

        val params = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
        addView(recyclerView, params)
    }

    private fun setupRecyclerView() {
        adapter = BannerAdapter()
        recyclerView.adapter = adapter
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // FrameLayout has already placed the child. This lays it out again to fill the padded box
        // exactly, matching the EXACTLY specs from onMeasure.
        recyclerView.layout(
            paddingStart, paddingTop, width - paddingEnd, height - paddingBottom
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 自动计算高度
        val desiredHeight = if (imageHeight > 0) {
            // With a known image height the view wraps it plus padding: a 300px image with 20px
            // top and bottom padding wants 340px.
            imageHeight + paddingTop + paddingBottom
        } else {
            MeasureSpec.getSize(heightMeasureSpec)
        }

        // Width always takes the spec size, whatever the mode.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // resolveSize returns the spec size under EXACTLY, the smaller of wish and spec under
        // AT_MOST, and the wish under UNSPECIFIED.
        val height = resolveSize(desiredHeight, heightMeasureSpec)

        setMeasuredDimension(width, height)

        // 计算子View的测量规格
        val childWidth = width - paddingStart - paddingEnd
        val childHeight = height - paddingTop - paddingBottom

        // The RecyclerView gets the padded box as exact sizes, and the layout manager centres
        // items within that box.
        recyclerView.measure(
            MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY))
    }

    fun setImageSize(width: Int, height: Int) {
        this.imageWidth = width
        this.imageHeight = height
        // Rebinding triggers another layout pass with the new size. Holders that already exist
        // keep the layout params set in onCreateViewHolder.
        adapter?.notifyDataSetChanged()
    }

    fun setImageUrls(urls: List<String>) {
        // 限制图片数量为maxVisibleItems
        val limitedUrls = urls.take(maxVisibleItems)
        this.imageUrls = limitedUrls
        adapter?.let {
            it.setDatas(imageUrls)
            it.notifyDataSetChanged()
        }
        // Redoes measuring and child placement for the new item count.
        requestLayout()
    }

    /**
     * 设置最大显示数量
     * @param maxItems 最大显示数量
     */
    fun setMaxVisibleItems(maxItems: Int) {
        this.maxVisibleItems = maxItems.coerceAtLeast(1) // 至少显示1张
    }

    /**
     * 设置叠加参数
     * @param offsetDp 叠加偏移量(dp)
     * @param scale 缩放比例(0.1f ~ 1f)
     * @param alpha 透明度(0.1f ~ 1f)
     */
    fun setOverlayParams(offsetDp: Int, scale: Float, alpha: Float) {
        // Converted to pixels here. Scale and alpha are clamped, so 0 becomes 0.1 and 1.5 becomes
        // 1.
        this.overlayOffset = AutoSizeUtils.dp2px(context, offsetDp.toFloat())
        this.scaleFactor = scale.coerceIn(0.1f, 1f)
        this.alphaFactor = alpha.coerceIn(0.1f, 1f)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Holds its own list, separate from the outer imageUrls, filled only through setDatas.
     */
    inner class BannerAdapter : RecyclerView.Adapter<BannerViewHolder>() {
        private var imageUrls: List<String> = emptyList()

        fun setDatas(newItems: List<String>) {
            imageUrls = newItems
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            val imageView = RImageView(parent.context)
            // Falls back to 180dp per side when setImageSize has not been called. layoutDecorated
            // sets the final on-screen bounds either way.
            val width = if (imageWidth > 0) imageWidth else AutoSizeUtils.dp2px(context, 180f)
            val height = if (imageHeight > 0) imageHeight else AutoSizeUtils.dp2px(context, 180f)

            imageView.layoutParams = ViewGroup.LayoutParams(width, height)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.setCorner(38f)
            imageView.setBorderColor(ColorUtils.getColor(R.color.white))
            imageView.setBorderWidth(AutoSizeUtils.dp2px(context, 1f))

            return BannerViewHolder(imageView)
        }

        override fun getItemCount(): Int = imageUrls.size

        override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
            // Skips positions outside the current list; such a holder keeps whatever image it had.
            if (imageUrls.isNotEmpty() && position < imageUrls.size) {
                val url = imageUrls[position]
                Glide.with(holder.imageView.context).load(url).into(holder.imageView)
            }
        }
    }

    inner class BannerViewHolder(itemView: RImageView) : RecyclerView.ViewHolder(itemView) {
        val imageView: RImageView = itemView
    }

    inner class BannerLayoutManager(context: Context) : RecyclerView.LayoutManager() {
        override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
            RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        override fun canScrollHorizontally(): Boolean = false
        override fun canScrollVertically(): Boolean = false
        /**
         * Returning 0 reports no distance consumed, so nothing moves even if a scroll is
         * requested.
         */
        override fun scrollHorizontallyBy(
            dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State
        ): Int = 0 // 完全禁用横向滚动

        override fun scrollVerticallyBy(
            dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State
        ): Int = 0 // 完全禁用纵向滚动

        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            if (itemCount <= 0) return // 没有数据则不处理

            // Scrapping first makes each pass rebuild all children from position 0, so old views
            // are not left attached beside new ones.
            detachAndScrapAttachedViews(recycler)

            val width = width
            val height = height
            // width and height are the RecyclerView's own size, as set by the outer onMeasure.
            val actualItemWidth =
                if (imageWidth > 0) imageWidth else (width * 0.6f).toInt() // 默认宽度为父容器的60%
            val actualItemHeight =
                if (imageHeight > 0) imageHeight else (height * 0.8f)
                    .toInt() // 默认高度为父容器的80%

            // 计算总宽度（包括所有叠加图片）
            val totalWidth = actualItemWidth + overlayOffset * (itemCount - 1)

            // 计算起始位置使其居中
            var offsetX = (width - totalWidth) / 2
            // Example: a 1000x400 view, 600x300 images, a 39px offset and three items give a total
            // width of 600+39*2=678. The stack starts at x=(1000-678)/2=161, items sit at x 161,
            // 200 and 239, and y=(400-300)/2=50. A stack wider than the view gets a negative
            // start.
            val offsetY = (height - actualItemHeight) / 2

            // 只处理有数据的项
            for (i in 0 until itemCount) {
                // 如果已经超出RecyclerView宽度，停止添加
                if (offsetX > width) break

                // Reached only while this item's left edge is within the width; later items are
                // not added.
                val child = recycler.getViewForPosition(i)
                addView(child)
                // Measures from the holder's layout params, but the bounds passed next decide
                // where the view actually sits.
                measureChildWithMargins(child, 0, 0)

                // 使用实际项目尺寸
                layoutDecorated(
                    child,
                    offsetX,
                    offsetY,
                    offsetX + actualItemWidth,
                    offsetY + actualItemHeight
                )

                // 按位置设置图片层级
                ViewCompat.setZ(child, i.toFloat())

                // 应用缩放和透明度效果
                if (i > 0) {
                    // Scale pivots on each view's centre by default, so later items shrink in
                    // place.
                    val scale = scaleFactor
                    val alpha = alphaFactor
                    child.scaleX = scale
                    child.scaleY = scale
                    child.alpha = alpha
                } else {
                    // 第一张图片(i=0)保持默认比例和完全不透明
                    child.scaleX = 1.0f
                    // Reset explicitly because views come back from scrap, and one that sat at a
                    // later position would keep its reduced scale and alpha.
                    child.scaleY = 1.0f
                    child.alpha = 1.0f
                }

                // 下一个图片的位置向右偏移
                offsetX += overlayOffset
            }
        }
    }
}
