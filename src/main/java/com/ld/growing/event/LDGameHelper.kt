/*
 * Drives a promoted-game flow: it reports download, launch and install events, opens the store,
 * launches installed games and decides when an award dialog or award request runs. Network and
 * repository work is launched on one object-wide coroutine scope and switched to the IO
 * dispatcher, while results reach the UI through the UnPeekLiveData fields. A status-1 event in
 * sendGameEvent moves a game out of unInstallAdList, and startGame later launches it. After three
 * or more starts, or after more than 15 seconds away between onBackground and onForeground,
 * showReceiveAwardDialog marks it status 2. Dialogs are left to the optional actions in
 * LDGrowing.growingConfig, and a missing action is only logged.
 */
package com.ld.growing.event

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.ld.device.timer2.LDAdAwardInfo
import com.ld.device.timer2.LDGameInfo
import com.ld.device.timer2.LDGrowing
import com.ld.device.timer2.LDLoadingState
import com.ld.device.timer2.ReportEvent
import com.ld.growing.cache.LDGrowingCacheHelper
import com.ld.growing.install.GooglePlayUtils
import com.ld.growing.model.GameRepository
import com.ld.growing.model.checkResult
import com.ld.growing.model.handleErrors
import com.ld.smile.LDApi
import com.ld.smile.LDSdk
import com.ld.share2.R
import com.ld.smile.internal.LDException
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil
import com.ld.smile.util.UnPeekLiveData
import com.ld.smile.util.runMain
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

object LDGameHelper {

    /**
     * Every launch here switches to IO except the reset job in onForeground, which runs on
     * Default.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Game started fewer than three times, held until the next onForeground decides between the
     * award dialog and a failed start; cleared after that decision.
     */
    private var pendingGame: LDGameInfo? = null
    /**
     * Wall-clock milliseconds recorded by onBackground, only while a game is pending.
     */
    private var lastBackgroundTime = 0L

    /**
     * Holds at most one event per package and is only touched inside synchronized(this) in
     * sendGameEvent.
     */
    private var gameEvents = ArrayList<GameStatusEvent>()
    private var gameJob: Job? = null
    val mGameEventLiveData = UnPeekLiveData<List<GameStatusEvent>>()

    val gameListLiveData by lazy { UnPeekLiveData<ArrayList<LDGameInfo>>() }

    var loadingState: LDLoadingState = LDLoadingState.NONE

    val balanceData = UnPeekLiveData<String>()

    val adAwardInfoLiveData = UnPeekLiveData<LDAdAwardInfo>()

    /**
     * 启动失败的游戏
     */
    val mStartFailedGameLiveData by lazy { UnPeekLiveData<LDGameInfo>() }

    /**
     * Games not yet installed; sendGameEvent removes an entry once a status-1 event names its
     * package, and randomUnInstallGame picks from it.
     */
    var unInstallAdList: ArrayList<LDGameInfo>? = null

    internal val mRepository by lazy { GameRepository() }

    /**
     * Read once when the object is initialized, so later changes to LDGrowing.clickInterval are
     * not seen here.
     */
    private val clickInterval = LDGrowing.clickInterval

    @JvmStatic
    fun receiveAward(
        gameInfo: LDGameInfo,
        triggerByDialog: Boolean = false,
        coroutinesExceptionHandler: ((LDException) -> Unit) = {}
    ) {
        // showLoading is wrapped in runCatching so a failure there cannot stop the award request,
        // and the IO launch below does not wait for it.
        runMain { runCatching { LDApi.getInstance().servicesAvailable.showLoading() } }

        scope.launch(Dispatchers.IO) {
            mRepository.receiveAward(gameInfo, triggerByDialog, coroutinesExceptionHandler)
        }
    }

    @JvmStatic
    fun batchReceiveAward(
        triggerByDialog: Boolean,
        gameList: List<LDGameInfo>,
        coroutinesExceptionHandler: ((LDException) -> Unit) = {}
    ) {
        runMain { runCatching { LDApi.getInstance().servicesAvailable.showLoading() } }

        scope.launch(Dispatchers.IO) {
            mRepository.batchReceiveAward(triggerByDialog, gameList, coroutinesExceptionHandler)
        }
    }

    @JvmStatic
    fun receiveAdAward(coroutinesExceptionHandler: (LDAdAwardInfo?, LDException?) -> Unit) {
        runMain { runCatching { LDApi.getInstance().servicesAvailable.showLoading() } }

        scope.launch(Dispatchers.IO) {
            mRepository.receiveAdAward(coroutinesExceptionHandler)
        }
    }

