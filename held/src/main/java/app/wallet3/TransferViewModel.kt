package app.wallet3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.livedata.ApiLiveData
import app.pay2.WalletModel
import com.ld.comm.api.bean.device.ObdeZaPayBean
import area.AreaInfo
import kotlinx.coroutines.launch
import login.LoginManager2
import com.ld.comm.api.bean.wallet.TransferRecordBean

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
    /** The transfer records handed over by the records observer (ResultDispatcher kind 6). */
    var records: ArrayList<TransferRecordBean>? = null
    /** Where the purchase screen was opened from (intent extra "skip_key_from_to"). */
    var fromType: Int = 0
    /** Price in cents handed in by the caller; -1 when the extra is missing. */
    var amount: Float = -1f
    /** Number of devices bought or changed; a purchase defaults to 1. */
    var quantity: Int = 1
    var deviceCount: Int = 0
    var oldCardType: Int = 0
    var newCardType: Int = 0
    /** Set right before the screen closes on a completed order, so it is not posted as cancelled. */
    var finished = false
    /** Set once a purchase or renewal has gone through. */
    var buySucceeded = false

    /**
     * Defaults to false until set from outside.
     */
    var agreed = false

    /** Set once a device change has been paid, so the cached balance is refreshed. */
    var updateAssetManager = false

    /** Set while the screen waits for the result of a started change. */
    var waitingResult = false

    val obdeZaPayData = ApiLiveData<ObdeZaPayBean?>()
    val transferResultData = ApiLiveData<Any?>()

    /** Posted when the price load has finished; the screen then redraws [amount]. */
    val stateData = MutableLiveData<Any?>()

    /** Error messages of the order requests, shown to the user in a tip dialog. */
    val errorData = MutableLiveData<String>()

    /** Cancels the pending order named by [transferToken]; the answer is not awaited. */
    fun uidTokenRequest() {
        viewModelScope.launch { UidTokenRequest(this@TransferViewModel).invoke() }
    }

    /** Pays the order named by [transferToken] from the wallet and reports (success, code, msg). */
    fun queryOrderResult(callback: (Boolean, Int, String) -> Unit) {
        viewModelScope.launch { ResultCallbackRequest(this@TransferViewModel, callback).invoke() }
    }

    /** The screen's origin as the dispatchers read it; the same value as [fromType]. */
    val m: Int
        get() = fromType

    /**
     * Loads the wallet balance (in cents) into [amount] and [balance]; [stateData] then tells the
     * screen to redraw it, a failed request goes to [errorData].
     */
    fun loadPrice() {
        viewModelScope.launch {
            val result = mModel?.let {
                it.executeHttp(isShowToast = false, block = {
                    it.apiService.queryMyBalance(
                        LoginManager2.getInstance().getUid(),
                        LoginManager2.getInstance().getToken()
                    )
                })
            }
            val data = result?.data
            if (result != null && result.isSuccess() && data != null) {
                balance = data.usableDiamond
                amount = data.usableDiamond
                stateData.value = data
            } else {
                errorData.value = result?.msg ?: "server error"
            }
        }
    }

    /** Pays the change order named by [transferToken] from the wallet; the answer goes to [transferResultData]. */
    fun fetchOrder() {
        viewModelScope.launch { PayDataLoader(this@TransferViewModel).invoke() }
    }

    /** The pending change order is given up before the screen closes, as on a back press. */
    fun submitTransferToken() {
        uidTokenRequest()
    }
}
