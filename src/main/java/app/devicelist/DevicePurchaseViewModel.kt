package app.devicelist

import androidx.lifecycle.viewModelScope
import app.dispatch.IndexedObjectSupplier
import app.factory2.DefaultValueProvider
import app.phone.ProxyServiceHolder
import app.wallet3.WalletViewModel
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.common.bean.ApiPayTypeList
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.model.ObdeZaPayModel
import kotlinx.coroutines.launch
import login.LoginManager2

class DevicePurchaseViewModel : WalletViewModel<ProxyServiceHolder>() {

    val priceLoader by lazy(DefaultValueProvider(4))
    val regionLoader by lazy(IndexedObjectSupplier(3))

    /**
     * Starting quantity for a purchase.
     */
    val defaultCount = 1

    val priceList = StateLiveData2<List<ObdeZaPriceBean>>()
    val payResult = StateLiveData2<ObdeZaPayBean>()

    var selectedPrice: ObdeZaPriceBean? = null

    /**
     * Set while prices are being fetched, so callers can check it before starting another fetch.
     */
    var loadingPrices = false

    /**
     * Set while a payment is running, so callers can check it before sending a second payment.
     */
    var payInProgress = false

    /** Quantity to buy; a purchase with 0 is refused. */
    var pageSize = defaultCount

    /** Serves the newbie price list. */
    private val newbieModel by lazy { ObdeZaPayModel() }

    /**
     * Loads the newbie price cards of [category] (for example "1,2,3") into [priceList]; the first
     * card comes checked and selected.
     */
    fun loadPriceList(category: String) {
        viewModelScope.launch {
            val response = newbieModel.getNewbieList(LoginManager2.getInstance().uid, 20, 0, 3, category)
            response.data?.getOrNull(0)?.let {
                it.isCheck = true
                selectedPrice = it
            }
            priceList.value = response
        }
    }

    /** Makes [price] the checked card and posts the list again so the cards redraw. */
    fun selectPrice(price: ObdeZaPriceBean) {
        selectedPrice?.isCheck = false
        price.isCheck = true
        selectedPrice = price
        priceList.value = priceList.value
    }

    fun onGetBalance(balance: Float) {
        this.balance = balance
    }

    fun onSetPayTypes(list: List<ApiPayTypeList>) {
        payTypes = ArrayList(list)
    }
}
