/*
 * Holds tab titles and the paging state of the device list. fetchPhoneList launches
 * FetchPhoneListCoroutine in viewModelScope, which reads requestUrl, pageSize and currentPage and
 * writes phoneListLiveData, so those fields must be set before calling it.
 */
package app.devicelist

import app.bootstrap.ResourceStrings
import app.device.DeviceApiConfig
import app.livedata.ApiLiveData
import app.phone.PhoneActionRepository
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.R
import com.ld.common.bean.MineFileRecord
import com.ld.common.bean.PhoneRsp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PhoneListViewModel : BaseViewModel<PhoneActionRepository>() {
    @JvmField
    var currentRecord: MineFileRecord? = null
    @JvmField
    var lastPage = 0
    val tabTitles = arrayListOf(ResourceStrings.getString(R.string.all_device2), ResourceStrings.getString(R.string.auth_friends_devices))
    var requestUrl = DeviceApiConfig.myDeviceUrl
    val phoneListLiveData = ApiLiveData<PhoneRsp>()

    /**
     * Fixed at 1000 records per request.
     */
    val pageSize= 1000
    /**
     * Pages are 1-based; the coroutine sends this value unchanged and nothing here advances it.
     */
    var currentPage=1

    /** Requests the current page of requestUrl's device list into phoneListLiveData. */
    fun fetchPhoneList() {
        viewModelScope.launch {
            FetchPhoneListCoroutine(this@PhoneListViewModel).execute()
        }
    }
}
