package app.wallet3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.livedata.ApiLiveData
import app.pay2.WalletModel
import com.ld.comm.api.bean.device.ObdeZaPayBean
import area.AreaInfo
import kotlinx.coroutines.launch
import app.pay.DeviceSigner
import java.util.TimeZone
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

    /**
     * Purchase path with no order yet: orders the devices from the wallet (a renewal of [orderNo]'s
     * devices when it names some, else [quantity] new ones in [areaInfo]) with price [note]: the
     * callers hand the price id over as the page id, and the card type as the pay type.
     * The order's id becomes [transferToken]; once paid from the wallet it goes to [obdeZaPayData],
     * a failure goes to [errorData].
     */
    fun transferCertificate() {
        viewModelScope.launch {
            val uid = LoginManager2.getInstance().getUid()
            val token = LoginManager2.getInstance().getToken()
            val devices = orderNo
            val result = mModel?.let {
                it.executeHttp(isShowToast = false, block = {
                    if (devices.isNullOrEmpty()) {
                        val sign = DeviceSigner.getSignHeaders().getOrThrow()
                        it.apiService.buyDevice(
                            uid, token, note, quantity, null, areaInfo?.code, 1,
                            TimeZone.getDefault().id, sign.androidId, sign.uuid, sign.sign
                        )
                    } else {
                        it.apiService.renewDevices(uid, token, note, devices, null, areaInfo?.code, 1, 1)
                    }
                })
            }
            val data = result?.data
            if (result != null && result.isSuccess() && data != null) {
                transferToken = data.id
                // The order is paid from the wallet (wallet/pay) before it counts as bought.
                queryOrderResult { paid, _, msg ->
                    if (paid) obdeZaPayData.value = result as com.ld.network.entity.ApiResponse<ObdeZaPayBean?>
                    else errorData.value = msg
                }
            } else {
                errorData.value = result?.msg ?: "server error"
            }
        }
    }

    /**
     * An order that costs nothing ([fee] 0) is settled from the wallet at once; success is
     * reported like a paid order through [stateData], a failure goes to [errorData].
     */
    fun setFreeOrderStatus() {
        queryOrderResult { success, _, msg ->
            if (success) {
                finished = true
                buySucceeded = true
                stateData.value = transferToken
            } else {
                errorData.value = msg
            }
        }
    }

    /** The wallet a device change is paid from; null until [loadChangeInfo] has answered. */
    var changeInfo: com.ld.common.bean.ApiMyBalanceBean? = null

    /** Loads [changeInfo] for a device change; a failed request goes to [errorData]. */
    fun loadChangeInfo() {
        viewModelScope.launch {
            val result = mModel?.let {
                it.executeHttp(isShowToast = false, block = {
                    it.apiService.queryMyBalance(
                        LoginManager2.getInstance().getUid(),
                        LoginManager2.getInstance().getToken()
                    )
                })
            }
            if (result != null && result.isSuccess() && result.data != null) {
                changeInfo = result.data
            } else {
                errorData.value = result?.msg ?: "server error"
            }
        }
    }

    /** The pending change order is given up before the screen closes, as on a back press. */
    fun submitTransferToken() {
        uidTokenRequest()
    }
}
