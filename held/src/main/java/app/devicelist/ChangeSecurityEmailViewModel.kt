package app.devicelist

import app.base.BaseViewModel2
import app.callback.ValueSupplier0
import app.phone.AdapterFactory
import app.phone.FactoryProvider
import app.phone.ServiceFactory
import app.phone.ServiceFactory2
import kotlin.LazyThreadSafetyMode

class ChangeSecurityEmailViewModel : BaseViewModel2() {
    /**
     * Each of these is built on first access without synchronisation, so that first access must
     * come from one thread.
     */
    val recordRepo by lazy(LazyThreadSafetyMode.NONE, ServiceFactory2(3))
    val phoneRepo by lazy(LazyThreadSafetyMode.NONE, FactoryProvider(3))
    val listRepo by lazy(LazyThreadSafetyMode.NONE, ServiceFactory(4))
    val detailRepo by lazy(LazyThreadSafetyMode.NONE, AdapterFactory(6))
    val tracker by lazy(LazyThreadSafetyMode.NONE, ValueSupplier0(4))
}
