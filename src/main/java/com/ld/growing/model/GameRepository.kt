package com.ld.growing.model

import com.ld.device.timer2.LDAdAwardInfo
import com.ld.device.timer2.LDAwardResult
import com.ld.device.timer2.LDBatchAwardRequestParam
import com.ld.device.timer2.LDBatchAwardResult
import com.ld.device.timer2.LDGameInfo
import com.ld.device.timer2.LDGrowing
import com.ld.device.timer2.LDLoadingState
import com.ld.device.timer2.LDReportResult
import com.ld.device.timer2.ReportEvent
import com.ld.growing.event.LDGameHelper
import com.ld.growing.event.PreloadGameListCoroutine
import com.ld.growing.event.ReceiveAdAwardCoroutine
import com.ld.growing.event.ReceiveAwardCoroutine
import com.ld.growing.event.batchReceiveAward
import com.ld.growing.install.GooglePlayUtils
import com.ld.smile.bean.LDResult
import com.ld.smile.internal.LDException
import com.ld.smile.internal.LDIdentifiers
import com.ld.smile.net.LDApiModel
import com.ld.smile.util.LDDeviceUtils
import com.ld.smile.util.LDLog
import com.ld.smile.util.toRequestBody
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Game-center data of the growing SDK: the offer list, award claims and event reports, all posted
 * to [LDGrowingService] with the caller's identity (openId, position, platform user id, device).
 *
 * The claim flows themselves (list update, status events, dialogs, loading) live in the event
 * package; LDGameHelper starts them through the first group of members below.
 */
class GameRepository : LDApiModel<LDGrowingService>() {

    override fun getApiClass(): Class<LDGrowingService> = LDGrowingService::class.java

    /** The pay SDK host, where the ad SDK's client/ad calls go too (LDAdService). */
    private val service: LDGrowingService
        get() = payApiService

    // ---- flows started by LDGameHelper ----

    /**
     * Claims the award of one game; showSuccessDialog shows the claimed dialog instead of a toast.
     * handler gets the failure, if any.
     */
    suspend fun receiveAward(gameInfo: LDGameInfo, showSuccessDialog: Boolean, handler: (LDException) -> Unit) {
        ReceiveAwardCoroutine(gameInfo, showSuccessDialog) { e -> e?.let(handler) }.run()
    }

    /**
     * Claims the awards of several games at once; a batch not started from the dialog runs
     * silently (no per-game status events).
     */
    suspend fun batchReceiveAward(triggerByDialog: Boolean, gameList: List<LDGameInfo>, handler: (LDException) -> Unit) {
        coroutineScope {
            batchReceiveAward(gameList, !triggerByDialog) { e -> e?.let(handler) }
        }
    }

    /**
     * Claims the reward of a watched ad.
     */
    suspend fun receiveAdAward(handler: (LDAdAwardInfo?, LDException?) -> Unit) {
        ReceiveAdAwardCoroutine(handler).run()
    }

    /**
     * Polls the balance of a claim that did not return one yet (serialNumber of the claim).
     */
    suspend fun checkAwardResult(gameInfo: LDGameInfo, serialNumber: String) {
        com.ld.growing.event.checkAwardResult(gameInfo, serialNumber)
    }

    /**
     * Loads the offer list for userId (null: the configured user) into LDGameHelper's live data.
     */
    suspend fun preloadGameList(userId: String?, callback: (MutableList<LDGameInfo>) -> Unit) {
        PreloadGameListCoroutine(userId) { list -> callback(list?.filterNotNull()?.toMutableList() ?: mutableListOf()) }
    }

    /**
     * Shows the empty state: an empty, successfully loaded list.
     */
    fun mockGameEmptyList() {
        LDGameHelper.loadingState = LDLoadingState.SUCCESS
        LDGameHelper.gameListLiveData.postValue(ArrayList())
    }

    // ---- requests ----

