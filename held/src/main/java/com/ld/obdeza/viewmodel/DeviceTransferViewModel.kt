/*
 * Backs a device transfer screen by holding the selected device records, the receiving account and
 * the trade password that the screen fills in. showTransferWarning checks that all three are set,
 * joins the device IDs into one comma-separated string and, after the user confirms a warning
 * popup, passes that string and the buyer to a listener. requestTransferDevice first asks the
 * model whether the devices may be transferred and then submits the transfer. Its outcome goes to
 * transferResult, except a wrong trade password, which opens a dialog instead. Each device in a
 * successful transfer is also removed from DeviceManager.
 */
package com.ld.obdeza.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ActivityUtils
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.base.arch.utils.ToastHelper
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.TransferResultBean
import com.ld.common.server.ServerManager
import com.ld.common.ui.popup.TransferWarnPopup
import com.ld.common.utils.DialogHelper
import com.ld.lib_sdk.manager.DeviceManager
import com.ld.network.entity.ApiFailedResponse
import com.ld.network.entity.ApiSuccessResponse
import com.ld.network.observer.StateLiveData
import com.ld.obdeza.activity.DeviceTransferActivity
import com.ld.obdeza.model.DeviceTransferModel
import com.ld.obdeza.utils.DeviceUtils
import kotlinx.coroutines.launch
import resources.resourceStr
import session.UserSession

class DeviceTransferViewModel : BaseViewModel<DeviceTransferModel>() {

    /**
     * Selected devices; null or empty means nothing is selected, which both getDeviceDescription
     * and showTransferWarning check first.
     */
    var records : List<PhoneRsp.RecordsBean>? = null

    var buyer : String? = null

    var tradePwd : String? = null

    /**
     * Gets a code -1 failure when the pre-check refuses, otherwise the transfer response itself,
     * but never the code 1001 case.
     */
    val transferResult = StateLiveData<String>()

    fun returnTransferResult(result : Int, data : String?) {
        LauncherArouterHelper.launcherTransferResult(TransferResultBean(result, data))
    }

    fun getDeviceDescription(): String {
        if (records.isNullOrEmpty()) {
            return ""
        }

        val local = DeviceUtils.getDeviceName(records!![0])

        // Example: one record gives just its device name; three records give
        // trans_show_device_info filled with the first device's name and 3.
        return if (records!!.size == 1) {
            local!!
        } else {
            R.string.trans_show_device_info.resourceStr(local, records!!.size)
        }
    }

    fun requestTransferDevice(deviceIds: String, buyer: String, tradePwd: String) {
        viewModelScope.launch {
            model?.checkEnableTransfer(deviceIds) { canTrans, str ->
                if (!canTrans) {
                    // The check's message is passed on with code -1, and transferDevice is never
                    // called.
                    transferResult.value = ApiFailedResponse<String>(-1, str, null)
                    return@checkEnableTransfer
                }

                val result = model?.transferDevice(
                    UserSession.getInstance().uid, UserSession.getInstance().token, deviceIds, buyer, tradePwd
                )

                // 1001: the trade password is wrong
                if (result != null && result.code == 1001) {
                    // Choosing the confirm button opens the security password screen.
                    DialogHelper.showTipDialog(
                        txt = R.string.set_password_error.resourceStr(),
                        tip = R.string.set_password_error_content.resourceStr(),
                        no = R.string.cancel.resourceStr(),
                        yes = R.string.pwd_alert.resourceStr(),
                        cancelable = true,
                        autoDismiss = true
                    ) {
                        LauncherArouterHelper.launcherSecurityPassword(true)
                    }
                    (ActivityUtils.getTopActivity() as? DeviceTransferActivity)?.clearPassword()
                    // Nothing is posted here, so observers of transferResult never see this
                    // outcome.
                    return@checkEnableTransfer
                }
                if (result is ApiSuccessResponse) {
                    // deviceIds is the comma-separated string from showTransferWarning; a failed
                    // removal is reported and the loop goes on with the next ID.
                    deviceIds.split(",").forEach {
                        try {
                            DeviceManager.removeDevice(it.trim())
                        } catch (e: Throwable) {
                            ServerManager.reportError("transfer remove device fail, reason:${e.message}")
                        }
                    }
                }
                // A null result, as when model is null, posts nothing.
                result?.let {
                    transferResult.postValue(it)
                }
            }
        }
    }

    /**
     * Fields are checked in order (devices, buyer, password), and only the first missing one gets
     * a toast.
     */
    fun showTransferWarning(context: Context, transferListener: (String, String) -> Unit) {
        if (records.isNullOrEmpty()) {
            ToastHelper.showShortError(R.string.trans_select_device_to_transfer.resourceStr())
            return
        }
        if (buyer.isNullOrEmpty()) {
            ToastHelper.showShortError(R.string.trans_input_receiving_account.resourceStr())
            return
        }
        if (tradePwd.isNullOrEmpty()) {
            ToastHelper.showShortError(R.string.set_password_input.resourceStr())
            return
        }
        val sb = StringBuilder()
        records?.forEach {
            sb.append(it.deviceId)
            sb.append(",")
        }
        // Example: IDs 11 and 22 give "11,22,", trimmed to "11,22"; records is non-empty here, so
        // the string is never empty.
        var devices = sb.toString()
        // drop the trailing comma
        devices = sb.toString().substring(0, devices.length - 1)

        // devices is fixed when the popup opens, but buyer is read again when the right button is
        // clicked.
        TransferWarnPopup(context, records!!.size, buyer!!, object : TransferWarnPopup.TransferWarnCallBack{
            override fun clickRight() {
                transferListener.invoke(devices, buyer!!)
            }

        })
            .showPopupWindow()
    }
}
