/*
 * Binds the "add account" card in the account list and rounds its corners to fit the rows above
 * it. onCreateViewBinding inflates the card layout, checks that the icon and text views exist, and
 * wraps the root in a CardBinding. convert then scans the adapter's shared data for any
 * AccountState to choose between fully rounded corners and bottom-only corners.
 */
package app.account.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import app.callback.PopupActionFunction
import app.layoutbinding.CardBinding
import app.ui.adapter.BaseViewBindingAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.AccountAddFlag
import com.ld.common.bean.AccountState
import com.brireria.cloudphonenet.R
import com.ruffian.library.widget.RConstraintLayout

class AccountAddItemAdapter : BaseViewBindingAdapter() {
    /**
     * Computed once on first use by the function object, so every card bound by this adapter uses
     * the same radius.
     */
    private val cornerRadius: Float by lazy(PopupActionFunction(this, 4) as () -> Float)

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val root = inflater.inflate(R.layout.card, parent, false)
        // The found view is not kept; the lookup only makes inflation fail at once, naming the
        // resource, if the layout lacks the view.
        root.findViewById<AppCompatImageView?>(R.id.addIcon) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(
                    R.id.addIcon
                )
            )
        )
        val contentView = root as RConstraintLayout
        root.findViewById<AppCompatTextView?>(R.id.addText) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(
                    R.id.addText
                )
            )
        )
        // The root is passed twice, as the binding root and as the content layout whose helper
        // convert rounds.
        return CardBinding(contentView, contentView)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val bindingHolder = holder as BindingViewHolder
        val data = item as AccountAddFlag
        val binding = bindingHolder.viewBinding as CardBinding
        val hasAccountState = adapter.data.any { it is AccountState }

        val layoutHelper = binding.contentLayout.helper
        // Below account rows only the bottom corners are rounded
        if (hasAccountState) {
            layoutHelper.setCornerRadius(
                0f, 0f, cornerRadius, cornerRadius
            )
        } else {
            // With no account rows the card stands alone, so all four corners get the radius.
            layoutHelper.setCornerRadius(cornerRadius)
        }
    }
}
