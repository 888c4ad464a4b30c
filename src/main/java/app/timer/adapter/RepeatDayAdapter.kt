/*
 * Shows each RepeatBean as a labelled checkbox row and flips its isCheck when the row is clicked.
 * The bean is the state that is kept, and the checkbox mirrors it.
 */
package app.timer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.adapter.BaseViewBindingAdapter
import app.ui.binding.CheckItemBinding
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.device.timer.bean.RepeatBean

/**
 * description: 重复周适配器
 */
class RepeatDayAdapter : BaseViewBindingAdapter() {

    /**
     * Assumes BindingViewHolder holders and RepeatBean items; other types throw
     * ClassCastException.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        val itemBinding = (holder as BaseViewBindingAdapter.BindingViewHolder).viewBinding
        val timerRepeatBean = item as RepeatBean
        (itemBinding as CheckItemBinding).apply {
            labelText.text = timerRepeatBean.uiValue
            checkBox.isChecked = timerRepeatBean.isCheck
        }
    }

    override fun onItemClick(
        holder: BaseViewHolder,
        view: View,
        item: Any,
        position: Int
    ) {
        val itemBinding = (holder as BaseViewBindingAdapter.BindingViewHolder).viewBinding
        val timerRepeatBean = item as RepeatBean
        super.onItemClick(holder, view, item, position)
        (itemBinding as CheckItemBinding).apply {
            // Flips the bean before updating the checkbox, so the rebind triggered below reads the
            // new value rather than reverting it.
            timerRepeatBean.isCheck = !timerRepeatBean.isCheck
            checkBox.isChecked = timerRepeatBean.isCheck
            // notifyItemChanged makes convert rebind this row from the bean, keeping the view
            // consistent with the stored state.
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Inflated without attaching to parent, because the RecyclerView attaches rows itself.
     */
    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return CheckItemBinding.inflate(layoutInflater, parent, false)
    }
}
