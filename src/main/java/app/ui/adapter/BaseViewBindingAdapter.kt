package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ld.base.rvadapter.binder.BaseItemBinder
import com.ld.base.rvadapter.viewholder.BaseViewHolder

/**
 * ViewBinding 适配基类：注册到 BaseBinderAdapter（addItemBinder）的列表项绑定器。
 * 子类实现 [onCreateViewBinding] 和 convert；holder 是 [BindingViewHolder]，条目与 binding 由子类自行转型。
 */
abstract class BaseViewBindingAdapter : BaseItemBinder<Any, BaseViewHolder>() {

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return BindingViewHolder(onCreateViewBinding(inflater, parent))
    }

    /** 子类实现：创建并返回对应的 ViewBinding 实例 */
    abstract fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding

    /**
     * 包装 ViewBinding 的 ViewHolder
     */
    class BindingViewHolder(val viewBinding: ViewBinding) : BaseViewHolder(viewBinding.root)
}
