/*
 * Binds message entries into a list row with an icon and two texts. onCreateViewBinding inflates
 * the row and builds an ItemTwoTextBinding only when every required child view exists. Otherwise
 * it fails with the resource name of the first one missing. convert then picks the icon and
 * category label from the message type and shows the message's title or content.
 */
package com.ld.obdeza.view

import app.ui.adapter.BaseViewBindingAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import ui.binding3.ItemTwoTextBinding
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.MessageInfo
import com.ld.obdeza.R
import support.ViewFinder

class NoticeItemBinder : BaseViewBindingAdapter() {
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        val view = layoutInflater.inflate(R.layout.listitem_notice, parent, false)
        // missingId always holds the id being looked up, so a failed lookup is named exactly in
        // the exception below. For example, a layout lacking iv_notice_more reports that id.
        var missingId = R.id.iv_notice_icon
        val iconView = ViewFinder.findChildViewById(missingId, view) as AppCompatImageView?
        if (iconView != null) {
            missingId = R.id.iv_notice_more
            // This view is only checked for presence and is not passed into the binding.
            if (ViewFinder.findChildViewById(missingId, view) as AppCompatImageView? != null) {
                missingId = R.id.tv_notice_content
                val title = ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?
                if (title != null) {
                    missingId = R.id.tv_notice_text
                    val subtitle = ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?
                    if (subtitle != null) {
                        return ItemTwoTextBinding(
                            view as ConstraintLayout,
                            iconView,
                            title,
                            subtitle
                        )
                    }
                }
            }
        }

        // Reached when any of the four lookups returns null.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(
                    missingId
                )
            )
        )
    }

    override fun convert(holder: BaseViewHolder, data: Any) {
        // These casts assume the adapter only receives MessageInfo items in rows made by
        // onCreateViewBinding.
        val holder = holder as BaseViewBindingAdapter.BindingViewHolder
        val info = data as MessageInfo
        val binding = holder.viewBinding as ItemTwoTextBinding
        // Message type 5 is shown as an activity (welfare) message
        val isWelfare = info.msgType == 5
        // Any msgType other than 5, including unknown values, gets the official icon and label.
        val iconRes = if (isWelfare) com.ld.message.R.drawable.ic_welfare_msg else com.ld.message.R.drawable.ic_official_msg
        val categoryText = if (isWelfare) {
            context.getString(com.ld.message.R.string.message_activity_title)
        } else {
            context.getString(com.ld.message.R.string.message_official_title)
        }
        binding.ivPhoto.setImageResource(iconRes)
        binding.tvContent.setText(categoryText)
        // Falls back to msgContent only when msgTitle is null, so an empty title is still shown as
        // it is.
        binding.tvTitle.setText(
            info.msgTitle ?: info.msgContent
        )
    }
}
