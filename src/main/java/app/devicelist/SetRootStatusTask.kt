/*
 * Switches root on or off for phone records through the SDK service. Each returned pair is sorted
 * as either a shell command result or an HTTP response, and one summary SwitchResult is published
 * to rootSwitchResult. QueryInstanceTask wraps switchRoot for one device and always returns a
 * device-id-to-response pair.
 */
package app.devicelist

import androidx.lifecycle.viewModelScope
import app.log.ServiceLocator
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ShellUtils
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.IBrireRiaSdkServer
import com.ld.network.entity.ApiErrorResponse
import com.ld.network.entity.ApiResponse
import kotlinx.coroutines.CoroutineScope
import login.LoginManager2

class SetRootStatusTask(
    private val viewModel: MultiOperationViewModel,
    private val records: Collection<PhoneRsp.RecordsBean>,
    private val enable: Boolean,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {
    class QueryInstanceTask(
        private val viewModel: MultiOperationViewModel,
        private val deviceId: String,
        private val enable: Int,
    ) {
        suspend operator fun invoke() = runCatching {
            viewModel.mModel?.run {
                switchRoot(
                    LoginManager2.getInstance().getUid(),
                    LoginManager2.getInstance().getToken(),
                    deviceId,
                    enable
                )
            }.run {
                // A null model becomes an error response, so the second element of the pair is
                // never null.
                deviceId to (this ?: ApiErrorResponse(RuntimeException("model is null")))
            }
        }.getOrElse {
            // Exceptions from switchRoot are caught here, so callers get an error pair instead of
            // a throw.
            deviceId to ApiErrorResponse(it)
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        val service = ServiceLocator.getService(IBrireRiaSdkServer::class.java)
        // A null list from the service counts as no entries, which gives ALL_SUCC because
        // errorCount stays 0.
        val result =
            service.setRootStatus(
                viewModel.viewModelScope,
                records.toList(),
                enable,
                JoinAsyncFunction(scope, viewModel, position)
            ) ?: emptyList()
        // 预处理：分别统计成功和失败的记录
        val successPairs = mutableListOf<Pair<String, ShellUtils.CommandResult>>()
        var failedPair: Pair<String, ApiResponse<*>>? = null
        var successRsp = ""
        for (ret in result) {
            // Entries that are not pairs are skipped here but still count toward result.size
            // below.
            ret as? Pair<*, *> ?: continue
            when (ret.second) {
                is ShellUtils.CommandResult -> {
                    val result = ret.second as ShellUtils.CommandResult
                    val code = result.result
                    val successMsg = result.successMsg
                    val errorMsg = result.errorMsg
                    ServiceLocator.logBusinessLdap("cr: adb(${ret.first}) result:$code, successMsg:$successMsg, errorMsg:$errorMsg")
                    successPairs.add(ret.first.toString() to result)
                }

                is ApiResponse<*> -> {
                    val resp = ret.second as ApiResponse<*>
                    ServiceLocator.logBusinessLdap("cr: http(${ret.first}) result:${resp.code}, data:${resp.data}")
                    if (resp.code == 0) {
                        successRsp = ret.first.toString()
                    } else {
                        // Only the last failing HTTP response is kept, so HTTP failures add at
                        // most one to errorCount.
                        failedPair = ret.first.toString() to resp
                    }
                }
            }
        }

        val errorAdbCount = successPairs.count { it.second.result != 0 }
        val errorCount = errorAdbCount + (failedPair?.let { 1 } ?: 0)
        // successCount holds the total number of entries. For example, adb codes 0 and 1 plus one
        // HTTP code 0 give errorCount 1 of 3, which is PART_FAIL, while two adb results that are
        // both nonzero give 2 of 2, which is ALL_FAIL.
        val successCount = result.size
        val rootReq =
            if (errorCount == 0) SwitchState.ALL_SUCC else if (successCount == errorCount) SwitchState.ALL_FAIL else SwitchState.PART_FAIL

        val failIds =
            successPairs.filter { it.second.result != 0 }.map { it.first }.joinToString(",")
        val switchResult = SwitchResult(rootReq, failIds, successRsp)

        val liveData = viewModel.rootSwitchResult
        // setValue works only on the main thread, so other threads use postValue.
        if (ThreadUtils.isMainThread()) {
            liveData.value = switchResult
        } else {
            liveData.postValue(switchResult)
        }
    }
}
