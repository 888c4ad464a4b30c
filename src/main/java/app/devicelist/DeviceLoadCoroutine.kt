/*
 * Loads all devices from the view model's repository into deviceList. It sets the state to loading
 * first, and sets an error state when the response is null or the call throws. Each outcome is
 * logged under the DeviceSelect tag.
 */
package app.devicelist

import app.bootstrap.ResourceStrings
import app.log.ServiceLocator
import com.ld.common.R
import app.devicelist.IpProxyDeviceSelectViewModel.DeviceOperationState

class DeviceLoadCoroutine(private val viewModel: IpProxyDeviceSelectViewModel) {

    suspend fun load() {
        try {
            // Set before the request so observers can show loading; the success path leaves this
            // state unchanged.
            viewModel.stateLiveData.value =
                DeviceOperationState.DeviceOperationLoading

            ServiceLocator.logWithTag("DeviceSelect", "加载所有设备")
            val rsp = viewModel.repository.value.queryAllDevices()

            if (rsp != null) {
                ServiceLocator.logWithTag(
                    "DeviceSelect",
                    "加载设备成功: 总数=${rsp.total}, 数量=${rsp.records?.size}"
                )
                // Null records become an empty list, so observers never receive null.
                viewModel.deviceList.value = rsp.records ?: emptyList()
            } else {
                ServiceLocator.logErrorWithTag("DeviceSelect", "加载设备失败")
                viewModel.stateLiveData.value =
                    DeviceOperationState.DeviceOperationError(
                        ResourceStrings.getString(R.string.tip_load_failed_retry)
                    )
            }
        } catch (e: Exception) {
            ServiceLocator.logErrorWithTag("DeviceSelect", "加载设备异常: ${e.message}")
            // Shows the exception's message when it has one, otherwise the localized retry text.
            viewModel.stateLiveData.value =
                DeviceOperationState.DeviceOperationError(
                    e.message ?: ResourceStrings.getString(R.string.tip_load_failed_retry)
                )
        }
    }
}
