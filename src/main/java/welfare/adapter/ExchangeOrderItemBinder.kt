/*
 * Binds one diamond exchange option in a selectable list: the prize name and the diamond cost come
 * straight from a RechargeOrderBean, and isSelect drives the whole selected look. The binder only
 * reads isSelect, so the highlight moves only when the bean changes and the row is bound again.
 */
package welfare.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.coroutine.hideView
import app.coroutine.showView
import app.ui.ExchangeOrderItemBinding
import app.ui.adapter.BaseViewBindingAdapter
import app.ui.adapter.BaseViewBindingAdapter.BindingViewHolder
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R as CommonR
import com.ld.welfare.bean.RechargeOrderBean

/**
 *  钻石兑换商品项
 */
class ExchangeOrderItemBinder :
    BaseViewBindingAdapter() {
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ExchangeOrderItemBinding {
        return ExchangeOrderItemBinding.inflate(layoutInflater, parent, false)
    }
    
    override fun convert(holder: BaseViewHolder, data: Any) {
        holder as BindingViewHolder
        // The cast throws ClassCastException if the list holds another type. Written as a
        // statement, it also smart-casts data for the rest of the method.
        data as RechargeOrderBean
        (holder.viewBinding as ExchangeOrderItemBinding).apply {
            prizeNameText.text = data.prizeName
            diamondsText.text = data.diamonds
            container.helper.apply {
                // Each branch sets the border, background, shadow and corner image together, so
                // switching state on a reused view leaves nothing from the previous item.
                if (data.isSelect) {
                    setBorderColorNormal(ColorUtils.getColor(CommonR.color.color_FFCC00))
                    setBackgroundColorNormal(ColorUtils.getColor(CommonR.color.color_FFCC00_10))
                    setShadowColor(ColorUtils.getColor(CommonR.color.transparent))
                    subScriptImage.showView()
                } else {
                    setBorderColorNormal(ColorUtils.getColor(CommonR.color.white))
                    setBackgroundColorNormal(ColorUtils.getColor(CommonR.color.white))
                    setShadowColor(ColorUtils.getColor(CommonR.color.black8))
                    subScriptImage.hideView()
                }
            }
        }
    }
    
}
