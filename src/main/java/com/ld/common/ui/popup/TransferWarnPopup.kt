package com.ld.common.ui.popup

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.ld.common.databinding.PopTransferWarnBinding
import app.bootstrap.ResourceStrings
import com.ld.common.R
import com.ld.common.ui.base.ViewBindingBasePopup
import ui.TargetClickListener

/**
 * Warning popup that shows the transfer count and receiving account. Each line is a gray label
 * followed by a darker value, and the left button is wired with a countdown.
 */
class TransferWarnPopup(
    context: Context,
    transferNumber: Int,
    account: String,
    val transferWarnCallBack: TransferWarnCallBack
) : ViewBindingBasePopup<PopTransferWarnBinding>(context, PopTransferWarnBinding::bind) {

    interface TransferWarnCallBack

    @JvmField
    val confirmText: String = ResourceStrings.getString(R.string.confirm)

    init {

        setContentView(R.layout.pop_transfer_warn)

        binding.run {
            // Label (with trailing space) in light gray, the value after it in dark gray
            val text = ResourceStrings.getString(R.string.trans_transfer_device_warn) + " "
            val str = text + transferNumber.toString()
            val ss1 = SpannableString(str)

            // The value begins right after the label and its added space. For a 7-character label,
            // text is 8 long, so start is 8. A value of 12 then gives end = 8 + 2 = 10.
            val start = text.length
            val number = transferNumber.toString().length
            val end = start + number

            val position1 = ContextCompat.getColor(this@TransferWarnPopup.context, R.color.color_999999)
            // The range 0 to start - 1 is end-exclusive, so the label is colored but the
            // separating space is not.
            ss1.setSpan(
                ForegroundColorSpan(position1),
                0,
                start - 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            // When the value is empty, end equals start, so no value span is set and
            // the default text color applies.
            if (end > start) {
                val color = ContextCompat.getColor(this@TransferWarnPopup.context, R.color.color_333333)
                ss1.setSpan(
                    ForegroundColorSpan(color),
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            this.transferNumber.setText(ss1)


            val receiveText = ResourceStrings.getString(R.string.trans_receiving_account_or_phone_number) + " "
            val accountText = receiveText + account
            val ss2 = SpannableString(accountText)

            // Same index arithmetic as the count line. An account "abc" after an 8-character
            // prefix gives start2 = 8 and end2 = 11.
            val start2 = receiveText.length
            val number2 = account.length
            val end2 = start2 + number2

            val position2 = ContextCompat.getColor(this@TransferWarnPopup.context, R.color.color_999999)
            ss2.setSpan(
                ForegroundColorSpan(position2),
                0,
                start2 - 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            // An empty account leaves end2 no greater than start2, so the darker
            // span is skipped.
            if (end2 > start2) {
                val color = ContextCompat.getColor(this@TransferWarnPopup.context, R.color.color_333333)
                ss2.setSpan(
                    ForegroundColorSpan(color),
                    start2,
                    end2,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            receiveAccount.setText(ss2)
            leftButton.setOnClickListener(TargetClickListener(this@TransferWarnPopup, 0))
            // The countdown is started here during construction and is not kept in a field, so
            // this class never cancels it.
            TransferWarnCountDown(this@TransferWarnPopup).start()
        }


    }

}
