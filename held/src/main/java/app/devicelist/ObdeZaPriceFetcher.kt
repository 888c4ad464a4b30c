/*
 * Loads prices through the owner's model into its priceList, posting null when no model is set and
 * preselecting the first entry.
 */
package app.devicelist

import com.ld.common.bean.ObdeZaPriceBean
import login.LoginManager2

class ObdeZaPriceFetcher(private val owner: DevicePurchaseViewModel) {
    suspend fun fetch() {
        val priceLiveData = owner.priceList
        val model = owner.mModel
        if (model == null) {
            priceLiveData.value = null
            return
        }
        val uid = LoginManager2.instance.uid
        val response = model.executeHttp<List<ObdeZaPriceBean>> {
            newbieList(model, uid)
        }?.also { response ->
            response.data?.getOrNull(0)?.let { priceBean ->
                priceBean.check = true
                owner.selectedPrice = priceBean
            }
        }
        priceLiveData.value = response
    }
}
