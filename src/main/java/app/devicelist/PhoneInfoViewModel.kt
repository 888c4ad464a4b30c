/*
 * Exposes phoneInfo, the StateLiveData2 that FetchPriceLambda writes its price response into, on a
 * BaseViewModel over Device2.
 */
package app.devicelist

import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.PhoneRsp
import com.ld.network.observer.StateLiveData2
import app.phone.Device2

class PhoneInfoViewModel : BaseViewModel<Device2>() {
    init {
        StateLiveData2<Any>()
        StateLiveData2<Any>()
    }

    val phoneInfo: StateLiveData2<PhoneRsp> = StateLiveData2()
}
