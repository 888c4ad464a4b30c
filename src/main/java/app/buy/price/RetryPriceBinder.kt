/*
 * Builds and fills a price-list row that shows a message with an optional retry button.
 * onCreateViewBinding resolves retry_button and retry_message and throws, naming the first one
 * missing. In convert, the item's showRetryButton flag sets the button's visibility, its enabled
 * state and whether it has a click listener. All three move together, so a hidden button is also
 * disabled and has no listener.
 */
package app.buy.price

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.dispatch.CallbackDispatcher3
import app.ui.adapter.BaseViewBindingAdapter
import app.ui.adapter.BaseViewBindingAdapter.BindingViewHolder
import app.ui.clicks.DialogClickHandler
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.obdeza.R
import com.ld.obdeza.bean.PriceRetryBean
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import support.ViewFinder
import ui.binding3.ButtonTextBinding

class RetryPriceBinder : BaseViewBindingAdapter() {

    var retryAction: (() -> Unit)? = null

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = layoutInflater.inflate(R.layout.item_buy_prices_retry, parent, false)
        // id tracks the view being looked up, so the exception names whichever child was missing.
        var id = R.id.retry_button
        val rTv = ViewFinder.findChildViewById(id, view) as RTextView?
        if (rTv != null) {
            id = R.id.retry_message
            val tv = ViewFinder.findChildViewById(id, view) as TextView?
            if (tv != null) {
                return ButtonTextBinding(
                    view as RLinearLayout,
                    rTv, tv
                )
            }
        }
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val bindingHolder = holder as BindingViewHolder
        val priceRetryBean = item as PriceRetryBean
        val binding = bindingHolder.viewBinding as ButtonTextBinding
        // The minimum height is reset on every bind so a recycled holder starts from 0.
        binding.root.minimumHeight = 0
        val rtvRetry = binding.button
        val visibility =
            if (priceRetryBean.showRetryButton) View.VISIBLE else View.GONE
        rtvRetry.setVisibility(visibility)
        rtvRetry.setEnabled(priceRetryBean.showRetryButton)
        // With showRetryButton false, action is null and the listener is set to null on the next
        // line, which also clears a listener left by an earlier bind of this holder.
        val action: CallbackDispatcher3? =
            if (priceRetryBean.showRetryButton) CallbackDispatcher3(
                this,
                4
            ) else null
        rtvRetry.setOnClickListener(if (action != null) DialogClickHandler(action, 4) else null)
        binding.textView.setText(priceRetryBean.message)
    }
}
