/*
 * Binds an OfficialMessage into the shared message row, choosing the title from its category and
 * otherwise matching ManeuverMessageBinder: formatted time, first title line and unread marker.
 */
package app.message.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.TimeUtils
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.R as CommonR
import com.ld.message.R
import com.ld.message.bean.OfficialMessage
import app.message.databinding.MessageItemBinding
import app.ui.adapter.BaseViewBindingAdapter
import app.log.ServiceLocator
import app.coroutine.showView
import app.coroutine.hideView

class OfficialMessageBinder : BaseViewBindingAdapter() {

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return MessageItemBinding.inflate(layoutInflater, parent)
    }

    override fun convert(holder: BaseViewHolder, data: Any) {
        holder as BindingViewHolder
        data as OfficialMessage

        val binding = holder.viewBinding as MessageItemBinding
        with(binding) {
            icon.setImageResource(R.drawable.ic_official_msg)
            // Categories 2, 3 and 4 get their own title strings; any other value, such as 1, falls
            // back to the generic official title.
            titleView.text = when (data.msgCategory) {
                2 -> {
                    context.getString(CommonR.string.message_expire_tips)
                }
                3 -> {
                    context.getString(CommonR.string.message_maintenance_notice)
                }
                4 -> {
                    context.getString(CommonR.string.message_customer_feedback)
                }
                else -> context.getString(R.string.message_official_title)
            }
            // string2Millis parses createTime with the library's default pattern; the (UTC+8)
            // label is appended as literal text.
            timeView.text = TimeUtils.millis2String(
                TimeUtils.string2Millis(data.createTime),
                "yyyy/MM/dd HH:mm"
            ) + "(UTC+8)"

            // split never yields an empty list, so get(0) is the text up to the first newline;
            // runCatching keeps the full title if anything throws.
            contentView.text = runCatching { data.title?.split("\n")?.get(0) }
                .onFailure { ServiceLocator.logErrorMessage("message split fail:${it.message}") }
                .getOrDefault(data.title)

            // Only isRead == 0 counts as unread; any other value hides the flag.
            if (data.isRead == 0) {
                unreadFlag.showView()
            } else {
                unreadFlag.hideView()
            }
        }
    }
}
