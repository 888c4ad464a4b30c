/*
 * Binds one account row in the account list so that the rows together look like a single rounded
 * card. onCreateViewBinding inflates the row layout, requires each child view to exist, and builds
 * an ItemCardBinding. convert reads the row's adapter position and the list size to decide which
 * corners are rounded and whether the divider shows. It then sets the edit and selection icons
 * from the AccountState flags, and fills in the portrait, name and uid. The first row rounds its
 * top corners. In edit mode, the last row rounds its bottom corners.
 */
package app.account.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import app.callback.ControllerActionFunction
import app.coroutine.hideView
import app.coroutine.invisibleView
import app.coroutine.showView
import app.image.loadImage
import app.layoutbinding.ItemCardBinding
import app.ui.adapter.BaseViewBindingAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.AccountState
import com.brireria.cloudphonenet.R
import com.ruffian.library.widget.RConstraintLayout

class AccountItemAdapter : BaseViewBindingAdapter() {
    /**
     * Resolved lazily on first use; the same value is used for every corner this adapter rounds.
     */
    private val cornerRadius: Float by lazy(ControllerActionFunction(this, 8) as () -> Float)

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val root = inflater.inflate(R.layout.item_card, parent, false)
        // Each lookup throws a NullPointerException naming the missing resource, so a layout
        // mismatch fails at inflation rather than later in convert.
        val iconOne =
            root.findViewById<AppCompatImageView?>(R.id.iconOne) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.iconOne
                    )
                )
            )
        val iconTwo =
            root.findViewById<AppCompatImageView?>(R.id.iconTwo) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.iconTwo
                    )
                )
            )
        val iconThree =
            root.findViewById<AppCompatImageView?>(R.id.iconThree) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.iconThree
                    )
                )
            )
        val contentLayout = root as RConstraintLayout
        val titleText =
            root.findViewById<AppCompatTextView?>(R.id.titleText) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.titleText
                    )
                )
            )
        val descText =
            root.findViewById<AppCompatTextView?>(R.id.descText) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.descText
                    )
                )
            )
        val divider = root.findViewById<View?>(R.id.divider) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(
                    R.id.divider
                )
            )
        )
        // The root layout fills both the root slot and the contentLayout slot of the binding.
        return ItemCardBinding(
            contentLayout, iconOne, iconTwo, iconThree, contentLayout, titleText, descText, divider
        )
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val holder = holder as BindingViewHolder
        val item = item as AccountState
        val binding = holder.viewBinding as ItemCardBinding
        val contentLayout = binding.contentLayout
        val iconThree = binding.iconThree
        val iconOne = binding.iconOne

        val layoutHelper = contentLayout.helper
        // Because rows are recycled, both branches set the top corners explicitly, so a view moved
        // from position 0 loses its rounding.
        val position = holder.bindingAdapterPosition
        if (position == 0) {
            layoutHelper.setCornerRadiusTopLeft(cornerRadius)
            layoutHelper.setCornerRadiusTopRight(cornerRadius)
        } else {
            layoutHelper.setCornerRadiusTopLeft(0f)
            layoutHelper.setCornerRadiusTopRight(0f)
        }

        // In edit mode the last row closes the card, so it gets the bottom corners and no divider
        val sizeIncludeEdit = item.isShowEditFlag && adapter.data.size == holder.bindingAdapterPosition.plus(1)
        // For example, with 3 items in adapter.data and edit mode on, the row at position 2
        // matches 3 == 2 + 1 and gets the rounded bottom. The size counts every item in the shared
        // data, not only AccountState rows.
        if (sizeIncludeEdit) {
            layoutHelper.setCornerRadiusBottomLeft(cornerRadius)
            layoutHelper.setCornerRadiusBottomRight(cornerRadius)
        } else {
            layoutHelper.setCornerRadiusBottomLeft(0f)
            layoutHelper.setCornerRadiusBottomRight(0f)
        }

        val divider = binding.divider
        // Every row shows the divider except the closing row in edit mode.
        if (!sizeIncludeEdit) divider.showView() else divider.invisibleView()

        val fileTwo = binding.iconTwo
        // iconTwo appears only while edit mode is on.
        if (item.isShowEditFlag) fileTwo.showView() else fileTwo.hideView()

        // In edit mode the selection state is not shown; outside edit mode iconOne follows
        // isSelect.
        if (item.isShowEditFlag) {
            iconOne.invisibleView()
        } else {
            if (item.isSelect) iconOne.showView() else iconOne.hideView()
        }

        val imageUrl = item.bean.userPortrait
        // The portrait is loaded only for a non-empty value starting with "http". Any other value,
        // such as a local path, gets the default drawable, and that also replaces an image left
        // over from a recycled row.
        if (imageUrl.isNullOrEmpty() || !imageUrl.startsWith("http")) {
            iconThree.setImageResource(R.drawable.ic_account_default)
        } else {
            loadImage(
                url = imageUrl,
                view = iconThree,
                placeHolder = R.drawable.ic_account_default
            )
        }

        // descText shows the user name and titleText shows the uid.
        binding.descText.setText(item.bean.userName)
        binding.titleText.setText(item.bean.uid)
    }
}
