/*
 * Binds wallet history records into list rows through BaseViewBindingAdapter. onCreateViewBinding
 * inflates item_list_new_record, checks every required child and returns a GroupInfoBinding.
 * convert later gets that binding back through BindingViewHolder. A record's incomeType chooses
 * the title and icon, and decides whether the group and the ID text are visible. Both amounts are
 * divided with truncation to two decimals: the wallet balance by MoneyUtils.HUNDRED and the
 * payment by BigDecimal_100.
 */
package app.pay.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import app.coroutine.hideView
import app.coroutine.invisibleView
import app.coroutine.showView
import app.bootstrap.ResourceStrings
import app.ui.adapter.BaseViewBindingAdapter
import app.ui.adapter.BaseViewBindingAdapter.BindingViewHolder
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.comm.api.bean.wallet.BigDecimal_100 as bigDecimal_100
import com.ld.common.R as CommonR
import com.ld.common.bean.RecordHistory
import com.ld.pay.R
import com.ruffian.library.widget.RConstraintLayout
import money.MoneyUtils
import support.ViewFinder
import ui.binding2.GroupInfoBinding
import java.math.BigDecimal
import java.math.RoundingMode

class RecordHistoryAdapter : BaseViewBindingAdapter() {

    /**
     * The casts expect RecordHistory items and holders built from onCreateViewBinding; any other
     * type fails with ClassCastException.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        val data = item as RecordHistory
        val viewHolder = holder as BindingViewHolder
        val binding = viewHolder.viewBinding as GroupInfoBinding

        // These defaults stay for incomeType values outside 1 to 7, so such records show the
        // wallet icon and the literal, unlocalized title Other.
        var icon = R.drawable.ic_pay_record_wallet
        var title = "Other"
        when (data.incomeType) {
            1 -> {
                title = ResourceStrings.getString(CommonR.string.transfer_record_wallet)
                icon = R.drawable.ic_pay_record_wallet
            }
            2 -> {
                // Types 2 and 3 insert data.uid into their format string; every other type uses a
                // fixed string.
                title = ResourceStrings.getString(CommonR.string.transfer_record_from, data.uid)
                icon = R.drawable.ic_pay_record_transfer_from
            }
            3 -> {
                title = ResourceStrings.getString(CommonR.string.transfer_record_to, data.uid)
                icon = R.drawable.ic_pay_record_transfer_to
            }
            4 -> {
                title = ResourceStrings.getString(CommonR.string.transfer_record_by)
                icon = R.drawable.ic_pay_record_buy
            }
            5 -> {
                title = ResourceStrings.getString(CommonR.string.transfer_record_renew)
                icon = R.drawable.ic_pay_record_renew
            }
            6 -> {
                title = ResourceStrings.getString(CommonR.string.wallet_system_gift)
                icon = R.drawable.ic_pay_system_gift
            }
            7 -> {
                title = ResourceStrings.getString(CommonR.string.wallet_system_deduction)
                icon = R.drawable.ic_pay_system_deduction
            }
        }

        // The group is visible only for type 1 records.
        if (data.incomeType == 1) {
            showView(binding.group)
        } else {
            hideView(binding.group)
        }

        // Types 6 and 7 make the ID text invisible instead of hiding it.
        if (data.incomeType == 6 || data.incomeType == 7) {
            invisibleView(binding.textThree)
        } else {
            showView(binding.textThree)
        }

        // A null walletAmount counts as zero. RoundingMode.DOWN cuts the quotient toward zero, so
        // 12.349 becomes 12.34 and -12.349 becomes -12.34.
        val walletAmount = (data.walletAmount ?: BigDecimal.ZERO).divide(
            MoneyUtils.HUNDRED,
            2,
            RoundingMode.DOWN
        )
        // decimalFormat is a property of MoneyUtils, so this rounding mode stays set for later
        // users of that formatter. It is set before format so the text truncates the same way as
        // the division above.
        MoneyUtils.decimalFormat.roundingMode = RoundingMode.DOWN
        // U+202A / U+202C keep the amount left-to-right inside right-to-left text
        val money = "\u202a${MoneyUtils.decimalFormat.format(walletAmount)}\u202c"

        // toPlainString keeps exponent notation out of the text, and the tip prefixes the
        // currency, e.g. USD with a quotient of 5.257 gives USD 5.25.
        val txAmount = data.payAmount.divide(bigDecimal_100, 2, RoundingMode.DOWN).toPlainString()
        val tip = "${data.currency} $txAmount"

        binding.icon.setImageResource(icon)
        binding.textFour.text = title
        binding.textThree.text = "ID:${data.id}"
        binding.titleText.text = money
        binding.textOne.text = tip
        // ctime is shown as stored with a UTC+8 label appended; no time conversion happens here.
        binding.textTwo.text = "${data.ctime} (UTC+8)"
    }

    override fun onCreateViewBinding(
        layoutInflater: android.view.LayoutInflater,
        parent: ViewGroup,
    ): ViewBinding {
        val view = layoutInflater.inflate(R.layout.item_list_new_record, parent, false)
        // id is reassigned before every lookup, so when a child is missing the exception carries
        // the resource name of that first absent view.
        var id = R.id.item_list_pay_group
        val group = ViewFinder.findChildViewById(id, view) as Group?
        if (group != null) {
            id = R.id.iv_item_list_record_type
            val icon = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
            if (icon != null) {
                id = R.id.tv_item_list_record_sub_val1
                val textOne = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                if (textOne != null) {
                    id = R.id.tv_item_list_record_sub_val2
                    val textTwo = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                    if (textTwo != null) {
                        id = R.id.tv_item_list_record_sub_val3
                        val textThree = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                        if (textThree != null) {
                            id = R.id.tv_item_list_record_subtitle1
                            val textFour = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                            if (textFour != null) {
                                id = R.id.tv_item_list_record_subtitle2
                                val textFive = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                                if (textFive != null) {
                                    id = R.id.tv_item_list_record_subtitle3
                                    val textSix = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                                    if (textSix != null) {
                                        id = R.id.tv_item_list_record_title
                                        val titleText = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                                        if (titleText != null) {
                                            id = R.id.view_item_list_record_line
                                            val line = ViewFinder.findChildViewById(id, view) as View?
                                            if (line != null) {
                                                return GroupInfoBinding(
                                                    view as RConstraintLayout,
                                                    group,
                                                    icon,
                                                    textOne,
                                                    textTwo,
                                                    textThree,
                                                    textSix,
                                                    titleText,
                                                    line
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
