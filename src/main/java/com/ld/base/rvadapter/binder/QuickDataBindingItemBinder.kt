package com.ld.base.rvadapter.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.ld.base.rvadapter.viewholder.BaseViewHolder

/**
 * 使用 DataBinding 的 item 绑定器
 */
abstract class QuickDataBindingItemBinder<T, DB : ViewDataBinding> :
    BaseItemBinder<T, QuickDataBindingItemBinder.BinderDataBindingHolder<DB>>() {

    /**
     * 持有 item 的 DataBinding
     */
    class BinderDataBindingHolder<DB : ViewDataBinding>(val dataBinding: DB) : BaseViewHolder(dataBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BinderDataBindingHolder<DB> {
        return BinderDataBindingHolder(createBinding(LayoutInflater.from(parent.context), parent, viewType))
    }

    /**
     * 创建 item 的 DataBinding，不要添加到 parent（attachToParent 为 false）
     */
    abstract fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): DB
}
