/*
 * Routes one View click to one of six actions picked by the type code fixed at construction,
 * casting the stored target to the class that code expects. Codes 0 and 1 dismiss popups, 2 hands
 * the click to the preview layout, 3 opens the authorize-record menu, 4 clears a search field, and
 * any other code finishes the lock-screen activity. A type paired with the wrong target class
 * throws ClassCastException only when the click arrives, not at construction.
 */
package app.dispatch

import android.view.KeyEvent
import android.view.View
import app.callback.DialogActionFunction
import app.devicelist.AuthorizeListViewModel
import app.factory2.DefaultValueProvider
import com.ld.common.R
import com.ld.mine.activity.LockScreenActivity
import com.ld.welfare.pop.PopWelFailed
import com.ld.obdeza.activity.AuthorizeRecordActivity
import com.ld.obdeza.activity.CustomMachineSearchActivity
import com.ld.obdeza.bean.MenuBean
import com.ld.obdeza.pop.PopIpProxyHelp
import com.ld.obdeza.pop.PopMenu
import com.qiyukf.unicorn.ui.worksheet.WorkSheetAttachPreviewLayout
import ui.binding3.SearchTopBarBinding
import ui.binding3.TabsHeaderBinding

class ClickDispatcher5(
    val target: KeyEvent.Callback,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(p1: View) {
        when (type) {
            0 -> (target as PopIpProxyHelp).dismiss()

            1 -> (target as PopWelFailed).dismiss()

            2 -> WorkSheetAttachPreviewLayout.a(target as WorkSheetAttachPreviewLayout, p1)

            3 -> { val activity = target as AuthorizeRecordActivity; val unusedZero = AuthorizeRecordActivity.DEFAULT_INDEX
            val authStubView = activity.batchModeBtn
            val vm = activity.mViewModel as AuthorizeListViewModel
            // The lend tab gets two entries, batch operation (10) and history (11); any other tab
            // gets history (11) alone. The two trailing lambdas build a fresh helper object on
            // each call and invoke it.
            PopMenu.showAuthorizeRecordMenu(
                activity,
                authStubView,
                if (vm.isLendTab) listOf(
                    MenuBean(10, activity.getString(R.string.share_batch_operation)),
                    MenuBean(11, activity.getString(R.string.authorize_record_history))
                ) else listOf(MenuBean(11, activity.getString(R.string.authorize_record_history))),
                { DialogActionFunction(activity, 1)() },
                { DefaultValueProvider(5)() }
            ) }

            // Setting empty text clears the query; the binding is cast to SearchTopBarBinding, so
            // a different binding class throws here.
            4 -> { val activity = target as CustomMachineSearchActivity; val i = CustomMachineSearchActivity.DEFAULT_FLAG
            (activity.binding as SearchTopBarBinding).searchInput.setText("") }

            else -> { val activity = target as LockScreenActivity
            activity.finish() }
        }
    }
}
