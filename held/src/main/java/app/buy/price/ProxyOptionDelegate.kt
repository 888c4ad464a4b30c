package app.buy.price

import android.view.LayoutInflater
import android.view.ViewGroup
import app.coroutine.hideView
import app.coroutine.parseColorOrTransparent
import app.coroutine.showView
import app.ui.adapter.BaseViewBindingAdapter
import ui.binding3.CardBinding

class ProxyOptionDelegate : BaseViewBindingAdapter<ProxyOptionItem, CardBinding>() {

    /**
     * Inflates without attaching; the list attaches the row itself.
     */
    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup): CardBinding =
        CardBinding.inflate(layoutInflater, parent, false)

    override fun bindViewHolder(
        holder: BaseViewBindingAdapter.BindingViewHolder<CardBinding>,
        data: ProxyOptionItem
    ) {
        // Only the selection flag drives the looks. The caller must change isSelected and rebind,
        // because this delegate installs no click handling.
        val v = holder.viewBinding

        // Bind option text
        v.tvOptionText.text = data.text

        // Selection state: normal vs selected with orange accent
        if (data.isSelected) {
            // Selected: orange selected border + white background + show check icon
            v.optionCard.helper.setBackgroundColorNormal("#FFFFFF".parseColorOrTransparent())
            // Selected uses a white fill with an orange border. Unselected uses a light gray fill
            // with a gray border. A colour string that fails to parse turns transparent.
            v.optionCard.helper.setBorderColorNormal("#FFB83D".parseColorOrTransparent())
            v.ivSelectedIcon.showView()
        } else {
            // Normal: light gray background + gray border + hide check icon
            v.optionCard.helper.setBackgroundColorNormal("#FAFAFA".parseColorOrTransparent())
            v.optionCard.helper.setBorderColorNormal("#DFDFDF".parseColorOrTransparent())
            v.ivSelectedIcon.hideView()
        }
    }
}
