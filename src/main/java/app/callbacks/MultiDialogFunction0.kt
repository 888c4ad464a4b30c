/*
 * Supplies zero-argument callbacks chosen by kind, each casting target to its expected type. Some
 * cases build and return lazy values, views, an adapter or a pixel size. Others act, such as
 * closing a screen, dismissing a dialog or logging out, and return Unit. Case 2 holds state: it
 * uses the audioRecording field of StandaloneSyncPreview as a guard flag so the inactivity prompt
 * cannot open twice.
 */
package app.callbacks

import android.content.Context
import app.callback.MiscActionFunction
import app.dispatch.ViewClickDispatcher
import app.dispatch3.TimerTaskViewModel
import app.log.ServiceLocator
import app.feed.adapter.GameRecordViewBinder
import app.sync.preview.StandaloneSyncPreview
import app.sync.preview.SyncTimerFinishListener
import app.timer.adapter.StringWheelAdapter
import com.ld.common.R
import com.ld.common.server.ILoginServer
import com.ld.common.ui.SelectDialog
import com.ld.device.timer.CreateEditTimerTaskActivity
import com.ld.mine.activity.SettingActivity
import com.ld.mine.fragment.MineFragment
import com.ld.obdeza.activity.ChangeSecurityEmailActivity
import com.ld.obdeza.dialog.YunLeftDIUILandDialog
import com.ld.obdeza.dialog.YunLeftDialog
import com.ld.obdeza.view.ListAnnouncementView
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Consolidated function(0) thunks for small inline lambdas, selected by [kind].
 */
class MultiDialogFunction0(
    val target: Any,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> MineFragment.createLazyValue(target as MineFragment)
        1 -> ListAnnouncementView.createWithContext(target as Context)
        2 -> with(target as StandaloneSyncPreview) {
            // Shows the long-inactivity prompt at most once while no other dialog is visible
            if (isActive && !restartInProgress && !audioRecording) {
                // The flag is set before the checks and cleared when there is no activity or
                // another dialog is showing, so a later call can retry. Once the dialog is shown,
                // it stays set.
                audioRecording = true
                val localActivity = activity
                if (localActivity == null) { audioRecording = false }
                else if (isDialogShowing()) { audioRecording = false }
                else {
                    // The prompt counts down 10100 ms. Its right button dismisses it and
                    // dispatches ViewClickDispatcher case 4, and the finish and dismiss callbacks
                    // both lead back to the preview.
                    val localDialog = SelectDialog(false, true).apply {
                        showIcon = false
                        title = localActivity.getString(R.string.tip)
                        content = localActivity.getString(R.string.tip_long_time_not_operate)
                        leftText = localActivity.getString(R.string.keep_operating)
                        rightText = localActivity.getString(R.string.exit)
                        dismissOnRightClick = true
                        countDownMillis = 10100L
                        rightClickListener = ViewClickDispatcher(this@with, 4)
                        finishAction = SyncTimerFinishListener(this, this@with)
                        dismissListener = CallbackAdapter(this@with)
                    }
                    localDialog.show(localActivity.supportFragmentManager, "standalone_sync_preview_callback_dialog")
                    // Keeps the shown dialog on the preview.
                    callbackDialog = localDialog
                }
            }
            Unit
        }
        // The minute choices (00 to 55 in steps of 5) for the minute wheel.
        3 -> with(target as CreateEditTimerTaskActivity) { StringWheelAdapter((getViewModel() as TimerTaskViewModel).minutes) }
        4 -> with(target as ChangeSecurityEmailActivity) { closeWithKeyboardHide(); Unit }
        // Returns 15 dp converted to pixels for the binder's context.
        5 -> with(target as GameRecordViewBinder) { AutoSizeUtils.dp2px(context, 15f) }
        // Calls dismissWith and passes MiscActionFunction case 7, built on this dialog.
        6 -> with(target as YunLeftDIUILandDialog) { dismissWith(MiscActionFunction(this, 7)); Unit }
        // pageAdapter is nullable and invoked as a function, so nothing runs when it is null.
        7 -> with(target as YunLeftDialog) { pageAdapter?.invoke(); Unit }
        else -> with(target as SettingActivity) { ServiceLocator.getService(ILoginServer::class.java).loginOut(this); Unit }
    }
}
