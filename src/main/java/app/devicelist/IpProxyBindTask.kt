/*
 * Sends one bind or unbind request for a single proxy and a list of device ids through the view
 * model's repository, then reports the outcome back to that view model. An ok response with data
 * puts the task number into taskNoHolder; any other response or any exception puts a
 * DeviceOperationError into state.
 */
package app.devicelist

import app.bootstrap.ResourceStrings
import app.log.ServiceLocator
import com.ld.common.R

class IpProxyBindTask(
    private val operationType: String,
    private val proxyId: String,
    private val deviceIds: ArrayList<String>,
    private val viewModel: IpProxyDeviceSelectViewModel
) {
    suspend fun run() {
        try {
            ServiceLocator.logWithTag("DeviceSelect", "执行${if (operationType == "bind") "绑定" else "解绑"}: proxyId=${proxyId}, deviceCount=${deviceIds.size}")
            
            // The two repository calls take their lists in opposite order: bind gets device ids
            // first, unbind gets proxy ids first; any other operation type throws and ends up as
            // an error state below.
            val wrapper = when (operationType) {
                "bind" -> {
                    val repository = viewModel.repository.value
                    val proxyIds = listOf(proxyId)
                    repository.bindIpProxyBatch(deviceIds, proxyIds)
                }
                "unbind" -> {
                    val repository = viewModel.repository.value
                    val proxyIds = listOf(proxyId)
                    repository.unbindIpProxyBatch(proxyIds, deviceIds)
                }
                else -> {
                    throw IllegalArgumentException("Invalid operation type: $operationType")
                }
            }
            if (wrapper.isOk() && wrapper.data != null) {
                // Data that is not a String becomes an empty task number.
                val taskNo = wrapper.data as? String ?: ""
                ServiceLocator.logWithTag("DeviceSelect", "${if (operationType == "bind") "绑定" else "解绑"}请求已提交: taskNo=$taskNo")
                viewModel.taskNoHolder.value.value = taskNo
            } else {
                ServiceLocator.logErrorWithTag("DeviceSelect", "${if (operationType == "bind") "绑定" else "解绑"}失败: ${wrapper.msg}")
                viewModel.state.value = IpProxyDeviceSelectViewModel.DeviceOperationState.DeviceOperationError(wrapper.msg ?: ResourceStrings.getString(R.string.ip_proxy_operation_failed))
            }
        } catch (e: Exception) {
            ServiceLocator.logErrorWithTag("DeviceSelect", "${if (operationType == "bind") "绑定" else "解绑"}异常: ${e.message}")
            viewModel.state.value = IpProxyDeviceSelectViewModel.DeviceOperationState.DeviceOperationError(e.message ?: ResourceStrings.getString(R.string.ip_proxy_operation_failed))
        }
    }
}
