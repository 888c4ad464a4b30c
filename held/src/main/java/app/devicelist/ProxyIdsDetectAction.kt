/*
 * Runs one batch proxy detection for a list of ids and reports every outcome through the shared
 * DetectSelection. It first stores the ids as selected and posts a started event, then sends the
 * batch request with the logged-in uid and token. A reply with data publishes its taskNo. A failed
 * reply or a thrown exception sets detectError, posts a failed event for the same ids and clears
 * the selection.
 */
package app.devicelist

import app.log.ServiceLocator
import com.ld.comm.api.bean.ipproxy.IpProxyDetectBatchReq
import com.ld.common.R
import com.ld.smile.internal.LDException
import login.LoginManager2
import kotlin.coroutines.cancellation.CancellationException

/**
 * 批量代理检测动作
 * 逻辑：
 * 1. 缓存待检测ID列表
 * 2. 提交批量检测请求
 * 3. 成功时更新任务号，失败或异常时发布错误并清除选中
 */
internal class ProxyIdsDetectAction(private val ownerId: DetectSelection, private val ids: ArrayList<Int>)  {
    /**
     * As a suspend operator it is called as action() from inside a coroutine.
     */
    suspend operator fun invoke() {
        try {
            logWithTag("IpProxyManager", "批量检测代理: count=${ids.size}, ids=$ids")
            
            // 缓存待检测ID
            ownerId.apply { selectedIds = ids }

            // 触发状态变更
            ownerId.detectEvents.value = DetectSelection.DetectSelectionEvent(ids, true)
            
            // 发起批量检测请求
            val uid = LoginManager2.getInstance().getUid()
            val token = LoginManager2.getInstance().getToken()
            val request = IpProxyDetectBatchReq(ids)
            // A missing uid or token throws NullPointerException here; the catch below turns that
            // into the same error path as a failed reply.
            val response = ServiceLocator.getApiProvider().obtainProxyApi().detectIpProxyBatch(uid!!, token!!, request)
            
            // The reply counts as a success only when isOk() holds and data is non-null. Data that
            // is not a String still takes this branch and publishes an empty taskNo.
            if (response.isOk() && response.data != null) {
                // 处理taskNo
                val taskNo = (response.data as? String) ?: ""
                logWithTag("IpProxyManager", "批量检测请求已提交: taskNo=$taskNo")
                
                // 更新任务ID
                ownerId.taskNo.value = taskNo
            } else {
                // If the server gives no msg, the error falls back to the ip_proxy_detect_failed
                // string resource.
                logErrorWithTag("IpProxyManager", "批量检测失败: ${response.msg}")
                
                // 请求失败，设置错误
                ownerId.detectError.value = LDException(response.msg ?: R.string.ip_proxy_detect_failed.res)
                
                // 发布失败事件
                ownerId.detectEvents.value = DetectSelection.DetectSelectionEvent(
                    ids,
                    false
                )
                
                // 清除选中
                ownerId.selectedIds = emptyList()
            }
        } catch (e: Exception) {
            // A CancellationException is rethrown, so cancellation does not take this failure
            // path.
            if (e is CancellationException) throw e
            // The exception's message, or the same resource when that message is null, becomes the
            // published error.
            logErrorWithTag("IpProxyManager", "批量检测异常")
            
            // 异常，设置错误
            ownerId.detectError.value = LDException(e.message ?: R.string.ip_proxy_detect_failed.res)
            
            // 发布错误事件
            ownerId.detectEvents.value = DetectSelection.DetectSelectionEvent(
                ids,
                false
            )
            
            // 清除选中
            ownerId.selectedIds = emptyList()
        }
    }
}
