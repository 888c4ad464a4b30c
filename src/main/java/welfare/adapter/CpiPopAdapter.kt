/*
 * Fills one popup row from an LDGameInfo with its icon, its title, and its award amount after a
 * "×" sign.
 */
package welfare.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.image.loadImage
import app.ui.CpiPopItemBinding
import app.ui.adapter.BaseViewBindingAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.device.timer2.LDGameInfo

class CpiPopAdapter: BaseViewBindingAdapter() {
    override fun convert(holder: BaseViewHolder, data: Any) {
        holder as BindingViewHolder
        data as LDGameInfo
        (holder.viewBinding as CpiPopItemBinding).apply {
            loadImage(data.iconUrl, listItemCpiIcon)
            listItemCpiName.text = data.titleName
            // There is no space after the sign, so an awardAmount of 50 is shown as "×50".
            listItemCpiDiamond.text = "×${data.awardAmount}"
        }
    }

    /**
     * The binding type inflated here must match the CpiPopItemBinding cast in convert.
     */
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        return CpiPopItemBinding.inflate(layoutInflater, parent, false)
    }

}
