package com.ld.base.rvadapter

import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.ld.base.rvadapter.entity.MultiItemEntity
import com.ld.base.rvadapter.viewholder.BaseViewHolder

/**
 * 多布局适配器：数据实现 [MultiItemEntity]，按 itemType 使用 [addItemType] 注册的布局
 *
 * @param data 初始数据，直接持有（不复制）
 */
abstract class BaseMultiItemQuickAdapter<T : MultiItemEntity, VH : BaseViewHolder>
@JvmOverloads constructor(data: MutableList<T>? = null) :
    BaseQuickAdapter<T, VH>(0, data) {

    private val layouts: SparseIntArray by lazy(LazyThreadSafetyMode.NONE) { SparseIntArray() }

    /**
     * 布局由 [addItemType] 按类型注册，此处的布局参数不用于创建 item
     */
    constructor(@LayoutRes layoutResId: Int) : this(null)

    override fun getDefItemViewType(position: Int): Int {
        return data[position].itemType
    }

    /**
     * 没有注册的类型抛出 IllegalArgumentException
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        val layoutResId = layouts.get(viewType)
        require(layoutResId != 0) { "ViewType: $viewType found layoutResId，please use addItemType() first!" }
        return createBaseViewHolder(parent, layoutResId)
    }

    /**
     * 注册 itemType 对应的布局，需在 ViewHolder 创建之前调用
     */
    fun addItemType(type: Int, @LayoutRes layoutResId: Int) {
        layouts.put(type, layoutResId)
    }
}
