/*
 * Loads a paged device list and publishes it, and runs batch reset, reboot and root-switch
 * actions, each writing its outcome to its own LiveData field for observers. Before the list is
 * published, each device's root status is checked at the same time as the others, and its root
 * field is rewritten in place. Reboot splits devices into those matching
 * BusinessKit.isBdYunDevice, which get a command-line reboot with an HTTP fallback, and the rest,
 * which go to HTTP; both groups run in parallel. Root switching merges mixed adb and HTTP results
 * into one SwitchRootResult. orderBy and pageIndex are shared state between toggleOrderBy and
 * getObdeZaList.
 */
package com.ld.obdeza.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ShellUtils
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.DeviceOrderBy
import com.ld.common.bean.DeviceOrderByUtils
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.IBrireRiaSdkServer
import com.ld.common.server.ServerManager
import com.ld.common.utils.BusinessKit
import com.ld.network.entity.ApiErrorResponse
import com.ld.network.entity.ApiFailedResponse
import com.ld.network.entity.ApiResponse
import com.ld.network.entity.ApiSuccessResponse
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.model.BatchPhoneModel
import thread.ThreadChecker
import config.StorageConfig
import session.UserSession
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class BatchPhoneViewModel : BaseViewModel<BatchPhoneModel>() {

    val phoneList = StateLiveData2<PhoneRsp>()
    val rootResult = StateLiveData2<Any>()
    val resetResult = StateLiveData2<Any>()
    val switchRootResult = MutableLiveData<SwitchRootResult>()

    /**
     * Holds the last value passed to switchRoot; it starts at 0.
     */
    var root: Int? = 0

    /**
     * Any orderBy other than time-ascending switches to ascending. This method does not reload
     * anything; it only resets the page counter for the next load.
     */
    fun toggleOrderBy() {
        val newOrderBy = if (orderBy == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC)
            DeviceOrderBy.ORDER_BY_DEVICE_TIME_DESC else DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
        orderBy = newOrderBy
        pageIndex = 1
    }

    var orderBy = DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
    var pageIndex = 1
    /**
     * A refresh requests page 1, while any other call increments first, so two non-refresh calls
     * after a refresh request pages 2 and 3. Each page asks for up to 1000 records.
     */
    fun getObdeZaList(cardType: Int, groupId: Int,isRefresh:Boolean) {
        if (isRefresh){
            pageIndex=1
        }else{
            pageIndex++
        }
        viewModelScope.launch {
            val rsp = model?.getObdeZaList(
                uid = UserSession.current().uid,
                token = UserSession.current().token,
                pageSize = 1000,
                pageNum = pageIndex,
                cardType = cardType,
                groupId = groupId,
                orderBy = DeviceOrderByUtils.getDeviceOrderBy(orderBy)
            )
            //逐台查询设备当前的root状态，每台最多等待3秒
            val currentList = rsp?.data?.records
            // A null or empty record list skips the root checks but is still published below, even
            // when rsp itself is null.
            if (currentList != null && currentList.isNotEmpty()) {
                val defList = currentList.map { info ->
                    async {
                        try {
                            // A timeout throws TimeoutCancellationException, which the Throwable
                            // catch absorbs. A slow device therefore only logs an error and keeps
                            // its previous root value.
                            withTimeout(3000L){
                                val status = ServerManager.getServer(IBrireRiaSdkServer::class.java).checkRootStatus(viewModelScope, info!!)
                                ServerManager.log("check-root>>>${info.deviceId}, a-status:$status, h-old:${info.root}")
                                status?.also {
                                    // true becomes 1 and false becomes 0. A null status leaves
                                    // info.root unchanged and logs a timeout line instead.
                                    info.root = if(it) 1 else 0
                                }?:let { ServerManager.log("${info.deviceId} check-root timeout!") }
                            }
                        } catch (e: Throwable) {
                            ServerManager.logError("${info.deviceId} check-root err:${e.message}")
                        }
                    }
                }
                // Every async block catches its own exceptions, so this waits until each check has
                // finished or timed out. Because the checks run in parallel, the total wait stays
                // near 3 seconds rather than 3 seconds per device.
                defList.awaitAll()
            }
            ServerManager.log("batch, setList.")
            // The root values written above land on the same record objects held in rsp, so
            // observers see the updated statuses.
            phoneList.value = rsp
        }
    }

    fun filterRecords(oldList: List<PhoneRsp.RecordsBean>?, pageType: Int): List<PhoneRsp.RecordsBean>? {
        // Only the all-devices page drops records with cardType 101; every other page type returns
        // the list unchanged, and null stays null.
        if(pageType == StorageConfig.PAGE_TYPE_ALL) return oldList?.filter { it.cardType != 101 }
        return oldList
    }

    /**
     * 批量一键新机
     */
    fun batchReset(joa: String,cardType:Int) {
        viewModelScope.launch {
            // If model is null, the posted value is null.
            resetResult.value = model?.batchReset(UserSession.current().uid,
                UserSession.current().token,joa, cardType)
        }
    }

    fun batchReboot(list: Set<PhoneRsp.RecordsBean>, cardType: Int) {
        viewModelScope.launch {
            val (bdDevices, otherList) = list.partition {
                BusinessKit.isBdYunDevice(it)
            }
            // Comma-separated ids of the devices that take the HTTP path only.
            val joa = otherList.joinToString(","){it.deviceId.toString()}
            val uid = UserSession.current().uid
            val token = UserSession.current().token
            //请求adb重启百度设备
            val adbCallDeferred = async {
                // An empty group yields a success placeholder. The final check ORs both results,
                // so a placeholder counts as success.
                if (bdDevices.isEmpty()) return@async ApiSuccessResponse(Any()) //不需要执行
                val result = ServerManager.getServer(IBrireRiaSdkServer::class.java).rebootOnCmdline(uid!!, token!!, bdDevices)
                if(result.isSuccess) {
                    ServerManager.log("batch-reboot(adb) success, target:${bdDevices.map { it.deviceId }}")
                    return@async ApiSuccessResponse(Any())
                } else {
                    //httpreq
                    val joa = bdDevices.joinToString(","){it.deviceId.toString()}
                    ServerManager.log("adb reboot fail, used api plan: $joa<<")
                    // Falls back to the HTTP reboot for the same devices; a null model gives a
                    // success placeholder.
                    return@async model?.batchReboot(
                        uid = uid,
                        token = token,
                        joa = joa,
                        cardType = cardType
                    ) ?: ApiSuccessResponse(Any())
                }
            }

            // Both deferreds were started before either await, so the two requests run at the same
            // time.
            val apiCallDeferred = async {
                if(otherList.isEmpty() || joa.isEmpty()) return@async ApiSuccessResponse(Any()) //不需要执行
                model?.batchReboot(uid = uid,
                    token = token,
                    joa = joa,
                    cardType = cardType)
            }
            val adbResp = adbCallDeferred.await()
            val httpResp = apiCallDeferred.await()

            ServerManager.log("batch-reboot: adb:$adbResp, api:$httpResp")

            // Success if either side succeeded; for example, a failed command-line reboot with a
            // successful HTTP reboot reports success.
            rootResult.value =
                if((adbResp?.isSuccess == true) || (httpResp?.isSuccess == true))
                    ApiSuccessResponse(Any())
                else  {
                        ServerManager.log("adb+api reboot all fail, api-case:[${httpResp?.code},${httpResp?.msg}], " +
                                "adb-case:[${adbResp?.code},${adbResp?.msg}]")
                        // The error code prefers the HTTP code, then the command-line code, and
                        // falls back to -999 when both are null.
                        val i = httpResp?.code ?: adbResp?.code ?: -999
                        val s = "api:${httpResp?.msg}, cmd:${adbResp?.msg}"
                        ApiFailedResponse(i, s, null)
                }
        }
    }

    fun switchRoot(list: Collection<PhoneRsp.RecordsBean>, root: Int) {
        this@BatchPhoneViewModel.root = root
        // Only 1 turns root on; any other value turns it off.
        val isOpen = root == 1
        this.viewModelScope.launch {
            val brireRiaSdkServer = ServerManager.getServer(IBrireRiaSdkServer::class.java)
            // setRootStatus receives doRequest to build one HTTP request per sub-list. Its results
            // are read below as Pairs whose second value is either a CommandResult or an
            // ApiResponse.
            val allResultList =
                brireRiaSdkServer.setRootStatus(viewModelScope, list.toList(), isOpen, doRequest = { subList ->
                    val huaweiDeviceIds = BusinessKit.joinDeviceIds(subList)
                    async {
                        try {
                            // Failures become an ApiErrorResponse paired with the ids, so the
                            // deferred never throws to setRootStatus.
                            Pair(huaweiDeviceIds, model?.switchRoot(
                                UserSession.current().uid,
                                UserSession.current().token,
                                huaweiDeviceIds,
                                root
                            ) ?: ApiErrorResponse(RuntimeException("model is null")))
                        } catch (e: Throwable) {
                            Pair(huaweiDeviceIds, ApiErrorResponse(e))
                        }
                    }

                })

            //adb结果全部保留；http结果只记下最后一次失败和最后一次成功的设备id
            val adbFail = ArrayList<Pair<String, ShellUtils.CommandResult>>()
            // Only the last HTTP failure and the last HTTP success are kept; earlier ones are
            // overwritten.
            var httpFail: Pair<String, ApiResponse<*>>? = null
            var httpSuccessIds = ""
            for (result in allResultList) {
                if (result is Pair<*, *>) {
                    val second = result.second
                    if (second is ShellUtils.CommandResult) {
                        ServerManager.log(
                            "cr: adb(${result.first}) result:${second.result}, successMsg:${second.successMsg}, errorMsg:${second.errorMsg}"
                        )
                        // Every adb result is added here, including successful ones; results are
                        // split by result code further down.
                        adbFail.add(Pair(result.first.toString(), second))
                    } else if (second is ApiResponse<*>) {
                        ServerManager.log("cr: http(${result.first}) result:${second.code}, data:${second.data}")
                        // An HTTP code of 0 counts as success.
                        if (second.code != 0) {
                            httpFail = Pair(result.first.toString(), second)
                        } else {
                            httpSuccessIds = result.first.toString()
                        }
                    }
                }
            }

            // Counts adb results with a non-zero code, plus at most one for HTTP. For example, one
            // failing adb call and two failing HTTP batches give 1 + 1 = 2.
            val fails = adbFail.count { it.second.result != 0 } + if(httpFail == null) 0 else 1

            // Both non-zero branches give SOME_FAIL, so the type is ALL_SUCCESS only when fails is
            // 0.
            val t = if(fails == 0) {
                SwitchRootType.ALL_SUCCESS
            } else if(allResultList.size == fails) {
                SwitchRootType.SOME_FAIL
            } else SwitchRootType.SOME_FAIL

            // Lists the ids of adb results with code 0, separated by commas.
            val successIds = adbFail.filter { it.second.result == 0 }.map {it.first}.joinToString(",")

            // setValue is allowed only on the main thread; otherwise postValue hands the result to
            // it.
            if(ThreadChecker.isMainThread()) {
                switchRootResult.value = SwitchRootResult(t, successIds, httpSuccessIds)
            } else {
                switchRootResult.postValue(SwitchRootResult(t, successIds, httpSuccessIds))
            }
        }
    }
}
