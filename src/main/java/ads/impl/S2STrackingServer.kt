/*
 * Reports completed orders to the server together with device ids. initS2SDeviceId runs
 * DeviceIdCollector on a background IO scope. reportOrder waits up to 10 seconds for a fresh id
 * collection. Any missing or blank id falls back to the cached adId, gpsId and fireId fields
 * before the report API is called. Exceptions that escape launched coroutines reach
 * ApiCrashHandler, which logs them.
 */
package ads.impl

import com.ld.common.server.ITrackS2SServer
import java.util.concurrent.CancellationException
import login.LoginManager2
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.log.ServiceLocator
import log.logBusinessLdap
import app.coroutine.launchCatching

class S2STrackingServer : ITrackS2SServer {
    /**
     * Volatile so that reportOrder coroutines on other threads see the latest cached ids when they
     * fall back to them.
     */
    @Volatile
    var adId: String? = null

    @Volatile
    var gpsId: String? = null

    @Volatile
    var fireId: String? = null

    /**
     * It is built with CoroutineExceptionHandler.Key, so the scope treats it as its exception
     * handler and logs uncaught failures.
     */
    val errorHandler = ApiCrashHandler(CoroutineExceptionHandler.Key)
    val scope by lazy(LazyThreadSafetyMode.NONE) {
        CoroutineScope(Dispatchers.IO.plus(errorHandler))
    }

    override fun initS2SDeviceId() {
        logBusinessLdap("ITrackS2SServer initS2SDeviceId start")
        scope.launch {
            coroutineScope(DeviceIdCollector(this@S2STrackingServer))
        }
    }

    override fun reportOrder(orderId: String) {
        // uid and token are read before launching, so the report uses the login state from the
        // moment of the call.
        val uid = LoginManager2.getInstance().getUid()
        val token = LoginManager2.getInstance().getToken()
        scope.launch {
            var ids: List<String>? = null
            // waitState records how the wait ended: "ok", "timeout" when null comes back after 10
            // 000 ms, or "error" for any other throwable.
            val waitState = try {
                ids = withTimeoutOrNull(10 * 1000L) {
                    coroutineScope(DeviceIdCollector(this@S2STrackingServer))
                }
                if (ids != null) "ok" else "timeout"
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: Throwable) {
                ServiceLocator.logErrorMessage("ITrackS2SServer preloadDeviceIds error, ${e.message}")
                ids = null
                "error"
            }

            // Collected ids are ordered: adId, gpsId, fireId; blank entries fall back to the cached values.
            val finalGpsId = ids?.getOrNull(1)?.takeIf { it.isNotBlank() }
                ?: gpsId
            val finalAdId = ids?.getOrNull(0)?.takeIf { it.isNotBlank() }
                ?: adId
            val finalFireId = ids?.getOrNull(2)?.takeIf { it.isNotBlank() }
                ?: fireId
            // For example, ids ["", "g1", ""] with cached adId "a0" give gpsId g1 and adId a0, so
            // idReady is true. The report is still sent when idReady is false.
            val idReady = !finalGpsId.isNullOrBlank() || !finalAdId.isNullOrBlank() || !finalFireId.isNullOrBlank()
            if (!idReady) {
                ServiceLocator.logWarn("ITrackS2SServer reportOrder with empty device ids, orderId:$orderId, 可能为首装早期下单, s2s 归因可能失败")
            }
            logBusinessLdap(
                "ITrackS2SServer reportOrder prepare, orderId:$orderId, " +
                    "waitState:$waitState, idReady:$idReady, gpsId:$finalGpsId, adId:$finalAdId, fireId:$finalFireId"
            )

            // The first lambda makes the API call, and ids that are still null are sent as empty
            // strings. The second lambda receives the outcome and reads isSuccess and
            // exceptionOrNull from it.
            scope.launchCatching(
                {
                    ServiceLocator.getApiProvider().obtainReportApi().s2sEventReport(
                        uid!!,
                        token!!,
                        orderId,
                        finalGpsId ?: "",
                        finalAdId ?: "",
                        finalFireId ?: ""
                    )
                },
                {
                    if (it.isSuccess) {
                        logBusinessLdap("ITrackS2SServer reportOrder success, orderId:$orderId")
                    }
                    logBusinessLdap("s2s event report(orderId:$orderId, gpsId:$finalGpsId, adId:$finalAdId, fireId:$finalFireId) state:${it.isSuccess}, msg:${it.exceptionOrNull()?.message}")
                })
        }
    }

    /**
     * Its key comes from the caller. Here it is the CoroutineExceptionHandler key, which lets
     * coroutine contexts find this element as their handler.
     */
    class ApiCrashHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ServiceLocator.logErrorMessage("ITrackS2SServer api has crash! msg:${exception.message}")
        }
    }
}
