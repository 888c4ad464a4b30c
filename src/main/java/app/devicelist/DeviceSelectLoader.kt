/*
 * Loads the devices tied to one proxy id into a shared view model. It sets the view model's state
 * to loading, asks the repository for devices by that id, and then either publishes the records
 * list or sets an error state. load() is suspend, so it runs inside the caller's coroutine.
 */
package app.devicelist

import app.bootstrap.ResourceStrings
import app.log.ServiceLocator
import com.ld.common.R

class DeviceSelectLoader(
    private val viewModel: IpProxyDeviceSelectViewModel,
    private val proxyId: String
) {
    suspend fun load() {
        try {
            viewModel.state.value = IpProxyDeviceSelectViewModel.DeviceOperationState.DeviceOperationLoading
            
            // 记录加载已绑定设备请求
            ServiceLocator.logWithTag("DeviceSelect", "加载已绑定设备: proxyId=$proxyId")
            
            // The proxy id is passed as the query argument. A null response is treated as failure,
            // not as an empty result.
            val response = viewModel.repository.value.queryDevicesByName(proxyId)
            
            if (response != null) {
                // 记录加载已绑定设备成功
                ServiceLocator.logWithTag("DeviceSelect", "加载已绑定设备成功: 总数=${response.total}, 数量=${response.records?.size}")
                
                // A response with null records publishes an empty list, so observers always
                // receive a non-null list on success.
                viewModel.recordsLiveData.value = response.records ?: emptyList()
            } else {
                // 记录加载已绑定设备失败
                ServiceLocator.logErrorWithTag("DeviceSelect", "加载已绑定设备失败")
                
                viewModel.state.value = IpProxyDeviceSelectViewModel.DeviceOperationState.DeviceOperationError(
                    ResourceStrings.getString(R.string.tip_load_failed_retry)
                )
            }
        } catch (e: Exception) {
            // 记录加载已绑定设备异常
            ServiceLocator.logErrorWithTag("DeviceSelect", "加载已绑定设备异常: ${e.message}")
            
            // The exception's own message is shown when present. The generic retry text is used
            // only when the message is null.
            viewModel.state.value = IpProxyDeviceSelectViewModel.DeviceOperationState.DeviceOperationError(
                e.message ?: ResourceStrings.getString(R.string.tip_load_failed_retry)
            )
        }
    }
}
