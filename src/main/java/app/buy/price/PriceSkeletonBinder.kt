/*
 * Binds a loading placeholder row for the price list. convert clears the root's minimum height,
 * hides the price list and shows the loading layout. It then posts MinHeightUpdateTask to the root
 * so that it runs after the current bind returns.
 */
package app.buy.price

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.adapter.BaseViewBindingAdapter
import app.ui.adapter.BaseViewBindingAdapter.BindingViewHolder
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.obdeza.bean.PriceSkeletonBean
import ui.binding3.PriceListBinding

class PriceSkeletonBinder : BaseViewBindingAdapter() {

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return PriceListBinding.inflate(layoutInflater, parent)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val bindingHolder = holder as BindingViewHolder
        val priceSkeletonBean = item as PriceSkeletonBean
        val binding = bindingHolder.viewBinding as PriceListBinding
        // Resetting to 0 first keeps a height left by a previous item on a recycled holder from
        // carrying over.
        binding.root.setMinimumHeight(0)
        binding.priceList.setVisibility(View.GONE)
        binding.loadingLayout.setVisibility(View.VISIBLE)
        binding.root.post(MinHeightUpdateTask(bindingHolder, this, binding))
    }
}
