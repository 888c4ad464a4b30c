package app.ui.adapter

import android.view.ViewGroup
import com.ld.base.rvadapter.binder.BaseItemBinder
import com.ld.base.rvadapter.viewholder.BaseViewHolder

/**
 * 列表项绑定器的基类：注册到 BaseBinderAdapter（addItemBinder）后，由它创建 ViewHolder 并绑定数据。
 * 子类实现 [createViewHolder] 和 [convertItem]；adapter、context、data 取自 [BaseItemBinder]。
 */
abstract class AdapterHost<T, VH : BaseViewHolder> : BaseItemBinder<T, VH>() {

    /** 子类实现：创建该类型条目的 ViewHolder */
    abstract fun createViewHolder(parent: ViewGroup, viewType: Int): VH

    /** 子类实现：把 data 绑定到 holder 上 */
    abstract fun convertItem(holder: VH, data: T)

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        createViewHolder(parent, viewType)

    final override fun convert(holder: VH, data: T) {
        convertItem(holder, data)
    }
}
