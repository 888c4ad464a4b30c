/*
 * Splits a batch of devices across three command paths and waits for all of them. Huawei devices
 * are first probed at the same time for their image version. Those that pass the VersionComparator
 * check go to RootHandle.rxCMDLine. The other Huawei devices go to the other lambda, and
 * non-Huawei devices go to RootHandle.localCMDLine. Every returned deferred is awaited together,
 * so results come in order: rx, then adb, then the single http result.
 */
package com.brireria.cloudphonenet.service.handle

import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import app.device.sync.VersionComparator
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.changeRootDefs(
    list: List<PhoneRsp.RecordsBean>,
    scope: CoroutineScope,
    isOpen: Boolean,
    other: (List<PhoneRsp.RecordsBean>) -> Deferred<Pair<String, ApiResponse<*>>>
): List<Any> {
    // Non-Huawei devices get no probe, so tempRecords holds entries for Huawei devices only.
    val tempRecords = list.mapNotNull { item ->
        if (!item.isHuawei) {
            return@mapNotNull null
        }

        // Each check runs in its own async and runCatching, so a failed lookup becomes a failed result instead of
        // cancelling the others; failures are read back through getOrNull.
        async { runCatching {
            checkImageVersion(
                scope,
                listOf("${item.deviceId}"),
                "getprop ro.build.version.image",
                item
            )
        } }
    }.awaitAll()

    // Devices whose reported image version is above 3.2.3.7
    val lite = tempRecords.filter {
        if (it.getOrNull()?.second?.successMsg != null && VersionComparator.compareVersion(it.getOrNull()?.second?.successMsg!!) < 0) {
            return@filter true
        }
        return@filter false
    }

    // A Huawei device whose probe failed or gave no successMsg is not in lite, so it stays here
    // and lands on the http path.
    val recordList = list.filterNot { r ->
        lite.any { re ->
            re.getOrNull()?.first?.deviceId == r.deviceId
        }
    }

    val (httpDefs: List<PhoneRsp.RecordsBean>, adbDefs: List<PhoneRsp.RecordsBean>) = recordList.partition {
        it.isHuawei
    }

    // A null or empty list from either RootHandle call adds nothing; other is called once with all
    // http devices, not per device.
    return buildList {
        val rxDefs = RootHandle.rxCMDLine(scope, lite.mapNotNull { it.getOrNull()?.first }, isOpen)
        val localDefs = RootHandle.localCMDLine(scope, adbDefs, isOpen)

        if (!rxDefs.isNullOrEmpty()) {
            RootHandle.logInfo("rx def size:${rxDefs.size}")
            addAll(rxDefs)
        }

        if (!localDefs.isNullOrEmpty()) {
            RootHandle.logInfo("adb def size:${localDefs.size}")
            addAll(localDefs)
        }

        if (httpDefs.isNotEmpty()) {
            RootHandle.logInfo("http def size:${httpDefs.size}")
            add(other(httpDefs))
        }
    }.awaitAll()
}
