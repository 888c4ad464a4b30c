/*
 * Loads the account's groups and per-group phone lists for the signed-in user and publishes each
 * raw ApiResponse to LiveData for the screen to observe. Each call launches in viewModelScope, so
 * it is cancelled with the view model, and a repeated call overwrites the value posted before. The
 * fetchers are created lazily on first use.
 */
package app.devicelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel2
import app.device.DeviceApiConfig
import app.phone.GroupRepository
import app.phone.DeviceCommands
import app.phone.PhoneListFetcher
import com.ld.common.bean.GroupRsps
import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse
import kotlinx.coroutines.launch
import login.LoginManager2

class GroupPhoneListViewModel : BaseViewModel2() {
    val groupsLiveData: MutableLiveData<ApiResponse<List<GroupRsps.DataBean>>> = MutableLiveData()
    val phoneLiveData: MutableLiveData<ApiResponse<PhoneRsp>> = MutableLiveData()
    val phoneDetailLiveData: MutableLiveData<ApiResponse<PhoneRsp>> = MutableLiveData()

    /**
     * groupList supplies phone lists, while groupRepository supplies the groups.
     */
    val groupList = lazy { PhoneListFetcher() }
    val phoneList = lazy { DeviceCommands() }
    val groupRepository = lazy { GroupRepository() }

    /** Loads all groups of the account into groupsLiveData. */
    fun fetchApiResponse() {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so value can be set directly.
            groupsLiveData.value = groupRepository.value.invokeHttp(
                LoginManager2.getInstance().uid,
                LoginManager2.getInstance().token
            )
        }
    }

    /** Loads the phones of one group (-10001 for all devices), up to 1000, into phoneLiveData. */
    fun fetchListRsp4Load(groupId: Int) {
        viewModelScope.launch {
            // Requests page 1 with a size of 1000, so a group with more phones returns only its
            // first 1000. The trailing null is passed through as the last argument.
            phoneLiveData.value = groupList.value.fetchPhoneList(
                DeviceApiConfig.ALL_PHONE_LIST_URL,
                LoginManager2.getInstance().uid,
                LoginManager2.getInstance().token,
                1000,
                1,
                groupId,
                null,
            )
        }
    }
}
