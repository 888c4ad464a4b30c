/*
 * Runs four cloud-phone and group requests through the model, each in its own coroutine, and
 * stores each result in its own StateLiveData2 for observers. Every call reads the current session
 * uid and token when it starts. Calls share no state and need no particular order.
 */
package com.ld.obdeza.viewmodel

import account.UserSession
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.PhoneRsp
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.model.BathPhoneModel
import kotlinx.coroutines.launch

class BathPhoneViewModel : BaseViewModel<BathPhoneModel>() {

    /**
     * 获取云手机列表
     */
    val obdeZaResult = StateLiveData2<PhoneRsp>()

    /**
     *保存分组
     */
    val groupSaveResult = StateLiveData2<Any>()

    /**
     * 删除分组
     */
    val groupDeleteResult = StateLiveData2<Any>()

    /**
     * 分配云手机到分组
     */
    val groupYunDevicesResult = StateLiveData2<Any>()

    /**
     * 获取云手机列表
     */
    fun getObdeZa(size: Int, current: Int, cardType: Int?, groupId: Int) {
        // viewModelScope cancels this request if the ViewModel is cleared before it finishes.
        viewModelScope.launch {
            // If getModel() returns null, the request is skipped and the LiveData is set to null
            // instead of keeping its previous value.
            obdeZaResult.value = getModel()?.getObdeZa(
                UserSession.getInstance().uid,
                UserSession.getInstance().token,
                size,
                current,
                cardType,
                groupId
            )
        }
    }

    /**
     *保存分组
     */
    fun groupSave(groupName: String, id: Int) {
        viewModelScope.launch {
            // uid and token are read when the call runs, so a later session change affects only
            // later requests.
            groupSaveResult.value = getModel()?.groupSave(
                UserSession.getInstance().uid,
                UserSession.getInstance().token,
                groupName,
                id
            )
        }
    }

    /**
     * 删除分组
     */
    fun groupDelete(groupId: Int) {
        viewModelScope.launch {
            groupDeleteResult.value = getModel()?.groupDelete(
                UserSession.getInstance().uid,
                UserSession.getInstance().token,
                groupId
            )
        }
    }

    /**
     * 分配云手机到分组
     */
    fun groupYunDevices(deviceIds: String, groupId: Int) {
        viewModelScope.launch {
            // deviceIds is passed through unchanged as a single string.
            groupYunDevicesResult.value = getModel()?.groupYunDevices(
                UserSession.getInstance().uid,
                UserSession.getInstance().token,
                deviceIds,
                groupId
            )
        }
    }
}
