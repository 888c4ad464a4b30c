/*
 * Fills one row of a daily check-in strip from a CheckInBean. The row's adapter position and the
 * bean's isCurrent and isCheckIn flags decide which views show and which colors and icons they
 * use. Position 6 uses a second title view and a second highlight view, and every other position
 * uses the first pair. The reward shown is diamondNum multiplied by doubleDiamondNum.
 * createBinding inflates ContentRowBinding, which bind casts back out of the holder, so both
 * methods must agree on that binding type.
 */
package welfare.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.coroutine.getDrawableById
import app.coroutine.hideView
import app.coroutine.showView
import app.ui.ContentRowBinding
import app.ui.adapter.BaseViewBindingAdapter
import com.blankj.utilcode.util.i_2
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.R as CommonR
import com.ld.welfare.R
import com.ld.welfare.bean.CheckInBean
import com.ruffian.library.widget.RTextView

class CheckInAdapter : BaseViewBindingAdapter() {
    override fun bind(holder: BaseViewHolder, data: Any) {
        // These casts throw if the holder or the item is of any other type, so this adapter must
        // only be given CheckInBean items.
        holder as BindingViewHolder
        data as CheckInBean
        val binding = holder.binding as ContentRowBinding
        val container = binding.container
        val titleText = binding.tvCheckInReward1
        val image = binding.rvCheckInFlag
        val tvValue = binding.tvCheckedDay
        val layoutLeftIcon = binding.ivCheckInReward1Flashlight
        val centerIcon = binding.ivCheckedCompleteIcon
        val layoutRightIcon = binding.ivCheckInReward2Flashlight
        val tvTitle = binding.tvCheckInReward2
        val label = binding.tvCheckInReward2Diamond
        val attr = container.helper
        // The position picks the view set, the day number shown and the diamond icon tier.
        val position = holder.bindingAdapterPosition

        // the seventh day uses the second set of reward views
        val flashlight = if (position == 6) {
            hideView(layoutLeftIcon)
            layoutRightIcon
        } else {
            hideView(layoutRightIcon)
            layoutLeftIcon
        }

        // The highlight shows only on the current slot that is not yet checked in. Every branch
        // sets visibility explicitly, so a recycled row keeps no state from its previous item.
        if (data.isCurrent && !data.isCheckIn) {
            showView(flashlight)
        } else {
            hideView(flashlight)
        }

        // A checked-in slot swaps the day number for a tick icon, which is white on the current
        // slot and green on the others.
        if (data.isCheckIn) {
            hideView(tvValue)
            showView(centerIcon)
            centerIcon.setImageResource(if (data.isCurrent) R.drawable.ic_wel_check_complete_white else R.drawable.ic_wel_check_complete_green)
        } else {
            hideView(centerIcon)
            showView(tvValue)
            val color: Int
            if (data.isCurrent) {
                tvValue.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                color = CommonR.color.white
            } else {
                tvValue.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                color = CommonR.color.color_999999
            }
            tvValue.setTextColor(i_2.a(color))
        }

        if (data.isCurrent) {
            image.setImageResource(R.drawable.ic_wel_check_corner_marker_current)
        } else {
            image.setImageResource(R.drawable.ic_wel_check_corner_marker_other)
        }

        // Both branches return a non-null view, so the !! below cannot throw.
        val diamondText: RTextView? = if (position == 6) {
            hideView(titleText)
            tvTitle
        } else {
            hideView(tvTitle)
            titleText
        }

        showView(diamondText!!)
        // For example, doubleDiamondNum "2" and diamondNum "5" give "× 10". A null or non-numeric
        // multiplier counts as 1, and a non-numeric diamondNum counts as 0, which gives "× 0".
        val multiple = data.doubleDiamondNum?.toIntOrNull() ?: 1
        val input = data.diamondNum.toIntOrNull() ?: 0
        val text = "× ${multiple * input}"
        // On position 6 the amount goes into the separate label and tvTitle keeps its own text. On
        // other positions the amount is written into titleText itself and the label is hidden.
        if (diamondText === tvTitle) {
            label.text = text
            showView(label)
        } else {
            diamondText.text = text
            hideView(label)
        }

        // The day number is one-based, so position 0 shows "1".
        tvValue.text = (position + 1).toString()
        val helper = diamondText.helper
        // Position 0 gets the first icon, positions 1 to 3 the second, and positions 4 and 5 the
        // third. Position 6 puts its icon on the left rather than the top, and positions outside 0
        // to 6 set no icon.
        when(position) {
            0 -> {
                helper.setIconNormalTop(getDrawableById(R.drawable.ic_wel_new_diamond1))
            }
            1,
            2,
            3 -> {
                helper.setIconNormalTop(getDrawableById(R.drawable.ic_wel_new_diamond2))
            }
            4,
            5 -> {
                helper.setIconNormalTop(getDrawableById(R.drawable.ic_wel_new_diamond3))
            }
            6 -> {
                helper.setIconNormalLeft(getDrawableById(R.drawable.ic_wel_new_diamond4))
            }
        }

        // The current slot always gets the FFCC00 border and the others get the E1E1E1_70 border.
        // For the fill, every checked-in slot shares E1E1E1_30, a current unchecked slot gets
        // FFCC00_5, and the rest get white.
        if (data.isCheckIn) {
            if (data.isCurrent) {
                attr.setBorderColorNormal(i_2.a(CommonR.color.color_FFCC00))
                attr.setBackgroundColorNormal(i_2.a(CommonR.color.color_E1E1E1_30))
            } else {
                attr.setBorderColorNormal(i_2.a(CommonR.color.color_E1E1E1_70))
                attr.setBackgroundColorNormal(i_2.a(CommonR.color.color_E1E1E1_30))
            }
        } else if (data.isCurrent) {
            attr.setBorderColorNormal(i_2.a(CommonR.color.color_FFCC00))
            attr.setBackgroundColorNormal(i_2.a(CommonR.color.color_FFCC00_5))
        } else {
            attr.setBorderColorNormal(i_2.a(CommonR.color.color_E1E1E1_70))
            attr.setBackgroundColorNormal(i_2.a(CommonR.color.white))
        }
    }

    /**
     * The binding type inflated here must match the ContentRowBinding cast in bind.
     */
    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        return ContentRowBinding.inflate(layoutInflater, parent, false)
    }
}
