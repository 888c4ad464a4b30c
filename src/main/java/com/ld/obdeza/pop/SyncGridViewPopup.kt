/*
 * Shows a bottom sheet where the user picks a grid column count of 3, 4 or 5 and confirms it. The
 * popup starts from initialSpanCount and keeps the current pick in selectedSpanCount.
 * renderOptions swaps each option's icon to its checked image when it matches the pick. Tapping an
 * option only changes that state and the icons. onConfirmed receives the count only through the
 * confirm button, after the dismiss completes; close and other dismissals never call it. The
 * companion click handlers repeat the listener steps as static functions.
 */
package com.ld.obdeza.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.ld.obdeza.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.PopupInfo
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import ui.binding3.IconRowBinding

/**
 * 列表样式选择
 */
@SuppressLint("ViewConstructor")
class SyncGridViewPopup(
    context: Context,
    private val initialSpanCount: Int,
    private val onConfirmed: (Int) -> Any?
) : BottomPopupView(context) {

    /**
     * Starts at initialSpanCount, which is not validated. A value other than 3, 4 or 5 leaves all
     * three icons unselected until the user picks one.
     */
    private var selectedSpanCount = initialSpanCount
    /**
     * Null until onCreate runs. While it is null, renderOptions does nothing, so the static option
     * handlers change the pick without any visible effect.
     */
    private var binding: IconRowBinding? = null

    companion object {
        /** The close button: dismisses without calling onConfirmed. */
        @JvmStatic
        fun onDismissClick(pop: SyncGridViewPopup, v: View) = pop.dismiss()

        /** The five-column option: selects 5 and redraws the options. */
        @JvmStatic
        fun onFiveSpanClick(pop: SyncGridViewPopup, v: View) {
            pop.selectedSpanCount = 5
            pop.renderOptions()
        }

        /** The three-column option: selects 3 and redraws the options. */
        @JvmStatic
        fun onThreeSpanClick(pop: SyncGridViewPopup, v: View?) {
            pop.selectedSpanCount = 3
            pop.renderOptions()
        }

        /** The four-column option: selects 4 and redraws the options. */
        @JvmStatic
        fun onFourSpanClick(pop: SyncGridViewPopup, v: View) {
            pop.selectedSpanCount = 4
            pop.renderOptions()
        }

        /** The confirm button: after the dismiss, reports the picked column count. */
        @JvmStatic
        fun onConfirmClick(pop: SyncGridViewPopup, v: View) {
            pop.dismissWith { pop.onConfirmed(pop.selectedSpanCount) }
        }

        /**
         * Named counts used by renderOptions; 4 is written there as a literal.
         */
        private const val GRID_SPAN_COUNT_THREE = 3
        private const val GRID_SPAN_COUNT_FIVE = 5

        /**
         * Builds and shows a popup with fixed display options and the given starting count.
         */
        @JvmStatic
        fun show(context: Context, initialSpanCount: Int, onConfirmed: (Int) -> Any?) {
            // Display options for the popup
            val popupInfo = PopupInfo().apply {
                autoDismiss = true
                hasShadowBg = true
                atView = null
                touchPoint = null
                borderRadius = 15.0f
                hasBlurBg = false
                isMoveUpToKeyboard = true
                isRequestFocus = true
                maxWidth = 0
                autoFocusEditText = true
                hasNavigationBar = true
                enableDrag = true
                isDestroyOnDismiss = false
                keepScreenOn = false
                shadowBgColor = 0
                // Unlike the confirm dialog, an outside tap closes this popup, and onConfirmed is
                // not called.
                isDismissOnTouchOutside = true
                isDismissOnBackPressed = true
            }
            val popup: BasePopupView = SyncGridViewPopup(
                context = context,
                initialSpanCount = initialSpanCount,
                onConfirmed = onConfirmed
            )
            // Set before show() so the popup is displayed with these options.
            popup.popupInfo = popupInfo
            popup.show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_sync_grid_view
    }

    override fun onCreate() {
        super.onCreate()
        val root = popupImplView
        // requireChild throws if any of these ids is missing from dialog_sync_grid_view.
        val close = root.requireChild<AppCompatImageView>(R.id.iv_close)
        val five = root.requireChild<AppCompatImageView>(R.id.iv_grid_five)
        val four = root.requireChild<AppCompatImageView>(R.id.iv_grid_four)
        val three = root.requireChild<AppCompatImageView>(R.id.iv_grid_three)
        val layoutFive = root.requireChild<LinearLayout>(R.id.ll_grid_five)
        val layoutFour = root.requireChild<LinearLayout>(R.id.ll_grid_four)
        val layoutThree = root.requireChild<LinearLayout>(R.id.ll_grid_three)
        val confirm = root.requireChild<RTextView>(R.id.tv_confirm)
        // These labels are looked up only to check that they exist; the results are discarded.
        root.requireChild<TextView>(R.id.tv_grid_five)
        root.requireChild<TextView>(R.id.tv_grid_four)
        root.requireChild<TextView>(R.id.tv_grid_three)
        
        // The argument order must match the names renderOptions reads: it treats firstIcon as the
        // five option, secondIcon as four and thirdIcon as three.
        binding = IconRowBinding(
            root as RLinearLayout,
            close,
            five,
            four,
            three,
            layoutFive,
            layoutFour,
            layoutThree,
            confirm
        )
        
        // The whole option rows take the taps, not only the icons.
        layoutThree.setOnClickListener {
            selectedSpanCount = 3
            renderOptions()
        }
        layoutFour.setOnClickListener {
            selectedSpanCount = 4
            renderOptions()
        }
        layoutFive.setOnClickListener {
            selectedSpanCount = 5
            renderOptions()
        }
        close.setOnClickListener {
            dismiss()
        }
        confirm.setOnClickListener {
            dismissWith { onConfirmed(selectedSpanCount) }
        }
        // Draws the starting state from initialSpanCount before any tap.
        renderOptions()
    }

    /**
     * Each of the three icons is compared with selectedSpanCount. For a pick of 3, 4 or 5, exactly
     * one icon shows its checked image; for any other value, none does.
     */
    private fun renderOptions() {
        binding?.let { rowInputBinding ->
            updateOption(
                spanCount = GRID_SPAN_COUNT_THREE,
                imageView = rowInputBinding.thirdIcon,
                normalRes = R.mipmap.ic_home_list_style_three,
                selectedRes = R.mipmap.ic_home_list_style_three_check
            )
            updateOption(
                spanCount = 4,
                imageView = rowInputBinding.secondIcon,
                normalRes = R.mipmap.ic_home_list_style_four,
                selectedRes = R.mipmap.ic_home_list_style_four_check
            )
            updateOption(
                spanCount = GRID_SPAN_COUNT_FIVE,
                imageView = rowInputBinding.firstIcon,
                normalRes = R.mipmap.ic_home_list_style_five,
                selectedRes = R.mipmap.ic_home_list_style_five_check
            )
        }
    }

    private fun updateOption(spanCount: Int, imageView: ImageView, normalRes: Int, selectedRes: Int) {
        // For example, with selectedSpanCount 4, the four icon gets its _check image and the three
        // and five icons get their normal images.
        imageView.setImageResource(if (selectedSpanCount == spanCount) selectedRes else normalRes)
    }

    // Finds a required child view, failing with its resource name when it is missing
    private fun <T : View> View.requireChild(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
