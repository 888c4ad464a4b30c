package com.ld.base.rvadapter.module

import com.ld.base.rvadapter.BaseQuickAdapter
import draggable.DragModule

/**
 * 适配器实现此接口即具备拖拽、侧滑功能，通过 adapter.draggableModule 使用
 */
interface DraggableModule {
    /**
     * 重写此方法，返回自定义模块
     */
    fun addDraggableModule(adapter: BaseQuickAdapter<*, *>): DragModule {
        return DragModule(adapter)
    }
}
