/*
 * Reboots a batch of selected cloud phone records and reports one combined result. Records whose
 * card type needs ADB reboot and which carry a public IP go to concurrent ADB reboots, while all
 * other records go to one batched server call that runs at the same time. Records that fail on ADB
 * are then retried through the same server call. The outcomes of all three stages are merged into
 * one ApiResponse and posted to the view model's restartResult. run suspends until the ADB jobs
 * and the server call finish, and the fallback call starts only after that.
 */
package app.devicelist

import app.log.ServiceLocator
import app.util.AppLogger
import app.util.BusinessKit
import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiFailedResponse
import com.ld.network.entity.ApiResponse
import com.ld.network.entity.ApiSuccessResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import login.LoginManager2

    /**
     * 批量重启的完整协调器。
     *
     * 协调流程：
     * 1. 把选中设备按 cardType 分桶。
     * 2. 目标 cloud phone 必须同时满足当前 cardType 支持 ADB reboot 且本次选中设备存在公网 IP，
     *    才进入 ADB 分支。
     * 3. 进入 ADB 分支的记录最多用 8 路并发执行 [MultiOperationViewModel.rebootByAdb]。
     * 4. 其余记录仍用一次服务化批量接口处理。
     * 5. 对 ADB 阶段失败的记录，再用一次服务化批量接口兜底。
     * 6. 把 ADB、远端服务化、兜底结果汇总成最终 UI 可消费的 ApiResponse。
     */
