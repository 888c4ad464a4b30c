package com.ld.base.rvadapter.binder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder

/**
 * [BaseBinderAdapter] 中某一种数据类型的 item 绑定器：负责创建 ViewHolder 并绑定数据
 *
 * @param T  数据类型
 * @param VH ViewHolder 类型
 */
abstract class BaseItemBinder<T, VH : BaseViewHolder> {

    private val clickViewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }
    private val longClickViewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    internal var _adapter: BaseBinderAdapter? = null
    internal var _context: Context? = null

    /**
     * 所在的适配器，addItemBinder 之后可用
     */
    val adapter: BaseBinderAdapter
        get() {
            checkNotNull(_adapter) {
                """This $this has not been attached to BaseBinderAdapter yet.
                    You should not call the method before addItemBinder()."""
            }
            return _adapter!!
        }

    /**
     * 适配器的 context，创建 ViewHolder 之后可用
     */
    val context: Context
        get() {
            checkNotNull(_context) {
                """This $this has not been attached to BaseBinderAdapter yet.
                    You should not call the method before onCreateViewHolder()."""
            }
            return _context!!
        }

    /**
     * 适配器的全部数据
     */
    val data: MutableList<Any> get() = adapter.data

    abstract fun convert(holder: VH, data: T)

    /**
     * 局部刷新时调用，payloads 不为空
     */
    open fun convert(holder: VH, data: T, payloads: List<Any>) {}

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

    open fun onFailedToRecycleView(holder: VH): Boolean {
        return false
    }

    open fun onViewAttachedToWindow(holder: VH) {}

    open fun onViewDetachedFromWindow(holder: VH) {}

    /**
     * item 点击，适配器设置了 OnItemClickListener 时不回调
     */
    open fun onItemClick(holder: VH, view: View, data: T, position: Int) {}

    /**
     * item 长按，适配器设置了 OnItemLongClickListener 时不回调
     */
    open fun onItemLongClick(holder: VH, view: View, data: T, position: Int): Boolean {
        return false
    }

    /**
     * [addChildClickViewIds] 中的子 View 点击，适配器设置了 OnItemChildClickListener 时不回调
     */
    open fun onItemChildClick(holder: VH, view: View, data: T, position: Int) {}

    open fun onItemChildLongClick(holder: VH, view: View, data: T, position: Int): Boolean {
        return false
    }

    fun addChildClickViewIds(@IdRes vararg ids: Int) {
        ids.forEach {
            this.clickViewIds.add(it)
        }
    }

    fun getChildClickViewIds() = this.clickViewIds

    fun addChildLongClickViewIds(@IdRes vararg ids: Int) {
        ids.forEach {
            this.longClickViewIds.add(it)
        }
    }

    fun getChildLongClickViewIds() = this.longClickViewIds
}
