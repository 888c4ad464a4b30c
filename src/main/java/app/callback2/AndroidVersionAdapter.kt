/*
 * Binds AndroidVersionBean items to a card row: onCreateViewBinding inflates the row and checks
 * its three child views, and the base class wraps that binding in a BindingViewHolder that convert
 * casts back. convert sets the label and restyles the card from isSelect. Each bind sets every
 * styled property, so a recycled row keeps nothing from its previous item.
 */
package app.callback2

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import app.binding.AndroidVersionBinding
import app.coroutine.hideView
import app.ui.adapter.BaseViewBindingAdapter
import com.blankj.utilcode.util.ColorUtils
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.R
import com.ld.common.ui.view.AndroidVersionBean
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RImageView
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * selectableTextColor only changes the label color picked in the first block, because the
 * selection branch later in convert sets the color again.
 */
class AndroidVersionAdapter(
    val selectableTextColor: Boolean,
) : BaseViewBindingAdapter() {
    /**
     * 1 dp in pixels, computed once on first read without locking.
     */
    private val normalBorderWidth by lazy(LazyThreadSafetyMode.NONE) { AutoSizeUtils.dp2px(context, 1f) }
    /**
     * 2 dp in pixels, so a selected card's border is twice as thick as an unselected one's.
     */
    private val selectedBorderWidth by lazy(LazyThreadSafetyMode.NONE) { AutoSizeUtils.dp2px(context, 2f) }
    private val cornerMarkerSize by lazy(LazyThreadSafetyMode.NONE) { AutoSizeUtils.dp2px(context, 24f) }

    /**
     * item and holder are cast without checks, so registering this binder for any item type other
     * than AndroidVersionBean makes it throw ClassCastException here.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        val data = item as AndroidVersionBean
        val binding = (holder as BindingViewHolder).viewBinding as AndroidVersionBinding
        val helper = binding.rclLocalContainer.helper
        val context = binding.rclLocalContainer.context
        val resources = context.resources

        binding.tvAndroidVersion.apply {
            text = data.type.androidVersion
            if (selectableTextColor) {
                setTextColor(
                    if (data.isSelect) ColorUtils.getColor(R.color.color_333333) else ColorUtils.getColor(R.color.color_27201C)
                )
            } else {
                setTextColor(ColorUtils.getColor(R.color.color_27201C))
            }
            typeface = if (data.isSelect) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }

        binding.ivCornerMarker.hideView()

        // Runs after the label block and sets text color and typeface again, so these are the
        // values the row ends up with.
        if (data.isSelect) {
            helper.setBorderWidthNormal(selectedBorderWidth)
            // Selected cards take their background from the common_buy_component color array,
            // while unselected cards use a single color.
            helper.setBackgroundColorNormalArray(resources.getIntArray(R.array.common_buy_component))
            helper.setBorderColorNormal(ColorUtils.getColor(R.color.color_FFB83D))
            binding.tvAndroidVersion.setTextColor(ColorUtils.getColor(R.color.color_333333))
            binding.tvAndroidVersion.typeface = Typeface.DEFAULT_BOLD
        } else {
            helper.setBorderWidthNormal(normalBorderWidth)
            helper.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_fafafa))
            // parseColor reads #AARRGGBB, so the border is 333333 at alpha 0x0D, 13 of 255, about
            // 5% opaque.
            helper.setBorderColorNormal(Color.parseColor("#0D333333"))
            binding.tvAndroidVersion.setTextColor(ColorUtils.getColor(R.color.color_27201C))
            binding.tvAndroidVersion.typeface = Typeface.DEFAULT
        }
    }

    /**
     * Inflates without attaching, because the list attaches the row itself, then looks up
     * ivCornerMarker, rclLocalContainer and tvAndroidVersion in that order.
     */
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): ViewBinding {
        val view = layoutInflater.inflate(R.layout.list_item_grid_android, parent, false)
        val missingId = run {
            val ivCornerMarker: RImageView? = view.findViewById(R.id.ivCornerMarker)
            if (ivCornerMarker != null) {
                val rclLocalContainer: RConstraintLayout? = view.findViewById(R.id.rclLocalContainer)
                if (rclLocalContainer != null) {
                    val tvAndroidVersion: AppCompatTextView? = view.findViewById(R.id.tvAndroidVersion)
                    if (tvAndroidVersion != null) {
                        // run is inline, so this return leaves onCreateViewBinding with the
                        // binding; the root must be a FrameLayout or the cast throws.
                        return AndroidVersionBinding(
                            view as FrameLayout,
                            ivCornerMarker,
                            rclLocalContainer,
                            tvAndroidVersion,
                        )
                    } else {
                        R.id.tvAndroidVersion
                    }
                } else {
                    R.id.rclLocalContainer
                }
            } else {
                R.id.ivCornerMarker
            }
        }
        // Reached only when a lookup failed; the run block yields the first missing id, whose
        // resource name goes into the message.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }
}
