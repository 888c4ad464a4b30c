package app.devicelist

import app.livedata.ApiLiveData
import app.phone.DevicePlaceholder
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.PhoneRsp

class PhoneSelectViewModel : BaseViewModel<DevicePlaceholder?>() {
    //所选设备
    var selectedRecords: List<PhoneRsp.RecordsBean>? = null
    val unbindResult = ApiLiveData<Any>()
    var ticket: String? = null

    var isSelectAll = false
}
