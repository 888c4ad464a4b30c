/*
 * Supplies the recall list's head row. The inflated layout's root is itself the image view and is
 * wrapped alone in an ImageOnlyBinding; convert casts the holder and the item but sets no content.
 */
package app.dispatch2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import app.layoutbinding.ImageOnlyBinding
import app.ui.adapter.BaseViewBindingAdapter
import com.brireria.cloudphonenet.R
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.brireria.cloudphonenet.ui.recall.RecallHead

class RecallHeadBinder : BaseViewBindingAdapter() {
    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val rootView = layoutInflater.inflate(R.layout.listitem_recall_head, parent, false)
            ?: throw NullPointerException("rootView")
        // The cast throws ClassCastException if the layout's root is not an AppCompatImageView.
        return ImageOnlyBinding(rootView as AppCompatImageView)
    }

    override fun convert(holder: BaseViewHolder, data: Any) {
        val vh = holder as BaseViewBindingAdapter.BindingViewHolder
        val inst = data as RecallHead
    }
}
