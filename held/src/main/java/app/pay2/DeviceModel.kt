/*
 * Holds a payment API service obtained lazily from ProviderSupplier's CHANNEL_3 on first access.
 */
package app.pay2

import com.ld.base.arch.base.android.BaseModel
import com.ld.pay.api.ApiPayService
import com.ld.obdeza.delegate.ProviderSupplier

class DeviceModel : BaseModel() {
    val obdeZaApi: ApiPayService by lazy {
        ProviderSupplier.get(ProviderSupplier.Channel.CHANNEL_3)
    }
}
