/*
 * Gathers three device identifiers (the Adjust adid, the Google advertising id and the Firebase
 * app instance id) into LiveData fields, then attaches them to order reports. initS2SDeviceId only
 * starts the lookups, and their results arrive later through a coroutine or callbacks. The getters
 * return whatever has arrived so far. If reportOrder runs before the lookups finish, it sends the
 * missing ids as empty strings.
 */
package com.brireria.cloudphonenet.service

import util.ThreadChecker
import androidx.lifecycle.MutableLiveData
import com.adjust.sdk.Adjust
import com.adjust.sdk.OnDeviceIdsRead
import com.google.firebase.analytics.FirebaseAnalytics
import com.ld.base.arch.base.android.AppContextHolder
import com.ld.common.server.ITrackS2SServer
import com.ld.common.server.ServerManager
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import me.kang.engine.safeAsync
import user.UserSession

class TraceS2SServiceImpl : ITrackS2SServer {
    private val adjustAdId = MutableLiveData<String>()
    private val googleAdId = MutableLiveData<String>()
    private val firebaseInstanceId = MutableLiveData<String>()

    private val exceptionHandler = ExceptionHandler(CoroutineExceptionHandler.Key)
    /**
     * The scope is built on the first getScope call. SupervisorJob keeps one failed launch from
     * cancelling the others, and uncaught exceptions go to exceptionHandler.
     */
    private val scope = lazy(LazyThreadSafetyMode.NONE) { CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler) }
    private fun getScope(): CoroutineScope {
        return scope.value
    }

    /**
     * Exposed so AppInstanceIdListener can write the Firebase id into this field.
     */
    internal fun getFirebaseInstanceIdLiveData(): MutableLiveData<String> = firebaseInstanceId

    override fun getAdjustAdId() = adjustAdId.value

    override fun getFirebaseInstanceId() = firebaseInstanceId.value

    override fun getGoogleAdId() = googleAdId.value

    override fun initS2SDeviceId() {
        // Runs the Adjust adid lookup on Dispatchers.Default, off the main thread.
        getScope().launch {
            Adjust.getAdid().setLiveData(adjustAdId)
        }

        // Each lookup has its own runCatching, so a failure in one is logged and does not skip the
        // next.
        kotlin.runCatching {
            val context = AppContextHolder.instance.getAppContext()
            Adjust.getGoogleAdId(context) { gpsId ->
                gpsId.setLiveData(googleAdId)
            }
        }.onFailure {
            ServerManager.logError("ITrackS2SServer gpsId has crash, ${it.message}")
        }

        kotlin.runCatching {
            val instance = FirebaseAnalytics.getInstance(AppContextHolder.instance.getAppContext())
            val appInstanceId = instance.appInstanceId
            appInstanceId.addOnSuccessListener(AppInstanceIdListener(appInstanceId, this))
        }.onFailure {
            ServerManager.logError("ITrackS2SServer instanceId has crash, ${it.message}")
        }
    }

    override fun reportOrder(orderId: String) {
        // Takes the current ids before launching; for example, with nothing received yet, all
        // three are sent as "".
        val adId = getAdjustAdId()
        val gpsId = getGoogleAdId()
        val fireId = getFirebaseInstanceId()
        getScope().safeAsync({
            ServerManager.getApiProvider().obtainReportApi()
                .s2sEventReport(UserSession.getInstance().uid, UserSession.getInstance().token, orderId, gpsId ?: "", adId ?: "", fireId ?: "")
        }) {
            ServerManager.logInfo("s2s event report(orderId:$orderId, gpsId:$gpsId, adId:$adId, fireId:$fireId) state:${it.isSuccess}, msg:${it.exceptionOrNull()?.message}")
        }
    }

    // Sets the value directly on the main thread, posts it from any other thread
    private fun String?.setLiveData(liveData: MutableLiveData<String>) {
        if (ThreadChecker.isMainThread()) {
            liveData.value = this
        } else {
            liveData.postValue(this)
        }
    }
}
