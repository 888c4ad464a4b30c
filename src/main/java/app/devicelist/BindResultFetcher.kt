/*
 * Fetches the outcome of a bind or unbind task by its task number and routes it into the view
 * model. A successful response with data goes to resultHolder, while a failed response or any
 * thrown exception becomes a DeviceOperationError in operationState. Each step is logged under the
 * DeviceSelect tag.
 */
package app.devicelist

import app.log.ServiceLocator
import login.LoginManager2

class BindResultFetcher(
    private val taskNo: String,
    private val viewModel: IpProxyDeviceSelectViewModel
) {
    suspend fun fetch() {
        try {
            ServiceLocator.logWithTag("DeviceSelect", "获取操作结果: taskNo=$taskNo")
            val uid = LoginManager2.instance.uid
            val token = LoginManager2.instance.token
            val apiService = ServiceLocator.getApiProvider().obtainProxyApi()
            val result = apiService.getBindUnbindResult(
                uid = uid!!,
                token = token!!,
                taskNo = taskNo
            )
            if (result.isOk() && result.data != null) {
                ServiceLocator.logWithTag("DeviceSelect", "获取操作结果成功: taskNo=$taskNo, status=${result.data?.status}")
                viewModel.resultHolder.value = result.data!!
            } else {
                ServiceLocator.logErrorWithTag("DeviceSelect", "获取操作结果失败: ${result.msg}")
                viewModel.operationState().value = IpProxyDeviceSelectViewModel.DeviceOperationState.DeviceOperationError(
                    result.msg ?: "server response fail"
                )
            }
        } catch (e: Exception) {
            ServiceLocator.logErrorWithTag("DeviceSelect", "获取操作结果异常: ${e.message}")
            viewModel.operationState().value = IpProxyDeviceSelectViewModel.DeviceOperationState.DeviceOperationError(
                e.message ?: "fail [1001001]"
            )
        }
    }
}
