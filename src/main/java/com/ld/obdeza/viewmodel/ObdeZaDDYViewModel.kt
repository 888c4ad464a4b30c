/*
 * Forwards phone requests to ObdeZaDDYModel inside viewModelScope, so each call runs as a
 * coroutine that is cancelled along with the ViewModel. Every request except install reads uid and
 * token from UserSession when its coroutine runs. It then hands the model's result to one of the
 * three StateLiveData2 fields, passing null to setValue when getModel() returns null.
 */
package com.ld.obdeza.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.JsonArray
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.PhoneRsp
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.model.ObdeZaDDYModel
import kotlinx.coroutines.launch
import session.UserSession

class ObdeZaDDYViewModel : BaseViewModel<ObdeZaDDYModel>() {
    val recordLive = StateLiveData2<PhoneRsp.RecordsBean>()
    val phoneLive = StateLiveData2<PhoneRsp>()
    val resultLive = StateLiveData2<Any>()

    /**
     * Unlike the other calls, the result of getYunInstall is not published to any field, so
     * observers get no signal for it.
     */
    fun install(joa: JsonArray) {
        viewModelScope.launch {
            getModel()?.getYunInstall(joa)
        }
    }

    fun getPhoneInfo(deviceId: Int) {
        viewModelScope.launch {
            recordLive.setValue(
                getModel()?.getPhoneInfo(
                    UserSession.getInstance().uid,
                    UserSession.getInstance().token, deviceId
                )
            )
        }
    }

    fun getObdeZaList(size: Int, current: Int, cardType: Int?, groupId: Int) {
        viewModelScope.launch {
            phoneLive.setValue(
                getModel()?.getObdeZaList(
                    UserSession.getInstance().uid,
                    UserSession.getInstance().token, size, current, cardType, groupId
                )
            )
        }
    }

    fun restart(deviceIds: String, cardType: Int) {
        viewModelScope.launch {
            resultLive.setValue(
                getModel()?.restart(
                    UserSession.getInstance().uid,
                    UserSession.getInstance().token, deviceIds, cardType
                )
            )
        }
    }
}
