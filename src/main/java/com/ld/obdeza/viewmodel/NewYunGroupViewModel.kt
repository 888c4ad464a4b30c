/*
 * Forwards three group requests to the model in coroutines: list groups, create a group and add
 * devices to a group. Each call reads uid and token from the user session and posts the result to
 * its own live data, which the UI observes.
 */
package com.ld.obdeza.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.GroupRsps
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.model.NewYunGroupModel
import kotlinx.coroutines.launch
import session.UserSession

class NewYunGroupViewModel : BaseViewModel<NewYunGroupModel>() {
    val groupList = StateLiveData2<List<GroupRsps.DataBean>>()
    val saveResult = StateLiveData2<Any>()
    val yunDevicesResult = StateLiveData2<Any>()

    val defaultGroupId = 123456

    fun fetchGroupList(groupName: String?) {
        // viewModelScope runs on the main dispatcher, so setting value here is allowed, and the
        // request is cancelled when the view model is cleared.
        viewModelScope.launch {
            // If mModel is null, the safe call yields null and that null is still assigned. The
            // other two methods behave the same way.
            groupList.value =
                mModel?.groupList(UserSession.instance.uid, UserSession.instance.token, groupName)
        }
    }

    fun saveGroup(groupName: String) {
        viewModelScope.launch {
            saveResult.value =
                mModel?.groupSave(UserSession.instance.uid, UserSession.instance.token, groupName)
        }

    }

    /**
     * deviceIds is passed to the model as one string, unchanged.
     */
    fun addDevicesToGroup(deviceIds: String, groupId: Int) {
        viewModelScope.launch {
            yunDevicesResult.value = mModel?.groupYunDevices(
                UserSession.instance.uid,
                UserSession.instance.token,
                deviceIds,
                groupId
            )
        }
    }
}
