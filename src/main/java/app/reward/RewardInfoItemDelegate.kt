/*
 * Binds a list row holding one text label, picking the reward-info string that matches the
 * VipInfoData item. The base adapter inflates the row through onCreateViewBinding and fills it
 * through convert.
 */
package app.reward

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.coroutine.getStringFromContext
import app.ui.TextRowBinding
import app.ui.adapter.BaseViewBindingAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.R

class RewardInfoItemDelegate : BaseViewBindingAdapter() {

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        return TextRowBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BaseViewHolder, data: Any) {
        // Either cast throws ClassCastException if the holder or the item is of another type.
        val binding = (holder as BaseViewBindingAdapter.BindingViewHolder).viewBinding as TextRowBinding
        val vipInfoData = data as VipInfoData

        binding.label.text = when (vipInfoData) {
            VipInfoData.CHECK_IN -> getStringFromContext(R.string.wel_vip_check_in_reward_info, context)
            VipInfoData.AD -> getStringFromContext(R.string.wel_vip_ad_reward_info, context)
            VipInfoData.CPI -> getStringFromContext(R.string.wel_vip_cpi_reward_info, context)
        }
    }
}
