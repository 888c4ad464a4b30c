package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ld.base.rvadapter.viewholder.BaseViewHolder

/**
 * ViewBinding 适配基类。
 * 子类实现 [createBinding] 和 [convertItem]。
 */
abstract class BaseViewBindingAdapter<T, VB : ViewBinding> : AdapterHost<T, BaseViewBindingAdapter.BindingViewHolder<VB>>() {

    /**
     * The unchecked cast holds only when createBinding returns an instance of this adapter's VB;
     * any other ViewBinding type fails later, where the holder's viewBinding is read as VB.
     */
    final override fun createViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        val inflater = LayoutInflater.from(parent.context)
        @Suppress("UNCHECKED_CAST")
        return BindingViewHolder(createBinding(inflater, parent) as VB)
    }

    /** 子类实现：创建并返回对应的 ViewBinding 实例 */
    abstract fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding

    /**
     * 包装 ViewBinding 的 ViewHolder
     */
    class BindingViewHolder<VB : ViewBinding>(val viewBinding: VB) : BaseViewHolder(viewBinding.root)
}
