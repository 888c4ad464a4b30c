package app.devicelist

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel2
import app.phone.DeviceCommands
import app.phone.PhoneListFetcher
import com.ld.common.bean.GroupRsps
import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse

/**
 * Groups, the phone list and the phone detail each have their own LiveData, so observers of one
 * never see the others' responses.
 */
class PhoneListViewModel2 : BaseViewModel2() {
    val groupsLiveData: MutableLiveData<ApiResponse<List<GroupRsps.DataBean>>> = MutableLiveData()
    val phoneLiveData: MutableLiveData<ApiResponse<PhoneRsp>> = MutableLiveData()
    val phoneDetailLiveData: MutableLiveData<ApiResponse<PhoneRsp>> = MutableLiveData()

    /**
     * Built on first access only, so the loaders never run unless used.
     */
    val groupList = lazy { PhoneListFetcher() }
    val phoneList = lazy { DeviceCommands() }
}
