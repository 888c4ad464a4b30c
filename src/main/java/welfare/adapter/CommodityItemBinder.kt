/*
 * Binds one shop commodity row from an LdShopCommodity. It shows the icon image and the name, and
 * shows the discount label only when maxDiscount has text.
 */
package welfare.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.image.loadImage
import app.coroutine.showView
import app.coroutine.hideView
import app.ui.CommodityItemBinding
import app.ui.adapter.BaseViewBindingAdapter
import app.ui.adapter.BaseViewBindingAdapter.BindingViewHolder
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.comm.api.bean.third_party.LdShopCommodity

class CommodityItemBinder : BaseViewBindingAdapter() {
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): CommodityItemBinding {
        return CommodityItemBinding.inflate(layoutInflater, parent, false)
    }
    
    override fun convert(holder: BaseViewHolder, data: Any) {
        holder as BindingViewHolder
        data as LdShopCommodity
        val viewBinding = (holder.viewBinding as CommodityItemBinding)
        
        // A null icon is turned into an empty string before loadImage receives it.
        val icon: String = data.icon ?: ""
        
        loadImage(icon, viewBinding.commodityIcon)
        viewBinding.nameText.text = data.commodityName ?: ""
        val discount = data.maxDiscount
        // Null and "" both hide the label. The text is also cleared so a reused row cannot keep an
        // earlier item's discount.
        if (discount.isNullOrEmpty()){
            viewBinding.discountText.hideView()
            viewBinding.discountText.text = ""
        }else {
            viewBinding.discountText.showView()
            viewBinding.discountText.text = data.maxDiscount
        }
    }
    
}
