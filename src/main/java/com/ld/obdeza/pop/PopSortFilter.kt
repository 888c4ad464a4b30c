/*
 * Shows a bottom-sheet popup with four sort options (name and remaining time, each ascending and
 * descending) and reports the chosen one through a callback. The static show builds the view with
 * the current sort and a PopupInfo, then shows it. onCreate checks that each required child
 * exists, wraps them in a binding, marks the current option and wires the clicks. Each option tap
 * goes through onOptionClicked, which either just dismisses or dismisses and then calls back. Row
 * appearance comes from updateSelection, which sets icon, activated state and typeface on all four
 * rows together.
 */
package com.ld.obdeza.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ld.obdeza.R
import com.ld.obdeza.bean.HomeSortType
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.PopupInfo
import kotlin.jvm.JvmStatic
import me.jessyan.autosize.utils.AutoSizeUtils
import support.ViewFinder
import ui.binding3.PopSortFilterBinding

@SuppressLint("ViewConstructor")
class PopSortFilter(
    context: Context,
    private val currentSort: HomeSortType,
    private val onSortSelected: (HomeSortType) -> Unit
) : BottomPopupView(context) {

    /**
     * Null until onCreate builds it, so updateSelection does nothing if it runs earlier.
     */
    private var popBinding: PopSortFilterBinding? = null

    private fun dpToPx(dp: Int): Int {
        return AutoSizeUtils.dp2px(context, dp.toFloat())
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so the icon is given a square of
     * ICON_SIZE_DP converted to pixels and placed at the right end of the text. Clearing passes
     * null for all four sides. If the drawable can't be loaded, the selected row shows no icon.
     */
    private fun setSelectedIcon(textView: TextView, isSelected: Boolean) {
        if (isSelected) {
            val iconSize = dpToPx(ICON_SIZE_DP)
            val drawable: Drawable? = ContextCompat.getDrawable(textView.context, R.drawable.ic_sort_selected)?.apply {
                setBounds(0, 0, iconSize, iconSize)
            }
            textView.setCompoundDrawables(null, null, drawable, null)
        } else {
            textView.setCompoundDrawables(null, null, null, null)
        }
    }

    /**
     * A selected row gets the activated state, the check icon and a bold face; any other row gets
     * a plain face and no icon. A null family keeps the default typeface in the given style.
     */
    private fun updateItemState(textView: TextView, isSelected: Boolean) {
        textView.isActivated = isSelected
        setSelectedIcon(textView, isSelected)
        if (isSelected) {
            textView.setTypeface(null, Typeface.BOLD)
        } else {
            textView.setTypeface(null, Typeface.NORMAL)
        }
    }

    /**
     * Each row is compared against the given sort, so at most one row ends up selected. A sort
     * value other than these four leaves every row unselected.
     */
    private fun updateSelection(sortType: HomeSortType) {
        popBinding?.apply {
            updateItemState(tvNameAsc, sortType == HomeSortType.SORT_NAME_ASC)
            updateItemState(tvNameDesc, sortType == HomeSortType.SORT_NAME_DESC)
            updateItemState(tvSortAsc, sortType == HomeSortType.SORT_REMAIN_ASC)
            updateItemState(tvSortDesc, sortType == HomeSortType.SORT_REMAIN_DESC)
        }
    }

    /**
     * Picking the sort already in use only closes the popup and never calls back. Any other choice
     * closes it and runs onSortSelected inside dismissWith, so the caller hears of it after the
     * dismissal.
     */
    private fun onOptionClicked(sort: HomeSortType) {
        if (currentSort == sort) {
            dismiss()
            return
        }
        dismissWith {
            onSortSelected(sort)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_sort_filter
    }

    override fun onCreate() {
        super.onCreate()
        val root: View = popupImplView
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.iv_close
        val ivClose = ViewFinder.find(missingId, root) as ImageView?
        if (ivClose != null) {
            missingId = R.id.tv_name_asc
            val tvNameAsc = ViewFinder.find(missingId, root) as TextView?
            if (tvNameAsc != null) {
                missingId = R.id.tv_name_desc
                val tvNameDesc = ViewFinder.find(missingId, root) as TextView?
                if (tvNameDesc != null) {
                    missingId = R.id.tv_sort_asc
                    val tvSortAsc = ViewFinder.find(missingId, root) as TextView?
                    if (tvSortAsc != null) {
                        missingId = R.id.tv_sort_desc
                        val tvSortDesc = ViewFinder.find(missingId, root) as TextView?
                        if (tvSortDesc != null) {
                            missingId = R.id.tv_title
                            if (ViewFinder.find(missingId, root) as TextView? != null) {
                                // tv_title must be present but is not kept. The binding holds the
                                // root frame, the close icon and the four option rows.
                                popBinding = PopSortFilterBinding(
                                    root as FrameLayout,
                                    ivClose,
                                    tvNameAsc,
                                    tvNameDesc,
                                    tvSortAsc,
                                    tvSortDesc
                                )

                                // The current sort is drawn before any listener is attached, so
                                // the initial state never depends on a click.
                                updateSelection(currentSort)

                                popBinding?.apply {
                                    ivClose.setOnClickListener { dismiss() }
                                    tvNameAsc.setOnClickListener { onOptionClicked(HomeSortType.SORT_NAME_ASC) }
                                    tvNameDesc.setOnClickListener { onOptionClicked(HomeSortType.SORT_NAME_DESC) }
                                    tvSortAsc.setOnClickListener { onOptionClicked(HomeSortType.SORT_REMAIN_ASC) }
                                    tvSortDesc.setOnClickListener { onOptionClicked(HomeSortType.SORT_REMAIN_DESC) }
                                }
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId still holds that view's id. For
        // example, a missing tv_name_desc stops the chain after tv_name_asc, and the message names
        // tv_name_desc.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {

        /**
         * Side length, in dp, of the check icon drawn on the selected row.
         */
        private const val ICON_SIZE_DP = 16

        /** The "name ascending" row. */
        @JvmStatic
        fun handleNameAscClick(pop: PopSortFilter, v: View) = pop.onOptionClicked(HomeSortType.SORT_NAME_ASC)

        /** The "name descending" row. */
        @JvmStatic
        fun handleNameDescClick(pop: PopSortFilter, v: View) = pop.onOptionClicked(HomeSortType.SORT_NAME_DESC)

        /** The "remaining time ascending" row. */
        @JvmStatic
        fun handleSortAscClick(pop: PopSortFilter, v: View) = pop.onOptionClicked(HomeSortType.SORT_REMAIN_ASC)

        /** The "remaining time descending" row. */
        @JvmStatic
        fun handleSortDescClick(pop: PopSortFilter, v: View) = pop.onOptionClicked(HomeSortType.SORT_REMAIN_DESC)

        /**
         * Back presses and outside touches dismiss the popup, which has a dimmed background, a
         * corner radius of 15 and dragging enabled. isDestroyOnDismiss tears it down after it
         * closes, so each call shows a fresh instance.
         */
        @JvmStatic
        fun show(
            context: Context,
            currentSort: HomeSortType,
            onSortSelected: (HomeSortType) -> Unit
        ) {
            val view = PopSortFilter(
                context = context,
                currentSort = currentSort,
                onSortSelected = onSortSelected
            )
            val info = PopupInfo().apply {
                isDismissOnBackPressed = true
                isDismissOnTouchOutside = true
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
                keepScreenOn = false
                shadowBgColor = 0
                isDestroyOnDismiss = true
            }
            view.popupInfo = info
            view.show()
        }
    }
}
