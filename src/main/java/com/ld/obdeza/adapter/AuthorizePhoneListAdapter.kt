/*
 * Binds each AuthorizePhoneRsp row of a load-more list of shared devices. fromValue decides the
 * direction of every row. When it equals DeviceApiConfig.lendListUrl, the rows are the user's own
 * lent-out devices: they show the authorized user's uid and may offer the increase-duration
 * action. Otherwise they show the lender's uid. A row's searchName drives the red highlighting of
 * its alias or ID. isEditMode swaps the per-row actions for a checkbox and is only read during
 * binding.
 */
package com.ld.obdeza.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.bootstrap.ResourceStrings
import app.buy.price.ShareDialogClickListener
import app.device.DeviceApiConfig
import app.device4.TextStyler
import app.dispatch.ViewClickRouter
import app.util.CardTypeFormatter
import com.blankj.utilcode.util.SpanUtils
import com.ld.base.arch.base.android.BaseApplication
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.module.LoadMoreModule
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.R as CommonR
import com.ld.common.bean.AuthorizePhoneRsp
import com.ld.obdeza.R

/**
 * A null fromValue leaves the user-id line unset, because its block runs only under
 * fromValue?.let.
 */
class AuthorizePhoneListAdapter(
    private val fromValue: String?, val onCancelShareListener: (Int) -> Unit,
) : BaseQuickAdapter<AuthorizePhoneRsp, BaseViewHolder>(R.layout.adapter_authorize_phone_list, null),
    LoadMoreModule {
    /**
     * A change only shows once the rows are rebound, since convert is where it is read.
     */
    var isEditMode = false

    override fun convert(holder: BaseViewHolder, item: AuthorizePhoneRsp) {
        val userPhone = item
        // Decides both the uid shown and whether the increase-duration action is visible.
        val isMineRequest = fromValue == DeviceApiConfig.lendListUrl
        // An empty search shows the plain alias; otherwise the matching part of the alias is
        // highlighted in color_CCFF0000.
        if (userPhone.searchName == "") {
            holder.setText(R.id.tv_device_name, userPhone.alias)
        } else {
            holder.setText(
                R.id.tv_device_name,
                TextStyler.highlightText(
                    ContextCompat.getColor(context, CommonR.color.color_CCFF0000),
                    userPhone.alias,
                    userPhone.searchName,
                )
            )
        }
        // The ID is highlighted only when the search text equals the whole device ID. For example,
        // searchName "123" with deviceId 123 shows a highlighted "123" without the "ID " prefix,
        // while any other search shows plain "ID 123".
        if (userPhone.searchName == "${userPhone.deviceId}") {
            holder.setText(
                R.id.tv_device_id,
                TextStyler.highlightText(
                    ContextCompat.getColor(context, CommonR.color.color_CCFF0000),
                    "${userPhone.deviceId}",
                    userPhone.searchName,
                )
            )
        } else {
            holder.setText(R.id.tv_device_id, "ID ${userPhone.deviceId}")
        }
        // A null card type falls back to 0 before the icon is chosen.
        val iconType = userPhone.cardType ?: 0
        CardTypeFormatter.setCardTypeIcon(holder.getView<ImageView>(R.id.iv_type), iconType)
        //开始共享时间
        // Each span joins a grey label to a black value, with an 8px space between.
        SpanUtils.with(holder.getView<TextView>(R.id.tv_share_start_time))
            .append(ResourceStrings.getString(CommonR.string.share_start_time)).setForegroundColor(ContextCompat.getColor(context, CommonR.color.color_999999))
            .appendSpace(8)
            .append(userPhone.startTime).setForegroundColor(ContextCompat.getColor(context, CommonR.color.color_000000))
            .create()
        //共享结束时间
        SpanUtils.with(holder.getView<TextView>(R.id.tv_authorize_lend_time))
            .append(ResourceStrings.getString(CommonR.string.share_end_time)).setForegroundColor(ContextCompat.getColor(context, CommonR.color.color_999999))
            .appendSpace(8)
            .append(userPhone.endTime).setForegroundColor(ContextCompat.getColor(context, CommonR.color.color_000000))
            .create()
        //被授权用户id
        fromValue?.let {
            // Own lent devices show the authorized user's uid under auth_authorized_user.
            // Otherwise the lender's uid is shown under auth_authorize_user.
            if (isMineRequest) {
                SpanUtils.with(holder.getView<TextView>(R.id.tv_user_id_title))
                    .append(BaseApplication.instance.getString(CommonR.string.auth_authorized_user)).setForegroundColor(ContextCompat.getColor(context, CommonR.color.color_999999))
                    .appendSpace(8)
                    .append(userPhone.uid).setForegroundColor(ContextCompat.getColor(context, CommonR.color.color_000000))
                    .create()

            } else {
                SpanUtils.with(holder.getView<TextView>(R.id.tv_user_id_title))
                    .append(BaseApplication.instance.getString(CommonR.string.auth_authorize_user)).setForegroundColor(ContextCompat.getColor(context, CommonR.color.color_999999))
                    .appendSpace(8)
                    .append(userPhone.lenderUid).setForegroundColor(ContextCompat.getColor(context, CommonR.color.color_000000))
                    .create()
            }
        }

        // In edit mode only the checkbox, reflecting isCheck, is shown. Outside it the checkbox is
        // hidden, cancel is shown, and increase-duration is visible only for the user's own lent
        // devices.
        if (isEditMode) {
            holder.setChecked(R.id.cb_button, userPhone.isCheck)
            holder.setGone(R.id.cb_button, false)
            holder.setGone(R.id.tv_cancel_share, true)
            holder.setGone(R.id.tv_increase_duration, true)
        } else {
            holder.setGone(R.id.cb_button, true)
            holder.setGone(R.id.tv_cancel_share, false)
            holder.setVisible(R.id.tv_increase_duration, isMineRequest)
        }

        // Listeners are set again on every bind, so a recycled view always acts on the item it
        // currently shows.
        holder
            .getView<TextView>(R.id.tv_cancel_share)
            .setOnClickListener(ShareDialogClickListener(isMineRequest, this, userPhone))
        holder.getView<TextView>(R.id.tv_increase_duration).setOnClickListener(ViewClickRouter(userPhone, 5))
    }

    companion object {
        private const val DEFAULT_TYPE = 0
    }


}
