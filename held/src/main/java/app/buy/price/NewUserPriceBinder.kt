/*
 * Binds a new-user price row: each bound item fills a horizontal nested list of prices, sets a tip
 * text parsed from an HTML string resource, and passes a tapped price to the outer adapter when it
 * implements ICommonPriceBinderHost. After layout the nested list gets side padding to center the
 * prices when they do not fill its width. One item adapter is shared by every row this binder
 * binds, so each convert replaces its data and listener. A CLEAR_NORMAL_SELECT payload unchecks
 * every price in that shared adapter and redraws it without a full rebind.
 */
package app.buy.price

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.adapter.BaseViewBindingAdapter
import app.ui.adapter.BaseViewBindingAdapter.BindingViewHolder
import com.blankj.utilcode.util.StringUtils
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.obdeza.R
import com.ld.obdeza.adapter.ICommonPriceBinderHost
import com.ld.obdeza.adapter.NewUserItemAdapter
import com.ld.obdeza.bean.NewUserPriceBean
import ui.binding3.RecyclerPanelBinding

class NewUserPriceBinder : BaseViewBindingAdapter() {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val viewHolder = holder as BindingViewHolder
        item as NewUserPriceBean
        val binding = viewHolder.viewBinding as RecyclerPanelBinding
        binding.run {
            // Flag 0 is HtmlCompat's legacy mode, so tags in the string resource are rendered as
            // styled text.
            tipsText.text = HtmlCompat.fromHtml(
                StringUtils.getString(com.ld.common.R.string.new_user_automatic_subtitle),
                0
            )
            // A new layout manager is set on every bind, so a recycled row never keeps an old
            // orientation or scroll state.
            list.layoutManager = LinearLayoutManager(context(), RecyclerView.HORIZONTAL, false)
            list.adapter = adapter
            adapter.setList(item.prices)
            // The listener marks only the tapped bean as checked; the other beans change only
            // through the CLEAR_NORMAL_SELECT payload below.
            adapter.setOnItemClickListener { bean, position ->
                bean.check = true
                (binderAdapter() as? ICommonPriceBinderHost)?.onPriceSelected(bean)
            }
            // Posted so the list and its first child have been laid out and have real widths.
            list.post {
                // 列表项不足一屏时居中显示
                val firstView = list.layoutManager?.findViewByPosition(0) ?: return@post
                // Assumes all items are as wide as the first one, e.g. list 1080, item 300, 3
                // items gives (1080 - 900) / 2 = 90 px on each side.
                val xPos = (list.width - firstView.width * adapter.itemCount) / 2
                // When the items fill or overflow the width, xPos is zero or negative and any
                // padding set earlier stays in place.
                if (xPos > 0) {
                    list.setPadding(xPos, list.paddingTop, xPos, list.paddingBottom)
                }
            }
        }
    }

    override fun convertWithPayloads(
        holder: BaseViewHolder,
        item: Any,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as BindingViewHolder
        item as NewUserPriceBean
        payloads.forEach { payload ->
            if (payload is PriceRefreshType) when (payload) {
                PriceRefreshType.CLEAR_NORMAL_SELECT -> {
                    // Only ObdeZaPriceBean entries are reset, and a full redraw follows because
                    // every check mark may have changed.
                    adapter.data.forEach {
                        if (it is ObdeZaPriceBean) it.check = false
                    }
                    adapter.notifyDataSetChanged()
                }
                else -> {}
            }
        }
    }

    /**
     * Created once per binder and shared by all rows it binds.
     */
    val adapter = NewUserItemAdapter()

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return RecyclerPanelBinding.bind(
            layoutInflater.inflate(
                R.layout.item_buy_prices_new_user,
                parent,
                false
            )
        )
    }
}
