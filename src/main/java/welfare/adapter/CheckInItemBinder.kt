/*
 * Binds one check-in day into a RecyclerView row: onCreateViewBinding inflates the row layout, and
 * convert fills it from a CheckInBean. The day label comes from the row's adapter position, not
 * from the bean, so the order of the list sets the day numbers.
 */
package welfare.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.coroutine.getDrawableById
import app.ui.CheckInItemBinding
import app.ui.adapter.BaseViewBindingAdapter
import app.ui.adapter.BaseViewBindingAdapter.BindingViewHolder
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R as CommonR
import com.ld.welfare.R
import com.ld.welfare.bean.CheckInBean

/**
 * 签到适配器
 */
class CheckInItemBinder : BaseViewBindingAdapter() {
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): CheckInItemBinding {
        return CheckInItemBinding.inflate(layoutInflater, parent, false)
    }
    
    override fun convert(holder: BaseViewHolder, data: Any) {
        holder as BindingViewHolder
        data as CheckInBean
        // Position 0 is shown as day 1, so the first item in the list is labelled "1".
        val postion = holder.bindingAdapterPosition
        (holder.viewBinding as CheckInItemBinding).apply {
            diamondText.helper.apply {
                // Both branches set the icon and the text colour, so a reused row never keeps the
                // other state.
                if (data.isCheckIn()) {
                    setIconNormalBottom(getDrawableById(R.drawable.ic_wel_checkin_checked))
                    diamondText.setTextColor(ColorUtils.getColor(CommonR.color.color_999999))
                } else {
                    setIconNormalBottom(getDrawableById(R.drawable.ic_wel_new_diamond))
                    diamondText.setTextColor(ColorUtils.getColor(CommonR.color.color_27201C))
                }
                dayText.text = (postion + 1).toString()
                // Shows the multiplication sign and then the sum. For example, vipAddDiamond 5 and
                // diamondNum "10" give "×15", and a diamondNum that is not an integer counts as 0.
                diamondText.text =
                    "\u00d7${data.vipAddDiamond + (data.diamondNum.toIntOrNull() ?: 0)}"
            }
            
            
        }
    }
    
}
