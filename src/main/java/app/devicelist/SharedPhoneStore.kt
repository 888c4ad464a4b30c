package app.devicelist

import app.base.BaseViewModel2
import app.bootstrap.DetectorFactory
import app.bootstrap.LazyObjectFactory
import androidx.lifecycle.viewModelScope
import app.log.ServiceLocator
import com.ld.comm.api.bean.ipproxy.IpProxyBean
import com.ld.comm.api.bean.ipproxy.IpProxyUnbindReq
import login.LoginManager2
import com.ld.obdeza.delegate.ProviderSupplier
import observable.ObservableValue

class SharedPhoneStore : BaseViewModel2() {
    /**
     * Each set is created on first access only, by the factory with the given index.
     */
    // Factories 1, 3 and 4 each build an empty ObservableValue.
    @Suppress("UNCHECKED_CAST")
    val deviceLazy: Lazy<ObservableValue<List<IpProxyBean>>> =
        lazy(ProviderSupplier(1) as () -> ObservableValue<List<IpProxyBean>>)
    @Suppress("UNCHECKED_CAST")
    val resultLazy: Lazy<ObservableValue<Any?>> = lazy(LazyObjectFactory(3) as () -> ObservableValue<Any?>)
    @Suppress("UNCHECKED_CAST")
    val eventLazy: Lazy<ObservableValue<Any?>> = lazy(DetectorFactory(4) as () -> ObservableValue<Any?>)

    /** Reloads the proxies that have devices bound into [deviceLazy]. */
    fun netIpProxyData() = BoundIpProxyLoader(viewModelScope, this).load()

    /**
     * Unbinds the given proxies from all their devices; throws with the server message when the
     * request is refused, and reloads the list once it is accepted.
     */
    suspend fun unbindProxy(proxyIds: List<String>) {
        val result = ServiceLocator.apiProvider.obtainProxyApi().unbindIpProxyBatch(
            LoginManager2.getInstance().uid,
            LoginManager2.getInstance().token,
            IpProxyUnbindReq(proxyIds)
        )
        if (!result.isOk()) throw IllegalStateException(result.getSafeMsg())
        netIpProxyData()
        com.jeremyliao.liveeventbus.LiveEventBus.get<Boolean>("event_ip_proxy_refresh").post(true)
    }
}
