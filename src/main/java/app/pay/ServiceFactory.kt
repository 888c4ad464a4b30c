/*
 * Builds one object picked by the integer index each time it is invoked, returning it as Any so
 * callers must cast the result. Index 0 wires a UuidRepository from a media-store storage and a
 * fallback storage. Indexes 1 to 6 give live data, an observable, a DAO, a coroutine scope, an API
 * service and an adapter, and any other index gives a CommonDeviceAdapter.
 */
package app.pay

import androidx.lifecycle.MutableLiveData
import com.ld.base.arch.base.android.BaseApplication
import com.ld.common.ui.adapter.CommonDeviceAdapter
import com.ld.device.timer.ScheduleApi
import com.ld.obdeza.adapter.TransmitFileAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.db.AppDatabaseConfig
import app.observable.ObservableValue

class ServiceFactory(val index: Int) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                val storage = MediaStoreUuidStorage(BaseApplication.instance.applicationContext)
                val fallback = FallbackUuidStorage()
                UuidRepository(storage, fallback)
            }
            1 -> MutableLiveData<Any>()
            2 -> ObservableValue<Any>()
            3 -> AppDatabaseConfig.InstanceHolder.getInstance().payDao()
            // SupervisorJob keeps a failing child from cancelling the other coroutines in this
            // scope.
            4 -> CoroutineScope(SupervisorJob() + Dispatchers.Default)
            5 -> (app.api.ServiceFactory.getDefault().createService(ScheduleApi::class.java))
            6 -> TransmitFileAdapter()
            else -> CommonDeviceAdapter()
        }
    }
}
