/*
 * Maps an integer kind to a value on each call: kinds 0 to 5 each build a new object or read a
 * stored flag. Any other kind asks the pop-queue service to pop the new-user reward and returns
 * Unit.
 */
package app.shop

import app.config.KeyValueStore
import com.qiyukf.HttpDnsResolver
import app.log.PopType
import app.log.ServiceLocator
import app.observable.ObservableValue
import app.phone.IpProxyRepository
import com.ld.common.server.IPopQueueServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class SwitchSupplier(
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> CoroutineScope(SupervisorJob() + Dispatchers.IO)
        1 -> IpProxyRepository()
        2 -> ObservableValue<Boolean>()
        // If the key was never stored, this returns true.
        3 -> KeyValueStore.getInstance().getBoolean("key_input_type", true)
        4 -> ArrayList<Any?>()
        5 -> HttpDnsResolver()
        else -> {
            val service = ServiceLocator.getService(IPopQueueServer::class.java)
            service.pop(PopType.NEW_USER_REWARD)
            Unit
        }
    }
}
