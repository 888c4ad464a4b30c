package app.devicelist

import app.base.BaseViewModel2
import app.bootstrap.DetectorFactory
import app.bootstrap.LazyObjectFactory
import com.ld.common.bean.MineFileRecord
import com.ld.obdeza.delegate.ProviderSupplier

class SharedPhoneStore : BaseViewModel2() {
    /**
     * Each set is created on first access only, by the factory with the given index.
     */
    val deviceLazy: Lazy<MutableSet<MineFileRecord>> = lazy(ProviderSupplier<MutableSet<MineFileRecord>>(1))
    val resultLazy: Lazy<MutableSet<DeviceOperationResult>> =
        lazy(LazyObjectFactory<MutableSet<DeviceOperationResult>>(3))
    val eventLazy: Lazy<DiffGuard> = lazy(DetectorFactory<DiffGuard>(4))
}