class BatchRebootWorker(
    private val records: Set<PhoneRsp.RecordsBean>,
    private val viewModel: MultiOperationViewModel,
    private val mode: Int,
) {
    /**
     * 输入数据契约（来自 UI）：
     * - records：选中的云机记录集合。
     * - mode：传给远端服务化批量接口的模式参数。
     *
     * 输出契约：
     * - 成功：ADB、远端服务化、兜底任意一段成功。
     * - 失败：全部分支都失败，且最终响应 code/msg 来自最具体的可用错误来源。
     */
    suspend fun run() {
        /**
         * 最终组合好的 ApiResponse 都写进这里，UI 上层只观察这个结果。
         */
        val resultEvent = viewModel.restartResult

        /**
         * 空集合直接返回成功。
         */
        if (records.isEmpty()) {
            // Login state is never read on this path, so an empty selection succeeds even with no
            // user logged in.
            resultEvent.setValue(ApiSuccessResponse(Any()))
            return
        }

        /**
         * uid/token 只取一次，所有分支共用。
         */
        val uid = LoginManager2.instance.uid
        // Either value may be null. The ADB path dereferences them with !!, so a null throws
        // inside runCatching, and that record is counted as an ADB failure and sent to the
        // fallback.
        val token = LoginManager2.instance.token

        /**
         * 先对当前选中设备里出现过的 cardType 做一次布尔映射，
         * 后续 ADB 分桶时不必对每条记录重复调用支持判断。
         */
        val adbRequiredByCardType = records
            .map { it.cardType }
            .distinct()
            .associateWith { cardType -> BusinessKit.isAdbRebootRequired(cardType) }

        /**
         * 只有同时满足：
         * 1. 当前机型声明支持 ADB reboot。
         * 2. 设备记录里真实存在 publicIp。 时，
         * 才把该条记录送进 ADB 分支。
         */
        val adbBucket = records.filter { record ->
            val supports = adbRequiredByCardType[record.cardType] == true
            val ip = record.publicIp
            // isNullOrEmpty treats both a null and an empty publicIp as having no IP.
            val hasIp = !ip.isNullOrEmpty()
            supports && hasIp
        }

        /**
         * 其余记录全部留给服务化批量接口处理。
         */
        val serverBucket = records.filter { record ->
            val inAdb = adbBucket.contains(record)
            // This is the complement of adbBucket, so each record of the set lands in exactly one
            // bucket.
            !inAdb
        }

        /**
         * 最多同时执行 8 条 ADB 重启。
         */
        val adbSemaphore = Semaphore(8)

        /**
         * 同时发起 ADB 并发阶段和服务化批量阶段。
         * ADB 阶段用 Result 捕获异常并记日志，CancellationException 继续向上抛出。
         */
        val (adbResults, serverResp) = coroutineScope {
            // adbJobs keeps adbBucket's order, and the later zip and the error reporting both
            // depend on that order.
            val adbJobs = adbBucket.map { record ->
                async {
                    runCatching {
                        this@BatchRebootWorker.viewModel.rebootByAdb(adbSemaphore, uid!!, token!!, record)
                    }.onFailure {
                        ServiceLocator.logErrorMessage("batch-reboot(adb) unexpected: ${it.message}")
                        // Any other exception stays a Result.failure, so one failing record does
                        // not cancel the other jobs or the server call.
                        if (it is CancellationException) throw it
                    }
                }
            }
            val serverJob = async {
                if (serverBucket.isNotEmpty()) {
                    // For example, device ids 101 and 205 are sent as "101,205".
                    val serverIds = serverBucket.joinToString(",") { it.deviceId.toString() }
                    val mModel = this@BatchRebootWorker.viewModel.mModel
                    // If mModel is null, serverResp is null, and the server stage counts as not
                    // successful.
                    mModel?.batchReboot(uid, token, serverIds, mode)
                } else {
                    null
                }
            }
            // awaitAll only rethrows the cancellations that the jobs pass on.
            val adbDone = adbJobs.awaitAll()
            val serverDone = serverJob.await()
            Pair(adbDone, serverDone)
        }

        /**
         * 提取 ADB 阶段失败的记录 id 字符串，交给服务化批量接口作为 fallback。
         */
        val fallbackIds = adbResults.zip(adbBucket).mapNotNull { (r, record) ->
            val result = r.getOrNull()
            // A thrown exception gives null here, so its record is retried just like a business
            // failure.
            val ok = result != null && result.isSuccess()
            if (ok) null else record.deviceId.toString()
        }

        /**
         * zip 必须保持 adbResults 和 adbBucket 下标一一对应：
         * - runCatching.isSuccess 只代表协程没有抛异常。
         * - getOrNull()?.isSuccess() == true 才代表接口业务码成功。
         * 其余记录（异常或业务失败）都走远端服务化兜底。
         */
        val fallbackString = fallbackIds.joinToString(",")

        /**
         * ADB 阶段全部成功时不需要再调用服务化兜底接口。
         */
        val fallbackResp = if (fallbackString.isNotEmpty()) {
            // This runs only after every ADB job has finished, and it uses the same uid, token and
            // mode as the first server call.
            this@BatchRebootWorker.viewModel.mModel?.batchReboot(uid, token, fallbackString, mode)
        } else {
            null
        }

        /**
         * 成功判定是“三段任意成功即可”：
         * - ADB 有一条成功。
         * - 服务化批量有一段成功。
         * - ADB 失败后兜底有一段成功。 只有全部失败才把最终结果设为 ApiFailedResponse。
         */
        val adbAnySuccess = adbResults.any {
            val result = it.getOrNull()
            result != null && result.isSuccess()
        }
        // A null response, from an empty bucket or a missing mModel, counts as not successful.
        val serverOk = serverResp?.isSuccess() == true
        val fallbackOk = fallbackResp?.isSuccess() == true

        val finalResponse: ApiResponse<Any> = if (adbAnySuccess || serverOk || fallbackOk) {
            /**
             * adbFail：ADB 阶段失败数量，只用于区分全成功和部分成功的日志。
             */
            val adbFail = adbResults.count {
                val result = it.getOrNull()
                val ok = result != null && result.isSuccess()
                !ok
            }
            // For example, if every ADB job succeeds and serverBucket is empty, the run is logged
            // as a full success. If serverBucket is non-empty and its call failed, a warning is
            // logged even though the overall result is success.
            if (adbFail <= 0 && (serverOk || serverBucket.isEmpty())) {
                AppLogger.info("batch-reboot: all success, adb:" + adbBucket.size + " api:" + serverBucket.size)
            } else {
                AppLogger.warn(
                    "batch-reboot: partial success, adb:${adbBucket.size}(fail=$adbFail) api:${serverBucket.size}" +
                        "(ok=$serverOk) fallback(ok=$fallbackOk)"
                )
            }
            ApiSuccessResponse(Any())
        } else {
            /**
             * 错误码优先取 ADB 第一条业务失败，其次服务化、兜底，都没有时用 -999。
             */
            val firstAdbFailure = adbResults.mapNotNull { it.getOrNull() }.firstOrNull { !it.isSuccess() }
            // For example, with no ADB business failure, no server response and a fallback code of
            // 500, the code becomes 500.
            val code = firstAdbFailure?.code ?: serverResp?.code ?: fallbackResp?.code ?: -999

            /**
             * 没有业务 msg 时至少保留异常消息。
             */
            val adbReason = adbResults
                .mapNotNull { it.getOrNull()?.msg ?: it.exceptionOrNull()?.message }
                .joinToString(";")
                .ifEmpty { null }
                ?.let { "adb:$it" }
            val apiReason = serverResp?.msg?.let { "api:$it" }
            val fallbackReason = fallbackResp?.msg?.let { "fallback:$it" }
            val reasons = listOfNotNull(adbReason, apiReason, fallbackReason).joinToString(", ")

            AppLogger.error(
                "batch-reboot: all fail, adb:${adbBucket.size} api:${serverBucket.size}, code:$code, reasons:$reasons"
            )
            // When no stage supplies any message, a fixed text is used so the failure message is
            // never empty.
            ApiFailedResponse(code, reasons.ifEmpty { "batch reboot all fail" }, null)
        }

        // The result is posted exactly once, after every stage has finished.
        resultEvent.setValue(finalResponse)
    }
}
