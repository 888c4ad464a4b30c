package app.devicelist

import androidx.lifecycle.viewModelScope
import app.phone.CloudRepository
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.PhoneRsp
import com.ld.network.observer.StateLiveData2
import kotlinx.coroutines.launch
import login.LoginManager2

class PhoneViewModel : BaseViewModel<CloudRepository>() {

    val phones = StateLiveData2<PhoneRsp>()

    val deviceList = StateLiveData2<Any>()

    val userCardType = StateLiveData2<Any>()

    val state = StateLiveData2<Any>()

    /** Results of renaming, deleting and filling the group shown by the batch phone page. */
    val changeGroupState = StateLiveData2<Any>()

    val deleteGroupState = StateLiveData2<Any>()

    val addDeviceState = StateLiveData2<Any>()

    /**
     * Each call launches a separate coroutine, so overlapping calls may finish in any order.
     */
    fun fetchDevices(page: Int, size: Int, type: Int) {
        viewModelScope.launch {
            DeviceStatusLoader(this@PhoneViewModel, page, size, type).load()
        }
    }

    /**
     * Moves the devices in [deviceIds] (comma-separated) into group [groupId]; the reply goes to
     * addDeviceState.
     */
    fun addJob(groupId: Int, deviceIds: String) {
        val model = mModel ?: return
        viewModelScope.launch {
            addDeviceState.value = model.executeHttp {
                model.homeService.groupYunDevices(
                    LoginManager2.getInstance().uid,
                    LoginManager2.getInstance().token,
                    deviceIds,
                    groupId
                )
            }
        }
    }

    /** Renames group [groupId] to [groupName] (group/save with the id); the reply goes to changeGroupState. */
    fun renameGroup(groupId: Int, groupName: String) {
        val model = mModel ?: return
        viewModelScope.launch {
            changeGroupState.value = model.executeHttp {
                model.homeService.groupSave(LoginManager2.getInstance().uid, LoginManager2.getInstance().token, groupName, groupId)
            }
        }
    }

    /** Deletes group [groupId]; the reply goes to deleteGroupState. */
    fun deleteGroup(groupId: Int) {
        val model = mModel ?: return
        viewModelScope.launch {
            deleteGroupState.value = model.executeHttp {
                model.homeService.groupDelete(LoginManager2.getInstance().uid, LoginManager2.getInstance().token, groupId)
            }
        }
    }
}
