package app.devicelist

import app.base.BaseViewModel2
import app.bootstrap.DetectorFactory
import app.bootstrap.LazyObjectFactory
import com.ld.common.bean.MineFileRecord
import com.ld.obdeza.delegate.ProviderSupplier
import observable.ObservableValue

class SharedPhoneStore : BaseViewModel2() {
    /**
     * Each set is created on first access only, by the factory with the given index.
     */
    // Factories 1, 3 and 4 each build an empty ObservableValue.
    @Suppress("UNCHECKED_CAST")
    val deviceLazy: Lazy<ObservableValue<MutableSet<MineFileRecord>>> =
        lazy(ProviderSupplier(1) as () -> ObservableValue<MutableSet<MineFileRecord>>)
    @Suppress("UNCHECKED_CAST")
    val resultLazy: Lazy<ObservableValue<Any?>> = lazy(LazyObjectFactory(3) as () -> ObservableValue<Any?>)
    @Suppress("UNCHECKED_CAST")
    val eventLazy: Lazy<ObservableValue<Any?>> = lazy(DetectorFactory(4) as () -> ObservableValue<Any?>)
}
