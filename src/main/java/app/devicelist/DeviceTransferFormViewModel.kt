package app.devicelist

import app.livedata.ApiLiveData
import app.phone.DeviceTransferFormModel
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.PhoneRsp

class DeviceTransferFormViewModel : BaseViewModel<DeviceTransferFormModel>() {
    val events: ApiLiveData<String> = ApiLiveData()
    /**
     * Null means no selection, and the transfer then sends an empty list.
     */
    var phoneList: List<PhoneRsp.RecordsBean>? = null
    var searchKey: String? = null
    /** The receiving account typed on the transfer screen; read when the warning is confirmed. */
    var publicIp: String? = null
}
