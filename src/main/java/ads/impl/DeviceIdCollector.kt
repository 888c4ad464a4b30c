package ads.impl

import app.log.ServiceLocator
import com.adjust.sdk.Adjust
import com.google.firebase.analytics.FirebaseAnalytics
import com.ld.base.arch.base.android.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import net.brimeza.GoogleAdIdRequest
import kotlin.coroutines.resume

/**
 * 收集 S2S 归因用的设备 id：Adjust adid、Google 广告 id、Firebase app instance id。
 *
 * The three are read in parallel; each non-blank id is kept in [server]'s cache. The result is in
 * the order adId, gpsId, fireId, with "" for a source that gave nothing or failed.
 */
class DeviceIdCollector(private val server: S2STrackingServer) : suspend (CoroutineScope) -> List<String> {

    override suspend fun invoke(scope: CoroutineScope): List<String> {
        val adId = scope.async { readAdjustAdId() }
        val gpsId = scope.async { readGoogleAdId() }
        val fireId = scope.async { readFirebaseInstanceId() }
        return listOf(adId.await(), gpsId.await(), fireId.await())
    }

    private suspend fun readAdjustAdId(): String = runCatching {
        suspendCancellableCoroutine { cont ->
            Adjust.getAdid { id -> if (cont.isActive) cont.resume(id.orEmpty()) }
        }
    }.getOrElse {
        ServiceLocator.logErrorMessage("ITrackS2SServer adId has crash, ${it.message}")
        ""
    }.also { if (it.isNotBlank()) server.adId = it }

    /** GoogleAdIdRequest caches the id in the server and resumes the waiting coroutine. */
    private suspend fun readGoogleAdId(): String = runCatching {
        suspendCancellableCoroutine<String?> { cont ->
            val request = GoogleAdIdRequest()
            request.tracker = server
            request.continuation = cont
            Adjust.getGoogleAdId(BaseApplication.getInstance(), request)
        }.orEmpty()
    }.getOrElse {
        ServiceLocator.logErrorMessage("ITrackS2SServer gpsId has crash, ${it.message}")
        ""
    }

    private suspend fun readFirebaseInstanceId(): String = runCatching {
        suspendCancellableCoroutine { cont ->
            FirebaseAnalytics.getInstance(BaseApplication.getInstance()).appInstanceId
                .addOnSuccessListener { id -> if (cont.isActive) cont.resume(id.orEmpty()) }
                .addOnFailureListener { if (cont.isActive) cont.resume("") }
        }
    }.getOrElse {
        ServiceLocator.logErrorMessage("ITrackS2SServer instanceId has crash, ${it.message}")
        ""
    }.also { if (it.isNotBlank()) server.fireId = it }
}
