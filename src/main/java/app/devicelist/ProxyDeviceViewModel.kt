package app.devicelist

import app.phone.DeviceCommands
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.PhoneRsp
import com.ld.network.observer.StateLiveData2

/**
 * Holds separate LiveData for records, selection, request state, loading and errors.
 */
class ProxyDeviceViewModel : BaseViewModel<DeviceCommands>() {

    val records = StateLiveData2<PhoneRsp.RecordsBean>()
    val selected = StateLiveData2<PhoneRsp.RecordsBean>()

    val state = StateLiveData2<Any>()

    val loadingState = StateLiveData2<Any>()

    val errorState = StateLiveData2<Any>()

}
