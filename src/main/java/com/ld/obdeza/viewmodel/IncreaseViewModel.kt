/*
 * Holds an authorization response, works out the hours between its endTime and expireTime, and
 * sends a request to extend the device's time, storing the response in resultLiveData.
 */
package com.ld.obdeza.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.TimeUtils
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.AuthorizePhoneRsp
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.model.IncreaseModel
import kotlinx.coroutines.launch
import session.UserSession

class IncreaseViewModel : BaseViewModel<IncreaseModel>() {

    val resultLiveData = MutableLiveData<ApiResponse<Any>?>()

    var authorizeRsp : AuthorizePhoneRsp? = null

    fun getRemainingHours(): Int {
        val end = TimeUtils.string2Millis(authorizeRsp?.expireTime)
        val request = TimeUtils.string2Millis(authorizeRsp?.endTime)
        // Example: endTime 10:00 and expireTime 13:30 differ by 12600000 ms, which integer
        // division cuts to 3, returned as 4.
        val seconds = (end - request) / 1000 / 60 / 60
        return seconds.toInt() + 1
    }

    fun increaseTime(hours : Int) {
        viewModelScope.launch {
            // The device ID falls back to 0 when authorizeRsp or its deviceId is null.
            resultLiveData.value = mModel?.increaseModel(
                UserSession.getInstance().uid, UserSession.getInstance().token, arrayOf(authorizeRsp?.deviceId ?: 0), hours)
        }
    }
}
