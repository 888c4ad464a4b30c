/*
 * Shows dialogs over whichever activity is on top. Each method turns bit flags and lambdas into
 * settings on SelectDialog or SelectPtAdapDialog, then shows it through that activity's fragment
 * manager, tagged with the activity's simple class name. Every method first checks the top
 * activity and silently does nothing when there is none or it is not a FragmentActivity, since
 * showing needs a supportFragmentManager. In the flag-driven methods a set bit switches an option
 * off, drops a callback or turns a value into -1.
 */
package app.util

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.ld.common.R
import com.ld.common.ui.SelectDialog
import com.ld.common.ui.SelectPtAdapDialog

object DialogUtils {
    @JvmStatic
    fun showSelectDialog(
        title: String,
        content: String,
        leftText: String,
        rightText: String,
        btnConfirm: Int = 0,
        radius: Int = 0,
        lineSpacing: Float = 0f,
        callback: () -> Any? = {},
        // With no flags passed every option keeps the dialog's own default.
        cornerFlags: Int = 0x1FFFF0
    ) {
        val activity = ActivityUtils.getTopActivity()
        if (activity == null || activity !is FragmentActivity) {
            return
        }
        // Each bit is read on its own. With the default 0x1FFFF0 every bit from 0x10 to 0x40000 is
        // set, so isCenter and showIcon are false, cancelable is true, colors, radius, icon and
        // spacing become -1, and all bold options are false. Passing 0 gives the opposite: not
        // cancelable, icon shown, resource colors, bold text, and btnConfirm, radius and
        // lineSpacing used as given.
        val isCenter = cornerFlags and 0x10 == 0
        val cancelable = cornerFlags and 0x20 != 0
        val showIcon = cornerFlags and 0x80 == 0
        // A set 0x100 bit or a btnConfirm of 0 leaves iconRes not above 0, so no icon is assigned
        // further down.
        val iconRes = if (cornerFlags and 0x100 != 0) -1 else btnConfirm
        val confirmTxtColor = if (cornerFlags and 0x200 != 0) -1 else R.color.color_27201C
        val cancelTxtColor = if (cornerFlags and 0x400 != 0) -1 else R.color.color_F14040
        // Shadows the radius parameter; unlike the colors, this value is assigned to cornerRadius
        // even when it is -1.
        val radius = if (cornerFlags and 0x800 != 0) -1 else radius
        val titleColor = if (cornerFlags and 0x1000 != 0) -1 else R.color.color_27201C
        val contentColor = if (cornerFlags and 0x2000 != 0) -1 else R.color.color_999999
        val bold = if (cornerFlags and 0x10000 != 0) false else true
        val cancelTxtBold = if (cornerFlags and 0x20000 != 0) false else true
        val confrimTxtBold = if (cornerFlags and 0x40000 != 0) false else true
        val lineSpacing = if (cornerFlags and 0x4000 != 0) -1f else lineSpacing

        SelectDialog().apply {
            this.isCancelable = cancelable
            this.title = title
            this.content = content
            this.leftText = leftText
            this.rightText = rightText
            this.showIcon = showIcon
            // Only positive values replace a color, so the -1 from a set flag keeps whatever
            // SelectDialog already holds.
            if (confirmTxtColor > 0) {
                this.leftTextColor = confirmTxtColor
            }
            // The left button takes confirmTxtColor and cancelTxtBold, while the right button
            // takes cancelTxtColor and confrimTxtBold.
            this.boldLeftText = cancelTxtBold
            if (cancelTxtColor > 0) {
                this.rightTextColor = cancelTxtColor
            }
            this.boldRightText = confrimTxtBold
            this.cornerRadius = radius
            if (titleColor > 0) {
                this.titleColor = titleColor
            }
            this.boldTitle = bold
            if (contentColor > 0) {
                this.contentColor = contentColor
            }
            if (lineSpacing > 0) {
                this.lineSpacingMultiplier = lineSpacing
            }
            // Content is always centered; the 0x10 bit only decides highlightContent.
            this.centerContent = true
            this.highlightContent = isCenter
            this.dialogWidth = FrameLayout.LayoutParams.MATCH_PARENT

            if (iconRes > 0) {
                this.iconRes = iconRes
            }

            // Only the right button runs callback, and its return value is discarded.
            this.rightClickListener = View.OnClickListener { callback() }
        }.show(
            activity.supportFragmentManager,
            activity.javaClass.simpleName
        )
    }

