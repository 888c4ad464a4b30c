package draggable

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ld.base.R
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.DraggableListenerImp
import com.ld.base.rvadapter.listener.OnItemDragListener
import com.ld.base.rvadapter.listener.OnItemSwipeListener
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import java.util.Collections

/**
 * 拖拽、侧滑模块
 *
 * 默认长按 item 开始拖拽；设置了 [toggleViewId] 时只能按住该 View 拖拽。拖拽过程中交换数据并
 * 通知适配器移动 item。
 */
open class DragModule(private val baseQuickAdapter: BaseQuickAdapter<*, *>) : DraggableListenerImp {

    /** 是否可拖拽 */
    var isDragEnabled = false

    /** 是否可侧滑删除 */
    var isSwipeEnabled = false

    /** 拖拽触发的 View id，0 表示整个 item */
    var toggleViewId = NO_TOGGLE_VIEW

    /** 设置了 [toggleViewId] 时，是否长按该 View 才开始拖拽（false 为按下即开始） */
    var isDragOnLongPressEnabled = true

    lateinit var itemTouchHelper: ItemTouchHelper

    private var mOnItemDragListener: OnItemDragListener? = null
    private var mOnItemSwipeListener: OnItemSwipeListener? = null

    private var mOnToggleViewTouchListener: View.OnTouchListener? = null
    private var mOnToggleViewLongClickListener: View.OnLongClickListener? = null

    init {
        itemTouchHelper = ItemTouchHelper(DragAndSwipeCallback())
        initToggleListeners()
    }

    private fun initToggleListeners() {
        mOnToggleViewLongClickListener = View.OnLongClickListener { v ->
            if (isDragEnabled) {
                (v.getTag(R.id.BaseQuickAdapter_viewholder_support) as? RecyclerView.ViewHolder)?.let {
                    itemTouchHelper.startDrag(it)
                }
            }
            true
        }
        mOnToggleViewTouchListener = View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN && !isDragOnLongPressEnabled) {
                if (isDragEnabled) {
                    (v.getTag(R.id.BaseQuickAdapter_viewholder_support) as? RecyclerView.ViewHolder)?.let {
                        itemTouchHelper.startDrag(it)
                    }
                }
                true
            } else {
                false
            }
        }
    }

    /**
     * 在 ViewHolder 创建时调用，为拖拽触发的 View 设置监听
     */
    open fun initView(holder: BaseViewHolder) {
        if (isDragEnabled && hasToggleView()) {
            val toggleView = holder.itemView.findViewById<View>(toggleViewId) ?: return
            toggleView.setTag(R.id.BaseQuickAdapter_viewholder_support, holder)
            if (isDragOnLongPressEnabled) {
                toggleView.setOnLongClickListener(mOnToggleViewLongClickListener)
            } else {
                toggleView.setOnTouchListener(mOnToggleViewTouchListener)
            }
        }
    }

    open fun attachToRecyclerView(recyclerView: RecyclerView) {
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    open fun hasToggleView(): Boolean = toggleViewId != NO_TOGGLE_VIEW

    /** 没有 toggle View 时由 ItemTouchHelper 处理长按拖拽 */
    open fun isItemViewLongPressDragEnabled(): Boolean = isDragEnabled && !hasToggleView()

    protected fun getViewHolderPosition(viewHolder: RecyclerView.ViewHolder): Int {
        return viewHolder.bindingAdapterPosition - baseQuickAdapter.headerLayoutCount
    }

    private fun inRange(position: Int): Boolean {
        return position >= 0 && position < baseQuickAdapter.data.size
    }

    open fun onItemDragStart(viewHolder: RecyclerView.ViewHolder) {
        mOnItemDragListener?.onItemDragStart(viewHolder, getViewHolderPosition(viewHolder))
    }

    /**
     * 交换数据位置并通知适配器移动，from 到 to 之间的数据依次移动一位
     */
    open fun onItemDragMoving(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) {
        val from = getViewHolderPosition(source)
        val to = getViewHolderPosition(target)
        if (inRange(from) && inRange(to)) {
            if (from < to) {
                for (i in from until to) {
                    Collections.swap(baseQuickAdapter.data, i, i + 1)
                }
            } else {
                for (i in from downTo to + 1) {
                    Collections.swap(baseQuickAdapter.data, i, i - 1)
                }
            }
            baseQuickAdapter.notifyItemMoved(source.bindingAdapterPosition, target.bindingAdapterPosition)
        }
        mOnItemDragListener?.onItemDragMoving(source, from, target, to)
    }

    open fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder) {
        mOnItemDragListener?.onItemDragEnd(viewHolder, getViewHolderPosition(viewHolder))
    }

    /**
     * 侧滑结束后删除对应数据
     */
    open fun onItemSwiped(viewHolder: RecyclerView.ViewHolder) {
        val pos = getViewHolderPosition(viewHolder)
        if (inRange(pos)) {
            baseQuickAdapter.data.removeAt(pos)
            baseQuickAdapter.notifyItemRemoved(viewHolder.bindingAdapterPosition)
        }
    }

    override fun setOnItemDragListener(onItemDragListener: OnItemDragListener?) {
        this.mOnItemDragListener = onItemDragListener
    }

    override fun setOnItemSwipeListener(onItemSwipeListener: OnItemSwipeListener?) {
        this.mOnItemSwipeListener = onItemSwipeListener
    }

    /**
     * header、footer、空布局和加载更多不参与拖拽与侧滑
     */
    private inner class DragAndSwipeCallback : ItemTouchHelper.Callback() {

        override fun isLongPressDragEnabled(): Boolean = isItemViewLongPressDragEnabled()

        override fun isItemViewSwipeEnabled(): Boolean = isSwipeEnabled

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            if (isViewCreateByAdapter(viewHolder)) {
                return makeMovementFlags(0, 0)
            }
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            val swipeFlags = ItemTouchHelper.END
            return makeMovementFlags(dragFlags, swipeFlags)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            source: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            return source.itemViewType == target.itemViewType
        }

        override fun onMoved(
            recyclerView: RecyclerView,
            source: RecyclerView.ViewHolder,
            fromPos: Int,
            target: RecyclerView.ViewHolder,
            toPos: Int,
            x: Int,
            y: Int
        ) {
            super.onMoved(recyclerView, source, fromPos, target, toPos, x, y)
            onItemDragMoving(source, target)
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null &&
                !isViewCreateByAdapter(viewHolder)
            ) {
                onItemDragStart(viewHolder)
                viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, true)
            } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder != null &&
                !isViewCreateByAdapter(viewHolder)
            ) {
                viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, true)
            }
            super.onSelectedChanged(viewHolder, actionState)
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            if (isViewCreateByAdapter(viewHolder)) {
                return
            }
            if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support) as? Boolean == true) {
                onItemDragEnd(viewHolder)
                viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, false)
            }
            if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support) as? Boolean == true) {
                viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, false)
            }
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            if (!isViewCreateByAdapter(viewHolder)) {
                onItemSwiped(viewHolder)
            }
        }


        private fun isViewCreateByAdapter(viewHolder: RecyclerView.ViewHolder): Boolean {
            val type = viewHolder.itemViewType
            return type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.LOAD_MORE_VIEW ||
                    type == BaseQuickAdapter.FOOTER_VIEW || type == BaseQuickAdapter.EMPTY_VIEW
        }
    }

    companion object {
        const val NO_TOGGLE_VIEW = 0
    }
}
