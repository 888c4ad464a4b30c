/*
 * Holds the price text, corner icon and root layout from an IconTextBinding, so
 * RechargePriceAdapter can restyle each tile without repeated lookups.
 */
package app.pay.ui

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.ruffian.library.widget.RConstraintLayout
import ui.binding2.IconTextBinding

class RechargePriceViewHolder(view: IconTextBinding) : RecyclerView.ViewHolder(view.root) {

    val priceText: AppCompatTextView = view.text
    val customIcon: AppCompatImageView = view.icon
    val rootLayout: RConstraintLayout = view.root

}
