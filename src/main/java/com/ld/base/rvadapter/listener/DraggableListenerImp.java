package com.ld.base.rvadapter.listener;

import androidx.annotation.Nullable;

/**
 * RecyclerView拖动监听
 */
public interface DraggableListenerImp {

    /**
     * Item拖动监听
     *
     * @param onItemDragListener OnItemDragListener
     */
    void setOnItemDragListener(@Nullable OnItemDragListener onItemDragListener);

    /**
     * Item侧滑监听
     *
     * @param onItemSwipeListener OnItemSwipeListener
     */
    void setOnItemSwipeListener(@Nullable OnItemSwipeListener onItemSwipeListener);

}
