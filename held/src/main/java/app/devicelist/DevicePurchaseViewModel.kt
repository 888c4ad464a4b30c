package app.devicelist

import app.dispatch.IndexedObjectSupplier
import app.factory2.DefaultValueProvider
import app.phone.ProxyServiceHolder
import app.wallet3.WalletViewModel
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.network.observer.StateLiveData2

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
}
