/*
 * Binds the normal-plan price section: it hides the loading layout, shows a vertical nested list
 * of plans and passes taps to the outer adapter when it implements ICommonPriceBinderHost. A tap
 * checks only the tapped bean in this list, redraws it and then calls the host. A
 * CLEAR_NORMAL_SELECT payload unchecks every plan after the base payload handling has run. The
 * plan adapter is shared by all rows this binder binds.
 */
package app.buy.price

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.ui.adapter.BaseViewBindingAdapter
import app.ui.adapter.BaseViewBindingAdapter.BindingViewHolder
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.obdeza.adapter.ICommonPriceBinderHost
import com.ld.obdeza.adapter.NormalPlanAdapter
import com.ld.obdeza.adapter.PayLoadEvent as PriceRefreshType
import com.ld.obdeza.bean.NormalPriceBean
import ui.binding3.PriceListBinding

class NormalPlanPriceBinder : BaseViewBindingAdapter() {
    /**
     * This value is passed as the LinearLayoutManager orientation argument, where 1 is vertical.
     */
    val spanCount: Int = 1

    override fun convert(holder: BaseViewHolder, item: Any) {
        val viewHolder = holder as BindingViewHolder
        item as NormalPriceBean
        // Null when the outer adapter does not implement the host interface; taps then only update
        // this list.
        val host = adapter as? ICommonPriceBinderHost
        val binding = viewHolder.viewBinding as PriceListBinding
        binding.run {
            root.minimumHeight = 0
            loadingLayout.visibility = View.GONE
            priceList.visibility = View.VISIBLE
            priceList.layoutManager = LinearLayoutManager(context, spanCount, false)
            priceList.adapter = planAdapter
            planAdapter.setList(item.prices)
            // The tapped bean is the one checked and the list redrawn, as the subscription list's
            // click does (SubsAutomaticClickListener); the other sections are cleared by the host.
            planAdapter.setOnItemClickListener { clicked, _, position ->
                val bean = planAdapter.getItem(position) as ObdeZaPriceBean
                // Compared by identity, so exactly one bean in the list ends up checked.
                planAdapter.data.forEach { if (it is ObdeZaPriceBean) it.isCheck = it === bean }
                planAdapter.notifyDataSetChanged()
                host?.onCommonPriceClickCall(clicked, bean, position)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any, payloads: List<Any>) {
        val viewHolder = holder as BindingViewHolder
        item as NormalPriceBean
        // The base payload handling runs before this binder's own payloads.
        super.convert(viewHolder, item, payloads)
        payloads.forEach { payload ->
            if (payload is PriceRefreshType) when (payload) {
                PriceRefreshType.CLEAR_NORMAL_SELECT -> {
                    planAdapter.data.forEach {
                        if (it is ObdeZaPriceBean) it.isCheck = false
                    }
                    planAdapter.notifyDataSetChanged()
                }
                else -> {}
            }
        }
    }

    /**
     * One instance per binder, so setList in convert replaces whatever the previous bound row
     * showed.
     */
    val planAdapter = NormalPlanAdapter()

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return PriceListBinding.inflate(layoutInflater, parent)
    }
}
