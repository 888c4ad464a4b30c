package app.devicelist

import androidx.lifecycle.viewModelScope
import app.phone.GroupRepository
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.GroupRsps
import com.ld.network.observer.StateLiveData2
import kotlinx.coroutines.launch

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
            fetchDataCoroutine2(this@GroupListViewModel)
        }
    }
}
