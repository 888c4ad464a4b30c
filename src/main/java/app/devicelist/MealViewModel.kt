package app.devicelist

import androidx.lifecycle.viewModelScope
import app.livedata.ObservableValue
import app.log.ServiceLocator
import app.phone.CloudServiceHolder
import app.wallet3.WalletViewModel
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.common.bean.IpRsp
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.network.observer.StateLiveData2
import kotlinx.coroutines.launch
import login.LoginManager2

/**
 * Holds price, payment, IP and renewal results for the plan purchase flow.
 */
class MealViewModel : WalletViewModel<CloudServiceHolder>() {

    val priceList = StateLiveData2<List<ObdeZaPriceBean>>()
    val payResult = StateLiveData2<ObdeZaPayBean>()
    val ipList = StateLiveData2<List<IpRsp>>()
    val renewPayResult = ObservableValue<LDResultWrapper<ObdeZaPayBean>>()

    var area: String? = ""

    /** Devices of the last renew list request, stored by the renew page's success handler. */
    var renewList: ArrayList<*>? = null

    fun requestMeal(
        cardType: Int,
        area:String?
    ) {
        // The logged priceType is always 1; it is not taken from a parameter.
        ServiceLocator.logBusinessLdap("renew-flow >>> MealViewModel 请求套餐, priceType=${1}, cardType=$cardType, area=$area")
        viewModelScope.launch{
            // Runs in viewModelScope, so the request is cancelled when the view model is cleared.
            RetryRequest(this@MealViewModel, cardType, area.orEmpty()).run()
        }
    }

    /** Loads what the renew page shows besides the plans: the wallet balance and the pay types. */
    fun loadBaseData() {
        loadBalance()
        loadPayTypes()
    }

    /**
     * First = the auto-renew (subscription) plans, second = the rest; null input gives two empty
     * lists.
     */
    fun splitByAutoRenew(list: List<ObdeZaPriceBean>?): Pair<List<ObdeZaPriceBean>, List<ObdeZaPriceBean>> {
        return (list ?: emptyList()).partition { it.isAutoRenew }
    }

    /** Cancels the order created last, whose id is kept in area; without one nothing is sent. */
    suspend fun orderCancel() {
        val orderId = area
        if (orderId.isNullOrEmpty()) return
        mModel?.let {
            it.executeHttp { it.apiService.cancelOrder(LoginManager2.getInstance().getUid(), LoginManager2.getInstance().getToken(), orderId) }
        }
    }
}
