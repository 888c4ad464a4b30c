/*
 * Holds device-order screen state: StateLiveData2 holders for a phone-record list and a ReNew
 * value, plus the remembered sort order.
 */
package app.device3

import app.service.CloudPhoneModel
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.DeviceOrderBy
import com.ld.common.bean.PhoneRsp
import com.ld.network.observer.StateLiveData2

class DeviceOrderViewModel : BaseViewModel<CloudPhoneModel>() {
    val moreLD = StateLiveData2<MutableList<PhoneRsp.RecordsBean>>()
    val reNewLD = StateLiveData2<ReNew>()
    private var lastOrderBy: DeviceOrderBy = DeviceOrderBy.ORDER_BY_DEFAULT
}
