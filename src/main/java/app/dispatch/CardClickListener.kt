/*
 * Routes a click to one of four handlers by kind, casting arg1 and arg2 to the types each handler
 * takes and passing the clicked view along. Any kind other than 0 to 2 goes to
 * CardFloatProductItemView with an item view and its card data.
 */
package app.dispatch

import android.view.View
import ui.binding3.PriceDetailPanelBinding
import ui.binding3.ProductDetailBinding
import com.ld.obdeza.pop.PopBuyConfirmOrder
import com.ld.obdeza.pop.PopIpProxyCountrySelector
import com.ld.obdeza.pop.PopSubsConfirmOrder
import com.qiyukf.unicorn.protocol.attach.notification.CardMessageAttachment
import com.qiyukf.unicorn.ui.viewholder.MsgViewHolderCardFloatMessage
import kotlin.jvm.internal.Ref

class CardClickListener(val kind: Int, val arg1: Any, val arg2: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                PopBuyConfirmOrder.onDiscountInfoClick(arg1 as PopBuyConfirmOrder, arg2 as PriceDetailPanelBinding, v)
            }
            1 -> {
                PopIpProxyCountrySelector.confirmSelection(arg1 as Ref.ObjectRef<*>, arg2 as PopIpProxyCountrySelector, v)
            }
            2 -> {
                // The arguments are passed in swapped order here: arg1 must be the
                // ProductDetailBinding and arg2 the PopSubsConfirmOrder.
                PopSubsConfirmOrder.onArrowClick(arg2 as PopSubsConfirmOrder, arg1 as ProductDetailBinding, v)
            }
            else -> {
                MsgViewHolderCardFloatMessage.CardFloatProductItemView.a(
                    arg1 as MsgViewHolderCardFloatMessage.CardFloatProductItemView,
                    arg2 as CardMessageAttachment.CardDataBean,
                    v
                )
            }
        }
    }
}
