/*
 * Returns three device identifiers as a list in fixed order: the Adjust id, the Google advertising
 * id and the Firebase app instance id. The three lookups run concurrently in the caller's scope,
 * and each one bridges a callback API into a suspend function through a cancellable continuation.
 * If a lookup throws while it is starting, it logs the error and yields null, so the other two
 * results are still returned.
 */
package re

import app.log.ServiceLocator
import com.adjust.sdk.Adjust
import com.google.firebase.analytics.FirebaseAnalytics
import com.ld.base.arch.base.android.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.suspendCancellableCoroutine
import listener.InstanceIdSuccessListener
import net.brimeza.GoogleAdIdRequest
import kotlin.coroutines.resume

/**
 * The server object is shared with every callback and listener below, and its id fields are read
 * before any lookup begins.
 */
class DeviceIdFetcher(private val ids: S2STrackingServer) {

    // A stored id is reused unless it is missing or blank; otherwise it is fetched again.
    suspend operator fun invoke(scope: CoroutineScope): List<String?> = listOf(
        scope.async { ids.adId?.takeIf { it.isNotBlank() } ?: getAdId() },
        scope.async { ids.gpsId?.takeIf { it.isNotBlank() } ?: getGoogleAdId() },
        scope.async { ids.fireId?.takeIf { it.isNotBlank() } ?: getFirebaseAppId() }
    ).awaitAll()

    private suspend fun getAdId(): String? {
        return suspendCancellableCoroutine { continuation ->
            try {
                Adjust.getAdid { s ->
                    ids.adId = s
                    if (continuation.isActive) continuation.resume(s)
                }
            } catch (ex: Throwable) {
                ServiceLocator.logErrorMessage("ITrackS2SServer adId has crash, ${ex.message}")
                // Resuming with null instead of rethrowing keeps awaitAll from failing; only this
                // id's slot in the list becomes null.
                if (continuation.isActive) continuation.resume(null)
            }
        }
    }

    private suspend fun getGoogleAdId(): String? {
        return suspendCancellableCoroutine { continuation ->
            try {
                val googleAdIdRequest = GoogleAdIdRequest()
                googleAdIdRequest.server = ids
                // On success this function never resumes the continuation itself, so the request
                // object must resume it.
                googleAdIdRequest.continuation = continuation
                Adjust.getGoogleAdId(BaseApplication.instance, googleAdIdRequest)
            } catch (ex: Throwable) {
                ServiceLocator.logErrorMessage("ITrackS2SServer gpsId has crash, ${ex.message}")
                if (continuation.isActive) continuation.resume(null)
            }
        }
    }

    private suspend fun getFirebaseAppId(): String? {
        return suspendCancellableCoroutine { continuation ->
            try {
                val appInstanceId = FirebaseAnalytics.getInstance(BaseApplication.instance)
                    .appInstanceId
                appInstanceId.addOnSuccessListener(
                    InstanceIdSuccessListener(
                        appInstanceId,
                        ids,
                        continuation
                    )
                )
                // The failure listener receives only the continuation, not the server, so a failed
                // task cannot change the stored ids.
                appInstanceId.addOnFailureListener(PermissionResultListener(continuation))
            } catch (ex: Throwable) {
                ServiceLocator.logErrorMessage("ITrackS2SServer instanceId has crash, ${ex.message}")
                if (continuation.isActive) continuation.resume(null)
            }
        }
    }
}
