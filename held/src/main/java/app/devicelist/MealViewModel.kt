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

/**
 * Holds price, payment, IP and renewal results for the plan purchase flow.
 */
class MealViewModel : WalletViewModel<CloudServiceHolder>() {

    val priceList = StateLiveData2<List<ObdeZaPriceBean>>()
    val payResult = StateLiveData2<ObdeZaPayBean>()
    val ipList = StateLiveData2<List<IpRsp>>()
    val renewPayResult = ObservableValue<LDResultWrapper<ObdeZaPayBean>>()

    var area: String? = ""

    fun requestMeal(
        cardType: Int,
        area:String?
    ) {
        // The logged priceType is always 1; it is not taken from a parameter.
        ServiceLocator.logBusinessLdap("renew-flow >>> MealViewModel 请求套餐, priceType=${1}, cardType=$cardType, area=$area")
        viewModelScope.launch{
            // Runs in viewModelScope, so the request is cancelled when the view model is cleared.
            RetryRequest(this@MealViewModel, cardType, area).run()
        }
    }

}
