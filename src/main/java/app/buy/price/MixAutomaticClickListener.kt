package app.buy.price

import android.view.View
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemClickListener
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.obdeza.adapter.ICommonPriceBinderHost
import ui.binding3.SmartListBinding

/** 混合套餐列表条目点击：选中点击的套餐并更新提示文字（同 [SubsAutomaticClickListener]），再告知宿主以清除其它区的选中。 */
internal class MixAutomaticClickListener(
    val owner: MixPriceDelegate,
    val itemHolder: SmartListBinding
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val mixAdapter = owner.mixAdapter
        // Out-of-range positions or non-price items are ignored.
        val item = mixAdapter.data.getOrNull(position) as? ObdeZaPriceBean ?: return
        for (it in mixAdapter.data) {
            val bean = it as? ObdeZaPriceBean ?: continue
            bean.isCheck = bean.id == item.id
        }
        mixAdapter.notifyDataSetChanged()
        itemHolder.emptyText.text = owner.buildSubtitle(item)
        (owner.adapter as? ICommonPriceBinderHost)?.onCommonPriceClickCall(adapter, item, position)
    }
}
