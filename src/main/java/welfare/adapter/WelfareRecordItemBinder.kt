/*
 * Binds one diamond history row into an InfoPanelBinding layout. The record type picks the
 * subtitle, the time fills the title, and isIncome decides the signed amount and its colour on the
 * button.
 */
package welfare.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.coroutine.getStringFromRes
import app.ui.InfoPanelBinding
import app.ui.adapter.BaseViewBindingAdapter
import app.ui.adapter.BaseViewBindingAdapter.BindingViewHolder
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R as CommonR
import com.ld.welfare.bean.WelRecordBean

/**
 * 钻石明细适配器
 */
class WelfareRecordItemBinder : BaseViewBindingAdapter() {
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): InfoPanelBinding {
        return InfoPanelBinding.inflate(layoutInflater, parent, false)
    }
    
    override fun convert(holder: BaseViewHolder, data: Any) {
        holder as BindingViewHolder
        data as WelRecordBean
        (holder.viewBinding as InfoPanelBinding).apply {
            // Matching uses exact, case-sensitive prizeType strings. Any value not listed falls
            // back to the exchange duration label.
            subtitleText.text = when (data.prizeType) {
                "AD_SIGNIN" -> getStringFromRes(CommonR.string.wel_record_check_id_ad)
                "SIGNIN" -> getStringFromRes(CommonR.string.wel_record_check_in)
                "VIDEO" -> getStringFromRes(CommonR.string.wel_dialog_item_watch_ad)
                "DOWNLOAD" -> getStringFromRes(CommonR.string.wel_info_download_task)
                "SHARE" -> getStringFromRes(CommonR.string.share_app)
                "KOC_CODE" -> getStringFromRes(CommonR.string.cpi_diamond_code)
                "INVITE" -> getStringFromRes(CommonR.string.wel_exchange_invite)
                "SYS_GIVE" -> getStringFromRes(CommonR.string.wel_sys_give)
                else -> getStringFromRes(CommonR.string.wel_dialog_item_exchange_duration)
            }
            titleText.text = data.time
            // An amount of 20 shows as "+20" for income and as "-20" otherwise. The left-to-right
            // embedding marks keep the sign on the left in right-to-left text.
            button.text =
                if (data.isIncome) "\u202a+${data.amount}\u202c" else "\u202a-${data.amount}\u202c"
            // Income takes a colour parsed from a hex literal and spending takes a colour
            // resource. Both branches set a colour, so a reused row never keeps the wrong one.
            button.setTextColor(
                if (data.isIncome) Color.parseColor("#F95557") else ColorUtils.getColor(CommonR.color.color_333333)
            )
            
        }
    }
    
}
