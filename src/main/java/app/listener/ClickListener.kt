/*
 * Routes a click to one of five handlers chosen by type, casting target to the expected class. The
 * handlers dismiss a quality dialog, forward to a static handler, do nothing, run the daily
 * check-in, or validate and confirm a device transfer. Any type outside 0 to 4 reaches the branch
 * that opens the sync tutorial page. A mismatched target throws ClassCastException at click time.
 */
package app.listener

import android.view.View
import androidx.lifecycle.viewModelScope
import app.bootstrap.ToastUtils2
import ext.getStringFromRes
import app.callbacks2.TransferConfirmAction
import app.coroutine.launchCatching
import app.devicelist.TransferWarnListener
import app.log.ServiceLocator
import app.reward2.RewardPageViewTracker
import com.applovin.impl.p9
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.ui.QualityDialogFragment
import com.ld.common.ui.popup.TransferWarnPopup
import com.ld.welfare.delegate.CheckInDelegate
import com.ld.welfare.pop.PopWelfareSign
import com.ld.obdeza.activity.DeviceTransferActivity
import com.ld.obdeza.activity.SelectSyncDeviceActivity
import com.ld.obdeza.view.NewPhoneLeftDialog
import kotlin.jvm.internal.Ref
import login.LoginManager2

/**
 * Shared click listener; [type] selects the handler that runs for [target].
 */
class ClickListener(@JvmField val target: Any, @JvmField val type: Int)  : View.OnClickListener  {
    override fun onClick(v: View) {
        when(type) {
            0->{
                val that = target as QualityDialogFragment
                that.dismiss()
            }
            1->{
                val that = target as p9
                p9.h(that, v)
            }
            2->{
                // nothing to do on this click
                target as NewPhoneLeftDialog
            }
            3->{
                val that = target as CheckInDelegate
                // The toolbar event is reported before the state check, so it is logged even when
                // no check-in data is loaded.
                RewardPageViewTracker.reportTopToolbar("sign_in")
                val mViewModel = that.viewModel
                val currentCheckIn = mViewModel.currentCheckIn.value
                // A null current check-in makes the click do nothing further. A day already
                // checked in only reopens the sign popup instead of signing again.
                if (currentCheckIn != null) {
                    if (currentCheckIn.isCheckIn()) {
                        ServiceLocator.logDebug(null, "当前已经签到")
                        PopWelfareSign.show(v.context, mViewModel, false, "")
                        return
                    }
                    val uid = LoginManager2.getInstance().getUid()
                    val token = LoginManager2.getInstance().getToken()
                    // The sign-in runs in the view model's scope with the current uid and token,
                    // and its result is passed to onSignInResult.
                    launchCatching(mViewModel.viewModelScope, {
                        mViewModel.signInAction(uid,token)
                    }) { result ->
                        mViewModel.onSignInResult(result)
                    }
                }
            }
            4->{
                val that = target as DeviceTransferActivity
                val mViewModel = that.mViewModel
                val listener = TransferConfirmAction(that)
                val gpphoneList = mViewModel.phoneList
                // Checks run in order: a selected device list, then a receiving account in
                // publicIp, then a password in searchKey. The first one missing shows its toast
                // and stops the click.
                if (gpphoneList == null || gpphoneList.isEmpty()) {
                    ToastUtils2.showToast(R.string.trans_select_device_to_transfer.getStringFromRes())
                    return
                }
                if (mViewModel.publicIp == null || mViewModel.publicIp?.length==0) {
                    ToastUtils2.showToast(R.string.trans_input_receiving_account.getStringFromRes())
                    return
                }
                if (mViewModel.searchKey == null || mViewModel.searchKey?.length==0) {
                    ToastUtils2.showToast(R.string.set_password_input.getStringFromRes())
                    return
                }
                // Builds a comma-joined id list and then cuts the trailing comma: devices 11 and
                // 12 give "11,12,", then "11,12". A null bean contributes the text null.
                val ids = StringBuilder()
                for (bean in gpphoneList) {
                    ids.append(bean?.deviceId).append(",")
                }
                // The ids are held in a Ref so TransferWarnListener receives the holder itself
                // rather than a copied string.
                val idsStr = Ref.ObjectRef<String>()
                idsStr.element = ids.toString()
                idsStr.element = ids.toString().substring(0, idsStr.element.length - 1)
                TransferWarnPopup(that, gpphoneList.size,
                    mViewModel.publicIp!!, TransferWarnListener(listener, idsStr, mViewModel)
                ).showPopupWindow()
            }
            else -> {
                val that = target as SelectSyncDeviceActivity
                LauncherArouterHelper.launchWeb(that.getString(R.string.yun_phone_sync_operation_tutorial),"")
            }
        }
    }

}
