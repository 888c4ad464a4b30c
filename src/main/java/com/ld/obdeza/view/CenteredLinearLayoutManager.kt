/*
 * Lays out a horizontal list and pads the RecyclerView so its first child sits centered both
 * horizontally and vertically, keeping the list hidden until that centering settles. Attaching
 * registers a layout-change listener. View size changes and item changes post recenterRunnable,
 * and every completed layout calls centerChild. centerChild pads through updatePadding only when
 * the item looks laid out and something changed since the last padding. onLayoutChildren sets
 * alpha to 0 when items first appear, and onLayoutCompleted restores it once the padding stops
 * changing or after fadeFrameLimit layouts. Detaching clears every cached size and flag, so a
 * later attach starts fresh.
 */
package com.ld.obdeza.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap

class CenteredLinearLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    /**
     * Set only between attach and detach. The runnable and the layout callbacks skip their work
     * while it is null.
     */
    @JvmField
    var attachedRecyclerView: RecyclerView? = null
    /**
     * When true, the next centerChild pads again even if no size changed.
     */
    @JvmField
    var needsRecenter = true
    @JvmField
    var pendingScrollReset = false
    @JvmField
    var fadeInPending = false
    @JvmField
    var hadItems = false
    @JvmField
    var fadeFrameCount = 0
    /**
     * Sizes recorded at the last padding. The initial -1 makes the first check count as a size
     * change.
     */
    @JvmField
    var lastWidth = -1
    @JvmField
    var lastHeight = -1
    /**
     * The maximum number of completed layouts the list may stay hidden while waiting for its
     * padding to settle.
     */
    @JvmField
    val fadeFrameLimit = 6
    @JvmField
    val layoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            val newWidth = right - left
            val newHeight = bottom - top
            val oldWidth = oldRight - oldLeft
            val oldHeight = oldBottom - oldTop
            // Only real size changes trigger a recenter, and moves alone are ignored. Posting
            // defers the work until the current layout pass has finished.
            if (newWidth != oldWidth || newHeight != oldHeight) {
                needsRecenter = true
                v.post(recenterRunnable)
            }
        }
    }
    @JvmField
    val recenterRunnable = Runnable {
        needsRecenter = true
        attachedRecyclerView?.let { recyclerView ->
            centerChild(recyclerView)
        }
    }

    /** Returns true when the padding of [recyclerView] was changed. */
    fun centerChild(recyclerView: RecyclerView): Boolean {
        if (recyclerView.width <= 0 || recyclerView.height <= 0) return false
        if (recyclerView.childCount <= 0) return false
        val child = recyclerView.getChildAt(0) ?: return false
        val childWidth = getDecoratedMeasuredWidth(child)
        val childHeight = getDecoratedMeasuredHeight(child)
        val firstPosition = recyclerView.getChildAdapterPosition(child)
        val fittedSize = RecyclerViewLayoutUtils.computeFittedSize(recyclerView.width, recyclerView.height)
        // The item counts as laid out only when it has an adapter position and, if fittedSize is
        // positive, its height is at least half of fittedSize. For example, with fittedSize 400
        // the height must be at least 200.
        val itemLayoutValid = firstPosition != RecyclerView.NO_POSITION &&
            (fittedSize <= 0 || childHeight >= (fittedSize * 0.5f).toInt())
        val sizeChanged =
            recyclerView.width != lastWidth ||
                recyclerView.height != lastHeight ||
                childWidth != lastChildWidth ||
                childHeight != lastChildHeight
        val tags: WeakHashMap<RecyclerView, String> = ViewTransitionNames.tagMap
        val tag = tags[recyclerView]
        if (!itemLayoutValid) return false
        // Padding is skipped unless a recenter was requested or one of the recorded sizes differs.
        if (!needsRecenter && !sizeChanged) return false
        val beforeLeft = recyclerView.paddingLeft
        val beforeTop = recyclerView.paddingTop
        val beforeRight = recyclerView.paddingRight
        val beforeBottom = recyclerView.paddingBottom
        updatePadding(recyclerView)
        paddingApplied = true
        needsRecenter = false
        lastWidth = recyclerView.width
        lastHeight = recyclerView.height
        lastChildWidth = childWidth
        lastChildHeight = childHeight
        // Reports whether the padding actually moved, which the fade-in logic uses to decide
        // whether it has settled.
        return recyclerView.paddingLeft != beforeLeft ||
            recyclerView.paddingTop != beforeTop ||
            recyclerView.paddingRight != beforeRight ||
            recyclerView.paddingBottom != beforeBottom
    }

    // Pads the list evenly so its first item sits in the middle of the view.
    private fun updatePadding(recyclerView: RecyclerView) {
        if (recyclerView.width <= 0 || recyclerView.childCount <= 0) return
        val child = recyclerView.getChildAt(0) ?: return
        val childWidth = recyclerView.layoutManager?.getDecoratedMeasuredWidth(child) ?: return
        var childHeight = recyclerView.layoutManager?.getDecoratedMeasuredHeight(child) ?: return
        val fittedSize = RecyclerViewLayoutUtils.computeFittedSize(recyclerView.width, recyclerView.height)
        // A child with no height, or shorter than half the fitted size (with a minimum of 1), is
        // treated as fittedSize tall. For example, with fittedSize 400 a 150px child counts as
        // 400.
        if (childHeight <= 0 || fittedSize > 0 && childHeight < maxOf((fittedSize * 0.5f).toInt(), 1)) {
            childHeight = fittedSize
        }
        val width = recyclerView.width
        // Example: a width of 1080 and a child width of 600 give 240 of padding on each side. A
        // child as wide as the view or wider gets 0.
        val horizontalPadding = if (width > 0 && childWidth > 0 && childWidth < width) {
            (width - childWidth) / 2
        } else {
            0
        }
        val height = recyclerView.height
        val verticalPadding = if (height > 0 && childHeight > 0 && childHeight < height) {
            (height - childHeight) / 2
        } else {
            0
        }
        // Clipping stays on only when there is no padding, so items scrolled into the padding
        // remain visible.
        recyclerView.clipToPadding = horizontalPadding == 0 && verticalPadding == 0
        val tag = ViewTransitionNames.tagMap[recyclerView]
        // Padding is set only when it differs, so identical values are never reapplied.
        if (
            recyclerView.paddingLeft != horizontalPadding ||
            recyclerView.paddingTop != verticalPadding ||
            recyclerView.paddingRight != horizontalPadding ||
            recyclerView.paddingBottom != verticalPadding
        ) {
            recyclerView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        attachedRecyclerView = view
        needsRecenter = true
        // Removing the listener before adding it keeps a repeated attach from registering it
        // twice.
        view.removeOnLayoutChangeListener(layoutChangeListener)
        view.addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        view.removeOnLayoutChangeListener(layoutChangeListener)
        // A pending recenter is dropped so it cannot run after the view is detached.
        view.removeCallbacks(recenterRunnable)
        pendingScrollReset = false
        needsRecenter = false
        fadeInPending = false
        hadItems = false
        paddingApplied = false
        fadeFrameCount = 0
        lastWidth = -1
        lastHeight = -1
        lastChildWidth = -1
        lastChildHeight = -1
        attachedRecyclerView = null
        super.onDetachedFromWindow(view, recycler)
    }

    override fun onItemsChanged(recyclerView: RecyclerView) {
        super.onItemsChanged(recyclerView)
        needsRecenter = true
        // Removing before posting coalesces several item changes into a single queued recenter.
        recyclerView.removeCallbacks(recenterRunnable)
        recyclerView.post(recenterRunnable)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        val recyclerView = attachedRecyclerView
        // Only when the view has a size and no vertical padding yet.
        if (
            recyclerView != null &&
            recyclerView.paddingTop == 0 &&
            recyclerView.paddingBottom == 0 &&
            recyclerView.width > 0 &&
            recyclerView.height > 0
        ) {
            RecyclerViewLayoutUtils.applyCenteredPadding(recyclerView)
        }
        val hasItems = (state?.itemCount ?: 0) > 0
        // Hide the list when items first appear until it has been centered.
        if (!hadItems && hasItems && recyclerView != null) {
            // The list stays invisible from the first layout that has items until
            // onLayoutCompleted judges the centering settled.
            recyclerView.alpha = 0f
            fadeInPending = true
        }
        // Recording the previous item state means an emptied list hides again when items next
        // arrive.
        hadItems = hasItems
        super.onLayoutChildren(recycler, state)
    }

    /**
     * Becomes true once centerChild has padded at least once since attach. The fade-in needs this
     * before it shows the list early.
     */
    @JvmField
    var paddingApplied = false
    @JvmField
    var lastChildWidth = -1
    @JvmField
    var lastChildHeight = -1

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val recyclerView = attachedRecyclerView ?: return
        val paddingChanged = centerChild(recyclerView)
        if (pendingScrollReset) {
            pendingScrollReset = false
        }
        if (fadeInPending) {
            fadeFrameCount += 1
            // Show the list once the padding has settled, or after a bounded number of layouts.
            val fadeReady = !paddingChanged && paddingApplied || fadeFrameCount >= fadeFrameLimit
            if (fadeReady) {
                fadeInPending = false
                fadeFrameCount = 0
                recyclerView.alpha = 1f
            }
        }
    }
}
