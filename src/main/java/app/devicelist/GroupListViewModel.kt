package app.devicelist

import androidx.lifecycle.viewModelScope
import app.phone.GroupRepository
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.GroupRsps
import com.ld.network.observer.StateLiveData2
import kotlinx.coroutines.launch
import login.LoginManager2

/**
 * Groups, operation results and action results each get their own live data, so observers of one
 * never see the others.
 */
class GroupListViewModel : BaseViewModel<GroupRepository>() {
    val groupList = StateLiveData2<List<GroupRsps.DataBean>>()
    val operationResult = StateLiveData2<Any>()
    val actionResult = StateLiveData2<Any>()

    fun loadGroups() {
        viewModelScope.launch {
            // Runs in viewModelScope, so the fetch is cancelled when this view model is cleared.
            fetchGroupListCoroutine(this@GroupListViewModel)
        }
    }

    /**
     * Moves the devices in [deviceIds] (comma-separated, the page's id extra) into group
     * [groupId]; the reply goes to actionResult, whose observer posts the refresh event and
     * closes the screen.
     */
    fun applyGroup(deviceIds: String, groupId: Int) {
        val model = mModel ?: return
        viewModelScope.launch {
            actionResult.value = model.executeHttp {
                model.homeService.groupYunDevices(
                    LoginManager2.getInstance().uid,
                    LoginManager2.getInstance().token,
                    deviceIds,
                    groupId
                )
            }
        }
    }
}
