/*
 * Binds one row per ProxyOptionItem, showing its text and drawing it as selected or not from
 * isSelected. Rows don't change isSelected themselves. Since it is a var, callers flip it on the
 * item and rebind the row to change the look.
 */
package app.buy.price

import android.view.LayoutInflater
import android.view.ViewGroup
import app.coroutine.hideView
import app.coroutine.parseColorOrTransparent
import app.coroutine.showView
import app.ui.adapter.BaseViewBindingAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.obdeza.databinding.ItemProxyOptionBinding

class ProxyOptionDelegate : BaseViewBindingAdapter() {

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ItemProxyOptionBinding =
        ItemProxyOptionBinding.inflate(layoutInflater, parent, false)

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Any item that isn't a ProxyOptionItem, or a holder that isn't a BindingViewHolder
        // holding this binding, throws here.
        val data = item as ProxyOptionItem
        val v = (holder as BaseViewBindingAdapter.BindingViewHolder).viewBinding as ItemProxyOptionBinding

        // Bind option text
        v.optionText.text = data.text

        // Selection state: normal vs selected with orange accent
        if (data.isSelected) {
            // Selected: orange selected border + white background + show check icon
            v.optionLayout.helper.setBackgroundColorNormal("#FFFFFF".parseColorOrTransparent())
            // Both branches set background, border and icon, so a recycled view never keeps the
            // look of the row it showed before.
            v.optionLayout.helper.setBorderColorNormal("#FFB83D".parseColorOrTransparent())
            v.selectedIcon.showView()
        } else {
            // Normal: light gray background + gray border + hide check icon
            v.optionLayout.helper.setBackgroundColorNormal("#FAFAFA".parseColorOrTransparent())
            v.optionLayout.helper.setBorderColorNormal("#DFDFDF".parseColorOrTransparent())
            v.selectedIcon.hideView()
        }
    }
}