    /**
     * Returns the Job; failures are only logged by handleErrors and post nothing, and each
     * successful result is posted because collection runs off the main thread.
     */
    @JvmStatic
    fun getAdAwardInfo() = scope.launch(Dispatchers.IO) {
        mRepository
            .adAwardInfoFlow()
            .checkResult()
            .handleErrors {
                LDLog.e("getAdAwardInfo failed")
            }
            .collect { result ->
                adAwardInfoLiveData.postValue(result)
            }
    }

    internal fun checkAwardResult(gameInfo: LDGameInfo, orderId: String) = scope.launch(Dispatchers.IO) {
        mRepository.checkAwardResult(gameInfo, orderId)
    }

    /**
     * Fire-and-forget: an empty url is skipped, network failures are ignored, and the response is
     * closed so OkHttp can release its connection.
     */
    internal fun reportGameClick(url: String) {
        if (url.isEmpty()) {
            return
        }

        val request = Request.Builder().url(url).build()
        LDSdk.okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                response.close()
            }
        })
    }

    /**
     * 检测是否有可以显示的游戏弹框
     */
    @JvmStatic
    fun checkShowGameDialog() {

        // Games with status 2 take priority; e.g. statuses [1, 2, 2] give both status-2 games to
        // the batch action and the status-1 game is not offered.
        val installedInfo = gameListLiveData.value?.filterTo(ArrayList()) { it.status == 2 }

        if (!installedInfo.isNullOrEmpty()) {
            // The batch action gets every status-2 game, and only when it is absent does the
            // single action get the first one; the flag is false here, while
            // showReceiveAwardDialog passes true.
            val batchFunction = LDGrowing.growingConfig?.batchReceiveAwardDialogAction
            if (batchFunction == null) {
                LDLog.e("checkShowGameDialog：batchReceiveAwardDialogAction is null :" + installedInfo.size)

                val singleFunction = LDGrowing.growingConfig?.receiveAwardDialogAction
                if (singleFunction == null) {
                    LDLog.e("checkShowGameDialog：receiveAwardDialogAction is null :" + installedInfo.first().packageName)
                } else {
                    singleFunction(false, installedInfo.first())
                }

            } else {
                batchFunction(false, installedInfo)
            }
            return
        }

        // Reached only when no status-2 game exists; the first status-1 game gets the start
        // dialog.
        val launchedInfo = gameListLiveData.value?.firstOrNull { it.status == 1 }

        if (launchedInfo != null) {
            val startFunction = LDGrowing.growingConfig?.startGameDialogAction

            if (startFunction == null) {
                LDLog.e("checkShowGameDialog：startGameDialogAction is null :" + launchedInfo.packageName)
            } else {
                startFunction(launchedInfo)
            }
            return
        }

        LDLog.e("checkShowGameDialog: no INSTALLED / LAUNCHED status game")
    }

    @JvmStatic
    fun randomUnInstallGame(): LDGameInfo? {
        // Null for both a null and an empty list, so random() is never called on an empty list.
        if (unInstallAdList.isNullOrEmpty()) {
            return null
        }

        return unInstallAdList?.random()
    }

    fun sendGameEvent(event: GameStatusEvent) {

        // A status-1 event only counts for a package still in unInstallAdList; otherwise the
        // function returns here and the event is neither stored nor posted.
        if (event.status == 1) {

            val gameInfo = unInstallAdList
                ?.firstOrNull { it.packageName == event.packageName }
                ?: return

            mRepository.reportEvent(ReportEvent.INSTALLED, gameInfo)

            unInstallAdList?.remove(gameInfo)

            gameInfo.status = 1

            val sendMessage = LDGrowing.growingConfig?.startGameDialogAction

            if (sendMessage == null) {
                LDLog.e("startGameDialogAction is null :" + gameInfo.packageName)
            } else {
                sendMessage(gameInfo)
            }
        }

        synchronized(this) {
            // Replacing the old entry keeps one event per package and moves the newest to the end.
            gameEvents.firstOrNull { it.packageName == event.packageName }?.let {
                gameEvents.remove(it)
            }

            gameEvents.add(event)

            // A copy of the list is posted, so observers see a stable snapshot of gameEvents.
            mGameEventLiveData.postValue(ArrayList(gameEvents))
        }
    }

    @JvmStatic
    fun installGame(context: Context, gameInfo: LDGameInfo) {
        mRepository.reportEvent(ReportEvent.DOWNLOADED, gameInfo)

        // runBlocking holds the calling thread until the click check and the store or toast step
        // have finished.
        runBlocking(Dispatchers.IO) {
            // The click is reported once per click interval (GameClickTimeCallback).
            LDGrowingCacheHelper.getInstance().checkGameClickTime(gameInfo, clickInterval, GameClickTimeCallback(gameInfo))

            if (LDApi.getInstance().servicesAvailable.isGoogleAvailable(context)) {
                GooglePlayUtils.goToGooglePlay(context, gameInfo.packageName)
            } else {
                LDUtil.toast(LDSdk.app.getString(R.string.ld_google_service))
            }
        }
    }

    fun preloadGameList(
        userId: String? = null,
        isForce: Boolean = false,
        callback: ((MutableList<LDGameInfo>) -> Unit) = {}
    ): Job? {
        LDLog.e("preloadGameList -> userId：${userId} , $isForce , ${loadingState.needPreload()}")

        // Without isForce the loading state decides; when neither asks for a preload, null is
        // returned and callback is never called.
        if (isForce || loadingState.needPreload()) {
            return scope.launch(Dispatchers.IO) {
                mRepository.preloadGameList(userId, callback)
            }
        }

        return null
    }

    fun mockGameEmptyList() = scope.launch(Dispatchers.IO) {
        mRepository.mockGameEmptyList()
    }

    @SuppressLint("QueryPermissionsNeeded")
    @JvmStatic
    fun startGame(gameInfo: LDGameInfo) {
        mRepository.reportEvent(ReportEvent.LAUNCHED, gameInfo)

        // Clears any earlier failed game before this attempt.
        mStartFailedGameLiveData.postValue(null)

        val packageName = gameInfo.packageName
        if (!packageName.isNullOrEmpty()) {
            var startIntent: Intent?

            var className: String? = ""
            // The launcher activity is found by querying ACTION_MAIN with CATEGORY_LAUNCHER in
            // this package; the first match is used.
            val packageIntent = Intent(Intent.ACTION_MAIN, null)
            packageIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            packageIntent.setPackage(packageName)
            val pm = LDSdk.app.packageManager
            val apps = pm.queryIntentActivities(packageIntent, 0)

            if (apps.isNotEmpty()) {
                className = apps[0].activityInfo.name
            }

            if (className?.isNotEmpty() == true) {
                startIntent = Intent(Intent.ACTION_MAIN)
                startIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                startIntent.setClassName(packageName, className)
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                // application context rather than an Activity.
                startIntent = startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            } else {
                startIntent = null
            }

            if (startIntent == null) {
                LDLog.e("LDGrowingUtils-> launchApp failed : Didn't exist launcher activity.")
            } else {
                LDSdk.app.startActivity(startIntent)
            }
        }

        // The count is read even when the package name is empty or no launcher was found. At 3 or
        // more the award dialog shows at once, while e.g. a count of 1 stores the game as
        // pendingGame for onForeground to judge.
        val startCount = LDGrowingCacheHelper.getInstance().getOrUpdateStartCount(gameInfo)

        LDLog.e("startGame startCount :$startCount")

        if (startCount >= 3) {
            showReceiveAwardDialog(gameInfo)
        } else {
            pendingGame = gameInfo
        }
    }

    private fun showReceiveAwardDialog(gameInfo: LDGameInfo) {
        // Status 2 is saved to the cache before the event carrying it is sent.
        gameInfo.status = 2
        LDGrowingCacheHelper.getInstance().updateGameStatus(gameInfo)

        sendGameEvent(GameStatusEvent(gameInfo.packageName, gameInfo.status))

        val batchFunction = LDGrowing.growingConfig?.batchReceiveAwardDialogAction
        if (batchFunction != null) {
            batchFunction(true, listOf(gameInfo))
        } else {
            LDGrowing.growingConfig?.receiveAwardDialogAction?.let {
                it(true, gameInfo)
            }
        }
    }

    /**
     * A time is only recorded while a game is pending, so unrelated app switches do not move
     * lastBackgroundTime.
     */
    fun onBackground() {
        if (pendingGame == null) {
            return
        }

        lastBackgroundTime = System.currentTimeMillis()
        LDLog.e("onBackground :${pendingGame?.packageName} , $lastBackgroundTime")
    }

    fun onForeground() {
        if (pendingGame == null) {
            return
        }

        // More than 15000 ms away counts as played: returning after 20000 ms shows the dialog, and
        // returning after 10000 ms marks the start failed. If onBackground has not run since
        // startup, lastBackgroundTime is 0 and the dialog is shown.
        val foreground = (System.currentTimeMillis() - lastBackgroundTime) > 15000L

        LDLog.e("onForeground :${pendingGame?.packageName}, $foreground")

        if (foreground) {
            //满足展示领奖弹框条件，尝试展示
            pendingGame?.let { showReceiveAwardDialog(it) }
        } else {
            //不满足展示领奖弹框条件，重置UI，游戏启动失败
            gameJob?.cancel()
            // Any earlier reset is cancelled first, so only one job clears the failed game at a
            // time.
            gameJob = null

            mStartFailedGameLiveData.postValue(pendingGame)

            // 15 seconds later the failed game is cleared again (ForegroundCoroutine posts null).
            gameJob = scope.launch {
                ForegroundCoroutine()
            }
        }

        // Both branches clear pendingGame, so each pending game is decided once.
        pendingGame = null
    }
}
