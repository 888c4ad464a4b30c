/*
 * Fetches one task's proxy detection result and spreads it over a DetectSelection's observable
 * fields. Its pending selectedIds are shared state: every branch that emits a resultEvent empties
 * them afterwards. A usable answer is written to detectResult, while a failed answer or a thrown
 * exception becomes an LDException in errorLiveData.
 */
package app.devicelist

import app.bootstrap.ResourceStrings
import app.log.ServiceLocator
import com.ld.common.R
import com.ld.smile.internal.LDException
import login.LoginManager2

// 定义常量
private const val TAG = "IpProxyManager"

suspend fun fetchProxyDetectResult(
    taskNo: String,
    detectSelection: DetectSelection
) {
    try {
        ServiceLocator.d(TAG, "获取检测结果: taskNo=${taskNo}")

        // A missing uid or token makes the !! below throw, which lands in the catch block and is
        // reported like any other failure.
        val uid = LoginManager2.getInstance().uid
        val token = LoginManager2.getInstance().token
        val resp = ServiceLocator.getApiProvider().obtainProxyApi().getDetectResult(
            uid!!,
            token!!,
            taskNo
        )

        if (resp.isOk() && resp.data != null) {
            ServiceLocator.d(TAG, "获取检测结果成功: taskNo=${taskNo}, status=${resp.data?.status}")

            val detectResultResp = resp.data!!
            val results = detectResultResp.results
            // Only status 2 with at least one result emits an event, and it carries the proxy ids
            // from the response, not the stored selection; e.g. results for proxies 7 and 9 give
            // [7, 9]. Other statuses leave selectedIds untouched.
            if (detectResultResp.status == 2 && results?.isNotEmpty() == true) {
                val selectedIds = results.map {
                    it.proxyId
                }

                detectSelection.resultEvent.value =
                    DetectSelection.DetectSelectionEvent(
                        selectedIds = selectedIds,
                        deviceReboot = false
                    )

                detectSelection.selectedIds = emptyList()

            }

            detectSelection.detectResult.value = detectResultResp

        } else {
            // 获取失败
            ServiceLocator.e(TAG, "获取检测结果失败: ${resp.msg}")

            detectSelection.errorLiveData.value =
                LDException(
                    resp.msg ?: ResourceStrings.getString(R.string.ip_proxy_error_get_result_failed)
                )
            // On failure the stored selection itself is emitted as the event and then cleared; an
            // empty selection emits nothing.
            if (detectSelection.selectedIds.isNotEmpty()) {
                detectSelection.resultEvent.value =
                    DetectSelection.DetectSelectionEvent(
                        selectedIds = detectSelection.selectedIds,
                        deviceReboot = false
                    )
                detectSelection.selectedIds = emptyList()
            }
        }
    } catch (e: Exception) {
        ServiceLocator.e(TAG, "获取检测结果异常")
        detectSelection.errorLiveData.value =
            LDException(
                e.message ?: ResourceStrings.getString(R.string.ip_proxy_error_get_result_failed)
            )
        if (detectSelection.selectedIds.isNotEmpty()) {
            detectSelection.resultEvent.value =
                DetectSelection.DetectSelectionEvent(
                    selectedIds = detectSelection.selectedIds,
                    deviceReboot = false
                )
            detectSelection.selectedIds = emptyList()
        }
    }
}
