/*
 * Queries the device owner types for the logged-in user within five seconds and posts the list, or
 * null on failure, to errorLiveData.
 */
package app.devicelist

import app.log.ServiceLocator
import com.ld.common.server.IDeviceServer
import kotlinx.coroutines.withTimeout
import login.LoginManager2

internal class LoadOwnerTypesJob(private val viewModel: DevicePageViewModel) {
    suspend operator fun invoke() {
        val list = withTimeout(5_000) {
            runCatching {
                ServiceLocator.getService(IDeviceServer::class.java).safeQueryOwnerType(LoginManager2.instance.uid)
            }.onFailure {
                ServiceLocator.logMessage("获取到的类型-查询异常: ${it.message}")
            }.getOrNull()
        }
        // postValue lets this be called off the main thread.
        viewModel.errorLiveData.postValue(list)
    }
}
