/*
 * Serves as a single-argument callback whose target and meaning are chosen by kind. Target is cast
 * to a different type in each branch, so the target and kind passed to the constructor must match.
 * The kinds cover completion of unpaid-order recovery, a membership test against a list, the
 * result of a security-email change and toggling the renewal layer on the buy screen.
 */
package app.util

import android.view.View
import app.callbacks.MultiDialogFunction0
import app.callbacks2.ObdeZaBuyLayoutListener
import app.log.ServiceLocator
import com.ld.common.R
import com.ld.obdeza.activity.ChangeSecurityEmailActivity
import com.ld.obdeza.activity.ObdeZaBuyNewActivity
import com.ld.obdeza.pop.PopOnlyConfirm

/**
 * 按 kind 分发的单参回调。
 *
 * Kind:
 *  - 0  UnpaidRecovery：重置 inFlight，成功时 clearPendingOrder + lastRecoveryTime + 执行 target
 *  - 1  判断参数是否包含在 target 列表中
 *  - 2  ChangeSecurityEmailActivity：success→成功弹窗 / fail→Toast
 *  - 其他  ObdeZaBuyNewActivity：按结果更新 clYunRenewLayer 可见性
 */
internal class UiCallback(
    private val target: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val onComplete = target as Runnable
            val success = p1 as Boolean
            // The in-flight flag is cleared on both success and failure; clearing the pending
            // order, stamping the recovery time and running onComplete follow only on success.
            UnpaidRecovery.inFlight.set(false)
            if (success) {
                UnpaidRecovery.clearPendingOrder()
                UnpaidRecovery.lastRecoveryTime.set(System.currentTimeMillis())
                onComplete.run()
            }
            Unit
        }

        1 -> {
            val list = target as List<Any?>
            // Returns a Boolean by comparing the argument with equals against each element; a null
            // argument matches a null entry.
            p1 in list
        }

        2 -> {
            val activity = target as ChangeSecurityEmailActivity
            // A null result is handled the same as false and shows the toast.
            val it = p1 as Boolean?
            if (it == true) {
                ServiceLocator.getConfigServer().updateGlobalData()
                PopOnlyConfirm.show(
                    activity,
                    activity.getString(R.string.change_security_email_success),
                    activity.getString(R.string.change_security_email_success_sub),
                    { MultiDialogFunction0(activity, 4)() }
                )
            } else {
                activity.showToast(activity.getString(R.string.toast_input_correct_ver))
            }
            Unit
        }

        else -> {
            val activity = target as ObdeZaBuyNewActivity
            val it = p1 as List<*>?
            val visibility = activity.binding2.clYunRenewLayer.visibility
            // A null or empty list hides the layer; a list with one entry makes it VISIBLE.
            val newVisible = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            activity.binding2.clYunRenewLayer.visibility = newVisible
            // The old visibility is read before the assignment, so the log, the layout request and
            // a new ObdeZaBuyLayoutListener happen only when visibility actually changes.
            if (visibility != newVisible) {
                ServiceLocator.logBusinessLdap("续费层 visibility 变化: $visibility -> $newVisible")
                if (newVisible == View.VISIBLE) {
                    val layer = activity.binding2.clYunRenewLayer
                    // The layout request is posted to the view's queue, so it runs after the
                    // current work instead of inside this callback.
                    layer.post { layer.requestLayout() }
                }
                activity.binding2.root.viewTreeObserver.addOnGlobalLayoutListener(
                    ObdeZaBuyLayoutListener(activity)
                )
            }
            Unit
        }
    }
}
