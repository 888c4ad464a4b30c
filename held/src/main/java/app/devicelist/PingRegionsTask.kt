/*
 * Measures latency to each region host concurrently and folds each result into the view model's
 * per-type ping map before publishing the ping data through LiveData. Results are awaited in list
 * order, so map updates happen one region at a time in that order even though the probes run in
 * parallel. Regions whose ping ends at the 666 ceiling are collected. If any exist, the task waits
 * with a backoff counted in pageNo and then asks the config server for the config again; a round
 * with no timeouts resets pageNo.
 */
package app.devicelist

import com.ld.common.bean.RegionBean
import com.ld.common.bean.ObdeZaAreaPing
import k2.ThreadUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.log.ServiceLocator
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetAddress
import java.net.UnknownHostException

class PingRegionsTask(
    private val viewModel: OrderViewModel,
    private val regions: List<RegionBean>
) {

    suspend fun run(scope: CoroutineScope) {
        val currentPingData = viewModel.areaPingLiveData.value ?: ObdeZaAreaPing()
        currentPingData.pingMap = viewModel.h5GameHelper.value

        val timeoutRegions = mutableListOf<RegionBean>()

        regions
            .filter { !it.url.isNullOrEmpty() }
            .map { region ->
                scope.async {
                    val type = region.type
                    val url = region.url!!
                    val pings = mutableListOf<Int>()

                    // Runs up to five probes; the first one that fails or falls outside 0..666
                    // adds 666 and stops, so probes of 40 then a failure give [40, 666] and an
                    // average of 353.
                    for (attempt in 0 until 5) {
                        var ping = -1L
                        try {
                            val address = InetAddress.getByName(url)
                            val start = System.currentTimeMillis()
                            // Times out after 666 ms; if the host is unreachable, ping stays -1
                            // and fails the range check below.
                            val reachable = address.isReachable(666)
                            val end = System.currentTimeMillis()
                            if (reachable) {
                                ping = end - start
                            }
                        } catch (e: UnknownHostException) {
                            ServiceLocator.logDebug("未知主机: $url")
                        } catch (e: IOException) {
                            ServiceLocator.logDebug("网络错误: ${e.message}")
                        }
                        val pingInt = ping.toInt()
                        if (pingInt !in 0..666) {
                            pings.add(666) // 超时
                            break
                        }
                        pings.add(pingInt)
                    }

                    // 计算平均延迟
                    var avgPing = BigDecimal.valueOf(pings.average())
                        .setScale(0, RoundingMode.HALF_UP)
                        .intValueExact()

                    // An average below 10 is reported as 30.
                    if (avgPing in 0..9) {
                        avgPing = 30
                    }
                    if (avgPing !in 0..666) {
                        avgPing = 666
                    }

                    RegionBean(url, type, avgPing)
                }
            }
            .let { deferredResults ->
                deferredResults.forEach { deferred ->
                    val regionBean = deferred.await()
                    val newPing = regionBean.ping ?: 666
                    // Requires h5GameHelper to hold a map; a type with no entry counts as 666.
                    val oldPing = viewModel.h5GameHelper.value!![regionBean.type] ?: 666

                    // 平滑更新：新延迟更高时取新旧延迟的中间值
                    val finalPing = if (newPing > oldPing) (newPing + oldPing) / 2 else newPing
                    viewModel.h5GameHelper.value!![regionBean.type] = finalPing

                    // Skips the post only when this region timed out and the LiveData still holds
                    // the same object.
                    if (viewModel.areaPingLiveData.value != currentPingData || newPing != 666) {
                        val mutableLiveData = viewModel.areaPingLiveData
                        // setValue is used on the main thread, and postValue otherwise.
                        if (ThreadUtils2.isMainThread()) {
                            mutableLiveData.value = currentPingData
                        } else {
                            mutableLiveData.postValue(currentPingData)
                        }
                    } else {
                        ServiceLocator.logBusinessLdap("ping-info:${regionBean.type}, ping timeout, ignore set live")
                    }

                    if (newPing == 666) {
                        timeoutRegions.add(regionBean)
                    }
                }
            }

        // 超时重试逻辑
        val finalTimeoutRegions = timeoutRegions.toList()
        if (finalTimeoutRegions.isEmpty()) {
            viewModel.pageNo = 0
        } else {
            // pageNo 0 gives 3000 ms and pageNo 2 gives 12000 ms; from pageNo 6 onward the delay
            // stays at 192000 ms.
            val delayMs = (1 shl viewModel.pageNo.coerceAtMost(6)).coerceAtMost(64) * 3000L
            viewModel.pageNo++

            delay(delayMs)

            // 重试：重新请求配置
            if (!scope.isActive) return
            ServiceLocator.logBusinessLdap("ping retry: $delayMs")
            // Re-requests the config only if the scope is still active after the wait.
            ServiceLocator.configServer().requestObsConf()
        }
    }
}
