/*
 * Handles clicks for dialogs and for the purchase, settings, login and upload screens through one
 * listener, casting target to the type its caseId needs. Some branches only finish or go back, and
 * others forward the view to the target's own handler. Any caseId above 8 starts a picture upload.
 */
package app.listener

import android.view.View
import app.click2.ClickDebounceUtils
import app.device2.PurchaseTracker
import app.log.ServiceLocator
import app.mine.listener.ActionLambda
import app.track.PageTrackStore
import app.track.Tracker
import com.ld.common.ui.QualityDialogFragment
import com.ld.common.ui.SelectPtAdapDialogCountDownTimer
import com.ld.mine.activity.SettingActivity
import com.ld.pay.ui.TransferRecordActivity
import com.ld.obdeza.activity.AuthorizeHistoryActivity
import com.ld.obdeza.activity.IncreaseActivity
import com.ld.obdeza.activity.IpProxyBatchUnbindActivity
import com.ld.obdeza.activity.ObdeZaBuyNewActivity
import com.ld.obdeza.fragment.UploadPictureFragment
import com.ld.obdeza.pop.PopFreeTrialOrder
import com.brireria.cloudphonenet.ui.activity.LoginActivity
import org.json.JSONObject

/**
 * Shared click listener; [caseId] selects which screen's handler runs on [target].
 */
class ClickDispatcherB9(@JvmField val target: Any, @JvmField val caseId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseId) {
             0 -> {
    val button = target as SelectPtAdapDialogCountDownTimer;
    // The dialog is dismissed first, then its optional right-click listener gets the same view. If
    // that listener is null, only the dismiss happens.
    button.dialog.dismissSafely()
    button.dialog.rightClickListener?.onClick(view)
            } 
             1 -> {
    PopFreeTrialOrder.onConfirmClicked(target as PopFreeTrialOrder, view)
            } 
             2 -> {
    (target as AuthorizeHistoryActivity).finish(); 
            } 
             3 -> {
    val vm = target as IncreaseActivity;
    // A zero count sends no request; any other value, for example 3, is passed to
    // authorizeCloudPhone.
    if (vm.mBinding.adderView.value != 0) {
        vm.mViewModel.authorizeCloudPhone(
            vm.mBinding.adderView.value
        )
    };
            } 
             4 -> {
    (target as IpProxyBatchUnbindActivity).selectAll(); 
            } 
             5 -> {
    val activity = target as ObdeZaBuyNewActivity;
    ClickDebounceUtils.disableBriefly(view);
    // Report the customer-service click before opening the contact page
    val json = JSONObject();
    // The common purchase props are added before view_id, so the tracked JSON carries both.
    PurchaseTracker.putCommonProps(json);
    json.put("view_id", "customer_service");
    Tracker.instance.trackClick("device_purchase", json);
    PageTrackStore.setPageTag("customer_service");
    ServiceLocator.getConfigServer().contactService(activity, "buy");
            } 
             6 -> {
    (target as TransferRecordActivity).onBackPressed(); 
            } 
             7 -> {
    (target as LoginActivity).handleLoginClick(view)
            } 
             8 -> {
    val activity = target as SettingActivity;
    QualityDialogFragment().also {
        // The dialog's listener is an ActionLambda bound to the settings activity with case 1.
        it.listener = ActionLambda(activity, 1)
    }.show(activity.supportFragmentManager);
            } 
            else -> {
    (target as UploadPictureFragment).showLoadingDialog(); 
    // The previous line's cast has already made target an UploadPictureFragment. The loading
    // dialog is shown before the upload starts.
    target.mViewModel.uploadSelectedPictures();
            }
        }
    }
}
