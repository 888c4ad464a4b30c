/*
 * Shows one VIP welfare type as a list row: onCreateViewBinding inflates the row layout, then
 * onBindViewHolder puts the matching reward description string into its text view.
 */
package com.ld.welfare.pop

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.common.R
import com.ld.welfare.databinding.ListItemWelVipRewardInfoBinding
import me.kang.engine.getString

class VipRewardInfoBinder :
    QuickViewBindingItemBinder<VipWelType, ListItemWelVipRewardInfoBinding>() {
    override fun onBindViewHolder(
        holder: BinderVBHolder<ListItemWelVipRewardInfoBinding>,
        data: VipWelType
    ) {
        // This when has no else branch, so every VipWelType value needs its own string here or the
        // expression stops compiling.
        holder.viewBinding.tvRewardInfo.text = when (data) {
            VipWelType.CPI -> getString(R.string.wel_vip_cpi_reward_info, context)
            VipWelType.WATCH_AD -> getString(R.string.wel_vip_ad_reward_info, context)
            VipWelType.CHECK_IN -> getString(R.string.wel_vip_check_in_reward_info, context)
        }
    }

    /**
     * Passing false lets the RecyclerView attach the row itself, while parent still supplies
     * layout parameters.
     */
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ListItemWelVipRewardInfoBinding =
        ListItemWelVipRewardInfoBinding.inflate(layoutInflater, parent, false)
}