    private fun identity(): MutableMap<String, Any?> = mutableMapOf(
        "openId" to LDGrowing.openId,
        "position" to LDGrowing.position,
        "userId" to LDGrowing.platformUserId,
        "deviceId" to (LDGrowing.customDeviceId ?: LDDeviceUtils.getAndroidID()),
        "uniqueId" to LDIdentifiers.getAdvertId(),
    )

    private fun gameParams(gameInfo: LDGameInfo): MutableMap<String, Any?> = identity().apply {
        put("offerId", gameInfo.offerId)
        put("packageName", gameInfo.packageName)
        put("partner", gameInfo.partner)
        put("regionCode", gameInfo.regionCode)
    }

    /**
     * The data of a successful answer; anything else throws an LDException with the server's code
     * and message.
     */
    private fun <T> Call<LDResult<T>>.requireData(): T {
        val result = execute().body() ?: throw LDException(-1, "empty response")
        if (!result.isSuccess()) throw LDException(result.code, result.message)
        return result.data ?: throw LDException(-1, "data is null")
    }

    /**
     * The offers for this device (advertiserId) and user; the ones not installed yet are kept as
     * LDGameHelper.unInstallAdList. Null when the list could not be loaded.
     */
    fun fetchGameList(advertiserId: String, userId: String): ArrayList<LDGameInfo>? {
        val body = identity().apply {
            put("uniqueId", advertiserId)
            if (userId.isNotEmpty()) put("userId", userId)
        }
        return runCatching {
            val games = ArrayList(service.getAdList(body.toRequestBody()).requireData().ads)
            LDGameHelper.unInstallAdList = ArrayList(games.filter { !GooglePlayUtils.isAppEnabled(it.packageName) })
            games
        }.onFailure { LDLog.e("fetchGameList -> error：$it") }.getOrNull()
    }

    /** Claims the award of one game. */
    fun receiveAward(gameInfo: LDGameInfo): LDAwardResult =
        service.receiveAward(gameParams(gameInfo).toRequestBody()).requireData()

    /** Claims the awards of several games. */
    fun batchReceive(gameInfos: List<LDGameInfo>): LDBatchAwardResult {
        val body = identity().apply {
            put("games", gameInfos.map { LDBatchAwardRequestParam(it.partner, it.regionCode, it.packageName) })
        }
        return service.batchReceiveAward(body.toRequestBody()).requireData()
    }

    /** Claims the reward of a watched ad. */
    fun receiveAdAward(): LDAwardResult =
        service.receiveAdAward(identity().toRequestBody()).requireData()

    /** Today's ad reward state (balance, limit and reward times). */
    fun adAwardInfoFlow(): Flow<LDResult<LDAdAwardInfo>> = flow {
        emit(service.getAdAwardInfo(identity().toRequestBody()) ?: throw LDException(-1, "empty response"))
    }

    /** The result of an earlier claim, by its serial number. */
    fun fetchAwardResult(gameInfo: LDGameInfo, serialNumber: String): Flow<LDResult<LDAwardResult>> = flow {
        val body = gameParams(gameInfo).apply { put("serialNumber", serialNumber) }
        emit(service.getAwardResult(body.toRequestBody()) ?: throw LDException(-1, "empty response"))
    }

    /**
     * Reports a game event (downloaded, installed, launched, received); failures are only logged.
     */
    fun reportEvent(event: ReportEvent, gameInfo: LDGameInfo) {
        val body = gameParams(gameInfo).apply { put("event", event.tag) }
        // Enqueued, since the launch and install reports come from the main thread.
        service.reportEvent(body.toRequestBody()).enqueue(object : Callback<LDResult<LDReportResult>> {
            override fun onResponse(call: Call<LDResult<LDReportResult>>, response: Response<LDResult<LDReportResult>>) {
            }

            override fun onFailure(call: Call<LDResult<LDReportResult>>, t: Throwable) {
                LDLog.e("reportEvent ${event.tag} -> error：$t")
            }
        })
    }
}
