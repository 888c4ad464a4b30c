package app.devicelist

import androidx.lifecycle.viewModelScope
import app.phone.CloudRepository
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.PhoneRsp
import com.ld.network.observer.StateLiveData2
import kotlinx.coroutines.launch

class PhoneViewModel : BaseViewModel<CloudRepository>() {

    val phones = StateLiveData2<PhoneRsp>()

    val deviceList = StateLiveData2<Any>()

    val userCardType = StateLiveData2<Any>()

    val state = StateLiveData2<Any>()

    /**
     * Each call launches a separate coroutine, so overlapping calls may finish in any order.
     */
    fun fetchDevices(page: Int, size: Int, type: Int) {
        viewModelScope.launch {
            DeviceStatusLoader(this@PhoneViewModel, page, size, type).load()
        }
    }

}
