/*
 * Builds and fills a row for a file that can be picked for upload. onCreateViewBinding resolves
 * five required children and throws, naming the first one missing. convert writes the file name,
 * size text and icon drawable from the UploadFileInfo. It then picks a selected or unselected
 * radio drawable based on the item's own flag and the owning adapter's set of checked positions.
 */
package app.buy.price

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import app.ui.adapter.BaseViewBindingAdapter
import app.ui.adapter.BaseViewBindingAdapter.BindingViewHolder
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.UploadFileInfo
import com.ld.obdeza.R
import com.ld.obdeza.adapter.UploadAppAdapter
import com.ruffian.library.widget.RRelativeLayout
import support.ViewFinder
import ui.binding3.IconActionBinding

class UploadFileBinder : BaseViewBindingAdapter() {

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view =
            layoutInflater.inflate(R.layout.item_upload_app_second_note_provider, parent, false)
        // id is updated before each lookup so the thrown message names the child that was not
        // found.
        var id = R.id.check
        val aiv = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
        if (aiv != null) {
            id = R.id.fileName
            val acv = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
            if (acv != null) {
                id = R.id.icon
                val aiv2 = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
                if (aiv2 != null) {
                    id = R.id.ll_app_second
                    val ll = ViewFinder.findChildViewById(id, view) as LinearLayout?
                    if (ll != null) {
                        id = R.id.size
                        val acv2 = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                        if (acv2 != null) {
                            // The root cast to RRelativeLayout throws ClassCastException if the
                            // layout root differs.
                            return IconActionBinding(
                                view as RRelativeLayout,
                                aiv, acv, aiv2, acv2
                            )
                        }
                    }
                }
            }
        }
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val bindingHolder = holder as BindingViewHolder
        val uploadFileInfo = item as UploadFileInfo
        val binding = bindingHolder.viewBinding as IconActionBinding
        val fileName = binding.titleText
        fileName.setText(uploadFileInfo.name)
        val ssize = binding.actionText
        ssize.setText(uploadFileInfo.ssize)
        val icon = binding.actionIcon
        icon.setImageDrawable(uploadFileInfo.icon)
        val check = binding.icon
        // A row is drawn as selected if the item's isSelected is true, or if the owning adapter is
        // an UploadAppAdapter whose checkedIds contains this holder's layoutPosition. With any
        // other adapter, or null checkedIds, the safe calls leave only the item flag. Example:
        // isSelected false and checkedIds {2} give the selected drawable at position 2 and the
        // unselected one at position 3. Because the set holds positions, not items, a row follows
        // whatever item sits at that position.
        val resId =
            if (uploadFileInfo.isSelected || (adapter as? UploadAppAdapter)?.checkedIds?.contains(holder.layoutPosition) == true) com.ld.common.R.drawable.radio_rectangle_sel else com.ld.common.R.drawable.radio_rectangle_nor
        check.setImageResource(resId)
    }
}
