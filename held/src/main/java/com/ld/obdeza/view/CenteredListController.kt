package com.ld.obdeza.view

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.ld.obdeza.adapter.HomeDeviceAdapter

class CenteredListController(
    val recyclerView: RecyclerView,
    val deviceAdapter: HomeDeviceAdapter
) {
    @JvmField
    var scrollListener: CenterScaleScrollListener? = null

    @JvmField
    var itemDecoration: RecyclerView.ItemDecoration? = null

    companion object {
        @JvmStatic
        fun resetCenteredLayout(controller: CenteredListController, flags: Int) {
            // Label of what caused the switch; not used further here
            val trigger: String = if ((flags and 2) != 0) "unknown" else "showNoPhone_borrow"
            val recyclerView = controller.recyclerView
            val deviceAdapter = controller.deviceAdapter

            // Style 1 is the centred layout, so the switch only runs once and repeated calls do
            // nothing.
            if (deviceAdapter.layoutStyle == 1) {
                return
            }
            val map = ViewTransitionNames.tagMap
            val tag: String? = map.get(recyclerView)
            // A blank tag is removed instead of kept, so the map only holds non-blank tags for
            // both the list and its host.
            if (tag.isNullOrBlank()) {
                map.remove(recyclerView)
            } else {
                map[recyclerView] = tag
            }
            val host = deviceAdapter.recyclerViewOrNull
            if (host != null) {
                if (tag.isNullOrBlank()) {
                    map.remove(host)
                } else {
                    map[host] = tag
                }
            }
            // Sizes are reset before the new layout manager so items are measured afresh.
            deviceAdapter.resetSizes()
            controller.itemDecoration?.let { decoration ->
                recyclerView.removeItemDecoration(decoration)
            }
            controller.itemDecoration = null

            controller.scrollListener?.let { listener ->
                listener.snapHelper?.attachToRecyclerView(null)
                listener.snapHelper = null
                recyclerView.removeOnScrollListener(listener)
            }

            val layoutParams = recyclerView.layoutParams
            val constraintParams = if (layoutParams is ConstraintLayout.LayoutParams) layoutParams else null
            if (constraintParams != null) {
                // -1 is MATCH_PARENT in LayoutParams; reassigning layoutParams makes the change
                // take effect.
                constraintParams.height = -1
                constraintParams.topToTop = 0
                constraintParams.bottomToBottom = 0
                recyclerView.layoutParams = constraintParams
            }

            val context = recyclerView.context
            val centeredManager = CenteredLinearLayoutManager(context).apply {
                // Asks the new manager to reset its scroll position on its first layout.
                pendingScrollReset = true
            }
            recyclerView.layoutManager = centeredManager
            // Padding depends on the current width; when the width is still 0 this does nothing.
            RecyclerViewLayoutUtils.applyCenteredPadding(recyclerView)
            // Style is set before the listener is attached, so a re-entrant call returns early.
            deviceAdapter.layoutStyle = 1

            val scrollListener = CenterScaleScrollListener()
            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)
            scrollListener.snapHelper = snapHelper
            recyclerView.addOnScrollListener(scrollListener)
            controller.scrollListener = scrollListener
            // A full rebind is needed because every item's size and style changed.
            deviceAdapter.notifyDataSetChanged()
        }
    }
}
