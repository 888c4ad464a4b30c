/*
 * Holds the choices for lending selected devices to a friend account and turns those choices into
 * display text, a remaining-hours limit and the lend request. The caller sets friendAccount and
 * selectedRecords before it calls the text helpers or lendDevices. lendDevices checks both values
 * first. It then asks the model whether transfer is allowed and, only if it is, sends the lend
 * request. The outcome of either step is written into resultState.
 */
package com.ld.obdeza.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.base.arch.utils.ToastHelper
import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiFailedResponse
import com.ld.network.observer.StateLiveData
import com.ld.obdeza.model.ObdeZaAuthorizeModel
import com.ld.obdeza.utils.DeviceNameUtils
import kotlinx.coroutines.launch
import resources.ResourceStrings
import session.UserSession

class ObdeZaAuthorizeViewModel : BaseViewModel<ObdeZaAuthorizeModel>() {

    var friendAccount: String? = null
    var selectAll = false
    var selectedRecords: List<PhoneRsp.RecordsBean>? = null
    val resultState = StateLiveData<Any>()
    /**
     * Appends each deviceId followed by a comma, then removes the trailing comma. For example, ids
     * 7 and 9 give "7,9", and an empty list gives "".
     */
    fun joinDeviceIds(phoneRecordsSelect: List<PhoneRsp.RecordsBean>): String {
        val ids = StringBuilder()
        for (i in phoneRecordsSelect.indices) {
            ids.append(phoneRecordsSelect[i].deviceId).append(",")
        }
        var result = ids.toString()
        if (result.isNotEmpty()) {
            result = result.substring(0, result.length - 1)
        }
        return result
    }

    /**
     * Returns "" when nothing is selected. A single record gives its device name. Several records
     * pass the first name and the count to the format string.
     */
    fun getDisplayName(): String =
        selectedRecords?.takeIf { it.isNotEmpty() }?.run {
            var name = DeviceNameUtils.getDeviceName(this[0])
            if (size == 1) return@run name!!

            // the resource string already receives its arguments
            name = ResourceStrings.getString(
                com.ld.common.R.string.trans_show_device_info,
                name,
                size
            )
            name

        } ?: ""

    /**
     * A single record returns its alias unchanged. For three records the result is the alias, then
     * the etc_unit text, then "3", then the set_unit text.
     */
    fun getAliasText(): String {
        selectedRecords?.takeIf { it.isNotEmpty() }?.run {
            var temp = this[0].alias
            if (size == 1) return temp
            temp += ResourceStrings.getString(com.ld.common.R.string.etc_unit) + "${size}" + ResourceStrings.getString(
                com.ld.common.R.string.set_unit
            )
            return temp
        }
        return ""
    }


    /**
     * Takes the smallest remainTime among the selected records and divides it by 60 with integer
     * division. For example, 150 and 90 give 90, which yields 1. A running value of 0 is replaced
     * by the next item's time. With no selection the result is 1.
     */
    fun getRemainHours(): Int {
        var remainMinutes: Long = 0
        selectedRecords?.takeIf { it.isNotEmpty() }?.run {
            for (item in this) {
                if (remainMinutes == 0L) {
                    remainMinutes = item.remainTime
                    continue
                }
                if (remainMinutes > item.remainTime) {
                    remainMinutes = item.remainTime
                }
            }
            return (remainMinutes / 60).toInt()
        }
        return 1
    }


    /**
     * The selection is checked before the account, and only the first failing check shows a toast.
     */
    fun lendDevices(hours: String, listener: () -> Unit) {
        when {
            selectedRecords.isNullOrEmpty() -> ToastHelper.showShortError(ResourceStrings.getString(com.ld.common.R.string.auth_please_select_share_device))

            friendAccount.isNullOrEmpty() -> ToastHelper.showShortError(ResourceStrings.getString(com.ld.common.R.string.auth_please_input_friend_account))

            else -> {
                viewModelScope.launch {
                    val deviceIds = joinDeviceIds(selectedRecords!!)
                    // The listener runs inside the coroutine before the transfer check is made.
                    listener.invoke()
                    getModelOf()?.checkEnableTransfer(deviceIds) { canTransfer, data ->

                        if (!canTransfer) {
                            // A refusal is reported as a failed response with code -1 that carries
                            // the returned data.
                            resultState.value = ApiFailedResponse(-1, data, null)
                        } else {
                            // If the model is missing, resultState receives null here.
                            resultState.value = getModelOf()?.lendDevice(
                                userId = UserSession.get().uid,
                                token = UserSession.get().token,
                                deviceIds = deviceIds,
                                account = friendAccount!!,
                                time = hours
                            )
                        }
                    }
                }
            }
        }

    }
}
