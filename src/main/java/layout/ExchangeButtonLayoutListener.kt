package layout

import android.view.View
import android.view.ViewTreeObserver

/**
 * Keeps the bonus label (the redeem-code entry under the exchange button) clear of the exchange
 * button: once the button is laid out, the label gets at most the width left of the button minus
 * offset. The listener removes itself after the first layout that has a width.
 */
class ExchangeButtonLayoutListener(
    private val button: View,
    private val label: View,
    private val offset: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (button.width <= 0) return
        button.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val parent = label.parent as? View ?: return
        val maxWidth = parent.width - button.width - offset
        if (maxWidth > 0 && label.width > maxWidth) {
            val params = label.layoutParams
            params.width = maxWidth
            label.layoutParams = params
        }
    }
}
