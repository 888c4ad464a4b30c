/*
 * Binds one search-result row. The adapter inflates a DeviceItemBinding for each row. convert
 * casts the holder and the item, writes the app name into the text view, then chooses one of two
 * icon paths depending on whether the bean has an icon string.
 */
package app.buy.price

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.CustomAppBean
import app.ui.adapter.BaseViewBindingAdapter
import image.IconLoader
import ui.binding3.DeviceItemBinding

class SearchGameItemProvider : BaseViewBindingAdapter() {

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return DeviceItemBinding.inflate(inflater, parent, false)
    }

    override fun convert(holder: BaseViewHolder, item: Any?) {
        holder as BindingViewHolder
        val bean = item as CustomAppBean
        val viewBinding = holder.viewBinding as DeviceItemBinding
        val itemText = viewBinding.itemText
        val deviceIcon = viewBinding.itemImage

        itemText.text = bean.name

        // A null or empty icon never reaches IconLoader; that case takes the Glide branch instead.
        if (bean.icon.isNullOrEmpty()) {
            Glide.e(holder.itemView.context).e(deviceIcon)
        } else {
            IconLoader.loadIcon(holder.itemView.context, bean.icon, deviceIcon)
        }
    }
}
