/*
 * Binds a ManeuverMessage into the shared message row with a fixed icon and title, its formatted
 * time, the first line of its title and an unread marker.
 */
package app.message.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.TimeUtils
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.message.R
import com.ld.message.bean.ManeuverMessage
import app.message.databinding.MessageItemBinding
import app.ui.adapter.BaseViewBindingAdapter
import app.log.ServiceLocator
import app.coroutine.showView
import app.coroutine.hideView

class ManeuverMessageBinder : BaseViewBindingAdapter() {

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return MessageItemBinding.inflate(layoutInflater, parent)
    }

    override fun convert(holder: BaseViewHolder, data: Any) {
        // These casts throw ClassCastException if the adapter hands in another holder or data
        // type.
        holder as BindingViewHolder
        data as ManeuverMessage

        val binding = holder.viewBinding as MessageItemBinding
        with(binding) {
            icon.setImageResource(R.drawable.ic_welfare_msg)
            titleView.text = context.getString(R.string.message_activity_title)
            // Parses createTime and reformats it; the (UTC+8) suffix is literal text, not taken
            // from the device time zone.
            timeView.text = TimeUtils.millis2String(
                TimeUtils.string2Millis(data.createTime),
                "yyyy/MM/dd HH:mm"
            ) + "(UTC+8)"

            // Shows only the text before the first newline, so "Sale\nDetails" gives "Sale"; a
            // null title stays null, and any thrown error falls back to the full title.
            contentView.text = runCatching { data.title?.split("\n")?.get(0) }
                .onFailure { ServiceLocator.logErrorMessage("message split fail:${it.message}") }
                .getOrDefault(data.title)

            if (data.isRead == 0) {
                unreadFlag.showView()
            } else {
                unreadFlag.hideView()
            }
        }
    }
}
