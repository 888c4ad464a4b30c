/*
 * Handles a tap on a subscription plan. It looks up the tapped position in the owner's adapter and
 * marks a plan bean checked only if its id matches, clearing all others. It then redraws the whole
 * list and sets the tips text to the owner's subtitle for that plan.
 */
package app.buy.price

import android.view.View
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemClickListener
import com.ld.common.bean.ObdeZaPriceBean
import ui.binding3.SubscriptionBinding

/** RecyclerView 条目点击监听，选中订阅套餐并更新副标题。 */
internal class SubsAutomaticClickListener(
    val owner: SubsPriceDelegate,
    val itemHolder: SubscriptionBinding
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val mOwner = owner
        val subsAdapter = mOwner.subsAdapter
        // An out-of-range position or a non-price item returns early and leaves the selection
        // unchanged.
        val item = subsAdapter.data.getOrNull(position) as? ObdeZaPriceBean ?: return
        for (it in subsAdapter.data) {
            val bean = it as? ObdeZaPriceBean
            if (bean != null && bean.id == item.id) bean.isCheck = true else if (bean != null) bean.isCheck = false
        }
        subsAdapter.notifyDataSetChanged()
        itemHolder.tipsText.text = mOwner.buildSubtitle(item)
    }
}
