package app.wallet3

import app.livedata.ApiLiveData
import app.pay2.WalletModel
import com.ld.comm.api.bean.device.ObdeZaPayBean
import area.AreaInfo

/**
 * Holds the transfer form state; transferToken is read by the request classes when they build
 * their calls.
 */
class TransferViewModel : WalletViewModel<WalletModel>() {
    var transferAccount: String? = null
    var transferAmount: Float = 0f
    var fee: Float = 0f
    var note: String? = null

    var payTypeId: Int? = null
    /**
     * Starts at 1; other values are not defined here.
     */
    var transferMode = 1
    var orderNo: String? = null
    var deviceType: Int = 0
    var status: Int = 0
    var retryCount: Int = 0
    var remark: String? = null
    var regionCode = 0
    var areaInfo: AreaInfo? = null
    var transferToken: String? = null

    /**
     * Defaults to false until set from outside.
     */
    var agreed = false

    val obdeZaPayData = ApiLiveData<ObdeZaPayBean?>()
    val transferResultData = ApiLiveData<Any?>()
}