    /**
     * 展示特殊对话框
     * */
    fun showSelectPtDialog(
        title: String,
        content: String,
        leftText: String,
        rightText: String,
        clickCallback: (() -> Any?)?,
        onRight: () -> Any?,
        cornerFlags: Int = 0
    ) {
        val activity = ActivityUtils.getTopActivity()
        if (activity == null || activity !is FragmentActivity) {
            return
        }
        // With the default flags of 0 the left button and the icon are shown and clickCallback is
        // kept; 0x40 hides the icon, and 0x80 drops the callback so that no dismiss listener is
        // set.
        val hideLeft = cornerFlags and 0x10 != 0
        val isCenter = cornerFlags and 0x40 == 0
        val clickCallBack = if (cornerFlags and 0x80 != 0) null else clickCallback

        SelectPtAdapDialog(0).apply {
            this.title = title
            this.content = content
            // Sets countDownMillis to 0, unlike showTimerDialog, which passes its time argument.
            countDownMillis = 0
            dismissOnRightClick = true
            // Flag 0x10 hides the left button; without it the button is shown.
            showLeftBtn = !hideLeft
            showRightBtn = true
            this.leftText = leftText
            this.rightText = rightText
            this.showIcon = isCenter

            this.rightClickListener = View.OnClickListener { onRight() }

            // The click callback runs when the dialog closes.
            this.dismissListener = clickCallBack?.let { SelectPtAdapDialog.SelectDialogDismissListener { it() } }
        }.show(
            activity.supportFragmentManager,
            activity.javaClass.simpleName
        )
    }

    fun showTimerDialog(
        title: String,
        content: String,
        leftText: String,
        rightText: String,
        time: Long,
        lefStartShop: (() -> Any?)?,
        onRight: () -> Any?,
        supplier: () -> Any?,
        function: (() -> Any?)? = null,
        cornerFlags: Int = 0
    ) {
        val activity = ActivityUtils.getTopActivity()
        if (activity == null || activity !is FragmentActivity) {
            return
        }
        // Only three bits are read here: a clear 0x20 shows the icon, 0x40 drops lefStartShop, and
        // 0x200 drops function so that no dismiss listener is built.
        val isCenter = cornerFlags and 0x20 == 0
        val lefStartShop = if (cornerFlags and 0x40 != 0) null else lefStartShop
        val clickCallBack = if (cornerFlags and 0x200 != 0) null else function
        SelectPtAdapDialog().apply {
            this.title = title
            this.content = content
            this.leftText = leftText
            // ClickActionListener and BindClickListener receive the lambdas with the numbers 1 and
            // 2; lefStartShop may already be null here because of the flag check.
            this.leftClickListener = app.sync.preview.ClickActionListener(1, lefStartShop)
            this.rightText = rightText
            this.rightClickListener = app.dispatch.BindClickListener(onRight, 2)
            dismissOnRightClick = true
            countDownMillis = time

            this.showIcon = isCenter

            // PageLoadListener keeps supplier and this dialog in its two untyped fields, and the
            // dialog holds it as confirmAction.
            this.confirmAction = PageLoadListener(supplier, this)
            // The click callback runs when the dialog closes.
            this.dismissListener = clickCallBack?.let { SelectPtAdapDialog.SelectDialogDismissListener { it() } }
        }.show(
            activity.supportFragmentManager,
            activity.javaClass.simpleName
        )
    }

    /**
     * A confirm dialog on the top activity: the left button cancels, the right one runs onConfirm.
     * An iconRes above 0 shows that icon.
     */
    fun showConfirmDialog(
        title: String,
        content: String,
        cancelText: String,
        confirmText: String,
        iconRes: Int = 0,
        onConfirm: () -> Any?
    ) {
        val activity = ActivityUtils.getTopActivity()
        if (activity == null || activity !is FragmentActivity) {
            return
        }
        // No flags are used here, so cancelability, colors, bold text and corner radius stay as
        // SelectDialog sets them, and the content settings are not touched.
        SelectDialog().apply {
            this.title = title
            this.content = content
            this.leftText = cancelText
            this.rightText = confirmText
            this.showIcon = iconRes > 0
            if (iconRes > 0) {
                this.iconRes = iconRes
            }
            this.rightClickListener = View.OnClickListener { onConfirm() }
        }.show(
            activity.supportFragmentManager,
            activity.javaClass.simpleName
        )
    }
}
