/*
 * Inflates one package card, styles it as selected or not, fills in its name and price, forwards
 * taps to onClick and appends it to the container. bind never removes existing children, so
 * calling it again adds another card.
 */
package app.device4

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import app.base.BaseActivity2
import com.blankj.utilcode.util.ColorUtils
import com.ld.comm.api.bean.ipproxy.IpProxyPackageBean
import com.ld.comm.api.bean.wallet.BigDecimal_100 as bigDecimal_100
import com.ld.common.ui.PriceCurrencyView
import com.ld.obdeza.R
import com.ruffian.library.widget.RConstraintLayout
import java.math.BigDecimal
import java.math.RoundingMode

object PackageCardBinder {

    fun bind(
        context: BaseActivity2<*, *>,
        container: LinearLayout,
        pkg: IpProxyPackageBean,
        selected: Boolean,
        onClick: () -> Unit
    ) {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_ip_proxy_package, container, false)
        val rootContainer = ViewCompat.requireViewById<RConstraintLayout>(itemView, R.id.item_container)
        val nameTv = ViewCompat.requireViewById<AppCompatTextView>(itemView, R.id.tv_type_name)
        val incIv = ViewCompat.requireViewById<View>(itemView, R.id.iv_inc_logo)
        val priceCurrencyView = ViewCompat.requireViewById<PriceCurrencyView>(itemView, R.id.price_currency)

        // A selected card gets a background from the common_buy_component color array, a
        // highlighted border, the visible badge and a bold name. An unselected card gets flat
        // colors, a badge set to GONE so it takes no space, and a medium sans-serif name.
        if (selected) {
            rootContainer.helper.setBackgroundColorNormalArray(
                itemView.context.resources
                    .getIntArray(com.ld.common.R.array.common_buy_component)
            )
            rootContainer.helper.setBorderColorNormal(
                ColorUtils.getColor(com.ld.common.R.color.color_FFB83D)
            )
            incIv.visibility = View.VISIBLE
            nameTv.typeface = Typeface.DEFAULT_BOLD
        } else {
            rootContainer.helper.setBackgroundColorNormal(
                ColorUtils.getColor(com.ld.common.R.color.color_F8F8FA)
            )
            rootContainer.helper.setBorderColorNormal(
                ColorUtils.getColor(com.ld.common.R.color.color_fafafa)
            )
            incIv.visibility = View.GONE
            nameTv.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }

        nameTv.text = pkg.name ?: "-"
        // A null price counts as 0. The amount shown is this value divided by bigDecimal_100, cut
        // to two decimals with RoundingMode.DOWN.
        val priceFen = (pkg.price ?: 0).toLong()
        priceCurrencyView.setAmount(
            BigDecimal(priceFen).divide(
                bigDecimal_100,
                2,
                RoundingMode.DOWN
            )
        )

        // onClick receives no arguments, so the caller's lambda has to capture which package was
        // tapped.
        itemView.setOnClickListener {
            onClick()
        }

        container.addView(itemView)
    }
}
