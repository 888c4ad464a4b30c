package com.ld.base.rvadapter.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ld.base.rvadapter.viewholder.BaseViewHolder

/**
 * 使用 ViewBinding 的 item 绑定器
 */
abstract class QuickViewBindingItemBinder<T, VB : ViewBinding> :
    BaseItemBinder<T, QuickViewBindingItemBinder.BinderVBHolder<VB>>() {

    /**
     * 持有 item 的 ViewBinding
     */
    class BinderVBHolder<VB : ViewBinding>(val viewBinding: VB) : BaseViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BinderVBHolder<VB> {
        return BinderVBHolder(onCreateViewBinding(LayoutInflater.from(parent.context), parent, viewType))
    }

    /**
     * 创建 item 的 ViewBinding，不要添加到 parent（attachToParent 为 false）
     */
    abstract fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): VB
}
