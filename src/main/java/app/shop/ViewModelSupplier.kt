/*
 * Maps an integer kind to a new instance on each call. Kinds 0 and 1 both yield empty commodity
 * LiveData, and 2 to 4 build an observable, a gateway and a Default-dispatcher scope. Every other
 * kind yields a transfer-record adapter.
 */
package app.shop

import androidx.lifecycle.MutableLiveData
import app.observable.ObservableValue
import app.phone.ServiceGateway
import com.ld.comm.api.bean.third_party.LdShopCommodity
import com.ld.pay.adapter.TransferRecordAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class ViewModelSupplier(
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> MutableLiveData<List<LdShopCommodity>>()
        1 -> MutableLiveData<List<LdShopCommodity>>()
        2 -> ObservableValue<Boolean>()
        3 -> ServiceGateway()
        4 -> CoroutineScope(SupervisorJob() + Dispatchers.Default)
        else -> {
            TransferRecordAdapter()
        }
    }
}
