/*
 * Selects one of seven actions by caseId and casts target to the type each branch needs, so a
 * mismatched target throws ClassCastException. Some branches return a value: a search watcher, the
 * activity's view model, the touch slop in pixels or a cached price. The others reset state or
 * finish a refresh and return Unit.
 */
package app.callbacks

import android.view.ViewConfiguration
import app.devicelist.CloudPlayViewModel
import com.ld.base.arch.base.android.BaseActivity
import com.ld.common.bean.GoogleLocalPrice
import com.ld.common.bean.Grade
import com.ld.mine.fragment.MineDeviceFragment
import com.ld.mine.fragment.SearchTextWatcher
import androidx.lifecycle.ViewModelProvider
import com.ld.pay.ui.RechargeRecordActivity
import com.ld.pay.ui.WalletActivity
import com.ld.obdeza.activity.ObdeZaControlActivity
import com.ld.obdeza.sync.SyncOperationPreviewEventController
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog
import app.wallet3.WalletViewModel2
import app.util.GooglePriceProvider

/**
 * Zero-argument callback that runs the action selected by [caseId] on [target].
 */
class DispatchFunction1(
    val target: Any?,
    val caseId: Int,
) : () -> Any? {


    override fun invoke(): Any? = when (caseId) {
        0 -> {
            val target = target as MineDeviceFragment
            SearchTextWatcher(target)
        }
        1 -> {
            val target = target as BaseActivity<*>
            // ViewModelProvider returns the instance already held in this activity's store for
            // that class, if there is one, so repeated calls share a single view model.
            ViewModelProvider(target)[target.getTClass()]
        }
        2 -> {
            val target = target as SyncOperationPreviewEventController
            // dialog and restarting are cleared before showCallbackDialog runs, so that call sees
            // the reset state.
            target.dialog = null
            target.restarting = false
            target.showCallbackDialog()
            Unit
        }
        3 -> {
            val target = target as SyncMasterPreviewDialog
            ViewConfiguration.get(target.requireContext()).scaledTouchSlop
        }
        4 -> {
            val target = target as ObdeZaControlActivity
            val cloudPlayViewModel = target.getViewModel() as CloudPlayViewModel
            // Assigning value on LiveData must happen on the main thread.
            cloudPlayViewModel.closeEvent.value = null
            Unit
        }
        5 -> {
            val target = target as RechargeRecordActivity
            target.setRefrshComplete()
            Unit
        }
        else -> {
            val target = target as WalletActivity
            // Local Google price of the currently selected grade, if it has a product id.
            val gradeList = (target.mViewModel as WalletViewModel2).totalGradeList
            val grade: Grade? = gradeList.firstOrNull { it.isSelect }
            // The result is null if no grade is selected, if the selected grade has no product id,
            // or if no price is cached for that id.
            val price: GoogleLocalPrice? = grade?.googleProductId?.let { GooglePriceProvider.getCachedPrice(it) }
            price
        }
    }
}
