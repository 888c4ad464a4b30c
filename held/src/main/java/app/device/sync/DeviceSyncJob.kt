/*
 * Splits the device records into three sync routes and awaits them all together. Huawei records
 * are probed first for a build image property. Those reporting a value above the VersionComparator
 * base go to MobileNetworkBatch. Every other Huawei record goes to fetchFunction in a single call,
 * and non-Huawei records go to RootSwitchBatch.
 */
package app.device.sync

import coroutine.asyncCatching
import com.blankj.utilcode.util.c0_2
import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class DeviceSyncJob(
    private val scope: CoroutineScope,
    val records: List<PhoneRsp.RecordsBean>,
    val forceSync: Boolean,
    private val fetchFunction : (List<PhoneRsp.RecordsBean>) -> Deferred<Pair<String, ApiResponse<*>>>,
) {

    /**
     * Results come back in a fixed order: the mobile batch results, then the root switch results,
     * then the single fetchFunction result. Empty groups are left out.
     */
    suspend fun CoroutineScope.runSync(): List<Any?> {

        val rxDef =
            mutableListOf<Deferred<Result<Pair<PhoneRsp.RecordsBean, c0_2.a_2?>>>>()

        records.forEach {
            if (it.isHuawei()) {
                rxDef += asyncCatching {
                    // asyncCatching holds a failed probe as a failed Result, so that record falls
                    // back to the fetchFunction route.
                    Pair(it, RootChecker.executeOnAll(scope, listOf(it.cardType.toString()), "getprop ro.build.version.image").values.firstOrNull())
                }
            }
        }
        val listVersion = rxDef.awaitAll()

        val listVer = listVersion.filter {
            val version = it.getOrNull()?.second?.b
            // compareVersion is negative only when the base is lower, so this keeps devices that
            // report a newer version. A missing value is excluded.
            version != null && VersionComparator.compareVersion(version) < 0
        }
        val restRecords =
            records.filter { record -> listVer.none { it.getOrNull()?.first?.deviceId == record.deviceId } }

        val (hwRecord, adbRecord) = restRecords.partition { it.isHuawei() }

        val rxDefs = coroutineScope {
            MobileNetworkBatch(listVer.mapNotNull { it.getOrNull()?.first }, forceSync, scope).run {
                asyncBatch()
            }
        }
        val defs = coroutineScope {
            RootSwitchBatch(adbRecord, forceSync, scope).run {
                asyncBatch()
            }
        }

        val listAsync = mutableListOf<Deferred<Any?>>()
        if (rxDefs.isNotEmpty()) {
            RootChecker.log("rx def size:${rxDefs.size}")
            listAsync += rxDefs
        }
        if (defs.isNotEmpty()) {
            RootChecker.log("adb def size:${defs.size}")
            listAsync += defs
        }
        if (hwRecord.isNotEmpty()) {
            RootChecker.log("http def size:${hwRecord.size}")
            listAsync += fetchFunction.invoke(hwRecord)
        }
        return listAsync.awaitAll()
    }

}
