/*
 * Binds video quality options into a list, showing each option's level description. A selected
 * option is tinted yellow and any other is dimmed white. onCreateViewBinding inflates the row and
 * wraps it in ButtonFrameBinding, and convert reads that binding's button, so both methods must
 * agree on the binding class.
 */
package app.dispatch

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.ui.adapter.BaseViewBindingAdapter
import com.blankj.utilcode.util.ColorUtils
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.comm.api.bean.device.VideoQualityInfo
import com.ld.obdeza.R
import com.ruffian.library.widget.RTextView
import support.ViewFinder
import ui.binding3.ButtonFrameBinding

class VideoQualityItemBinder : BaseViewBindingAdapter() {

    override fun convert(holder: BaseViewHolder, info: Any) {
        val bindingHolder = holder as BaseViewBindingAdapter.BindingViewHolder
        val qualityInfo = info as VideoQualityInfo
        val button = (bindingHolder.viewBinding as ButtonFrameBinding).button
        button.text = qualityInfo.levelDesc
        // Each branch sets both the border and text colours, so a recycled row never keeps the
        // previous item's highlight.
        if (qualityInfo.isSelect) {
            button.helper.setBorderColorNormal(ColorUtils.getColor(com.ld.common.R.color.color_FFCC00))
            button.helper.setTextColorNormal(ColorUtils.getColor(com.ld.common.R.color.color_FFCC00))
        } else {
            button.helper.setBorderColorNormal(ColorUtils.getColor(com.ld.base.R.color.color_white10))
            button.helper.setTextColorNormal(ColorUtils.getColor(com.ld.base.R.color.color_white70))
        }
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val rootView = layoutInflater.inflate(R.layout.pop_left_item_list, parent, false)
        // A layout without this text view fails at once with a NullPointerException naming the
        // resource, instead of a null button later in convert.
        val item_fps_text =
            ViewFinder.findChildViewById(R.id.item_fps_text, rootView) as RTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.item_fps_text))
                )

        // The inflated root is cast to FrameLayout, so the layout's root view must be one.
        return ButtonFrameBinding(rootView as FrameLayout, item_fps_text)
    }
}
