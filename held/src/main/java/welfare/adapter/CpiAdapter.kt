/*
 * Fills one CPI task row from a CpiBean with its icon, name, diamond reward and a status button.
 * The button's text and colors come from matching the bean's status against CpiTaskStatus
 * serverStatus values. ACCEPT and DEFAULT share the install look, INSTALLED gets the launch look
 * and STARTED gets the get look. Any other status hides the button and shows the completion
 * container instead. The private setCpiStatusVisible helper switches between those two views.
 */
package welfare.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.coroutine.getStringFromContext
import app.coroutine.hideView
import app.coroutine.invisibleView
import app.coroutine.showView
import app.image.loadImage
import app.ui.CpiItemBinding
import app.ui.adapter.BaseViewBindingAdapter
import com.blankj.utilcode.util.i_2
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.R as CommonR
import com.ld.welfare.R
import com.ld.welfare.bean.CpiBean
import com.ld.welfare.bean.CpiTaskStatus

class CpiAdapter : BaseViewBindingAdapter() {

    companion object {

        /**
         * Passing true shows the completion container and makes the button invisible, and passing
         * false does the reverse. Both views are set on every call, so recycled rows never show
         * both.
         */
        private fun CpiItemBinding.setCpiStatusVisible(visible: Boolean) {
            if (visible) {
                showView(cpiStatusCompleteContainer)
                invisibleView(tvCpiStatus)
            } else {
                showView(tvCpiStatus)
                hideView(cpiStatusCompleteContainer)
            }
        }

    }

    override fun bind(holder: BaseViewHolder, data: Any) {
        holder as BindingViewHolder
        data as CpiBean
        (holder.binding as CpiItemBinding).apply {
            val ivIcon = ivCpiIcon
            val tvStatus = tvCpiStatus

            // The default icon serves as both placeholder and error image, so a missing or failing
            // icon still shows a picture.
            loadImage(
                data.icon, ivIcon, placeholder = R.drawable.ic_wel_cpi_default_icon,
                error = R.drawable.ic_wel_cpi_default_icon
            )
            tvCpiName.text = data.taskName
            // For example, a taskDiamond of 20 is shown as "+20".
            cpiTaskDiamond.text = "+${data.taskDiamond}"
            val attr = tvStatus.helper
            val status = data.status
            // The status is compared to each serverStatus value in order, and the first match
            // picks the colors and the localized label.
            val text = when (status) {
                CpiTaskStatus.ACCEPT.serverStatus,
                CpiTaskStatus.DEFAULT.serverStatus -> {
                    setCpiStatusVisible(false)
                    attr.setBackgroundColorNormal(i_2.a(CommonR.color.color_wel_theme))
                    tvStatus.setTextColor(i_2.a(CommonR.color.white))
                    getStringFromContext(CommonR.string.wel_download_install, getContext())
                }
                CpiTaskStatus.INSTALLED.serverStatus -> {
                    setCpiStatusVisible(false)
                    attr.setBackgroundColorNormal(i_2.a(CommonR.color.color_FFEED1))
                    tvStatus.setTextColor(i_2.a(CommonR.color.color_wel_theme))
                    getStringFromContext(CommonR.string.wel_download_launch, getContext())
                }
                CpiTaskStatus.STARTED.serverStatus -> {
                    setCpiStatusVisible(false)
                    attr.setBackgroundColorNormal(i_2.a(CommonR.color.color_FF7324))
                    tvStatus.setTextColor(i_2.a(CommonR.color.white))
                    getStringFromContext(CommonR.string.wel_download_get, getContext())
                }
                else -> {
                    // For any other status the text is cleared, so a recycled row does not keep an
                    // old label under the completion view.
                    setCpiStatusVisible(true)
                    ""
                }
            }
            tvStatus.text = text
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        return CpiItemBinding.inflate(layoutInflater, parent, false)
    }

}
