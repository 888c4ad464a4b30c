/*
 * Fetches global data through the view model's model and spreads its fields over the config and
 * ad-business services, then sends the login log and may raise the view model's code-error event.
 * Every update still runs when the model or data is null, using defaults: false flags, an empty
 * region code, lock screen 0 and null caches.
 */
package app.startup

import app.ads.GlobalDataLambda
import com.ld.common.server.IAdBusinessServer
import com.ld.common.server.IConfigServer
import app.globals.AppGlobals
import app.log.ServiceLocator
import login.LoginManager2
import app.reportsync.LoginLogReporter

class GlobalDataLoader(private val viewModel: StartupViewModel) {
    /**
     * Requests the global data and hands it to the ad, config and log services.
     */
    suspend fun load() {
        val model = viewModel.mModel
        // With no model the request is skipped and response stays null.
        val response =
            model?.executeHttp(false) { GlobalDataLambda(model, LoginManager2.getInstance().getUid())() }
        ServiceLocator.getService(IConfigServer::class.java).updateGlobalDataCompatApi(response?.data)
        val rspData = response?.data
        // Only the value 1 marks a new user; any other value or missing data clears the NEW_USER
        // splash condition.
        if (rspData?.isNewUser == 1) {
            ServiceLocator.adBusinessServer.updateSplashCond(
                IAdBusinessServer.SplashCondMode.NEW_USER, true
            )
        } else {
            ServiceLocator.adBusinessServer.updateSplashCond(IAdBusinessServer.SplashCondMode.NEW_USER, false)
            if (rspData == null) {
                ServiceLocator.log("server-data not support check ad conf")
            }
        }
        // Remote switches compare to 1, so null data turns both ad display and app rating off.
        ServiceLocator.adBusinessServer.updateSplashCondWithRemote(rspData?.isShowAd == 1)
        ServiceLocator.adBusinessServer.updateAppRateRemoteSwitch(rspData?.enableAppRate == 1)
        ServiceLocator.getService(IConfigServer::class.java).updateIPCountry(rspData?.regionCode ?: "")
        ServiceLocator.logWithTag(null, "新客活动奖励: ${rspData?.registReward}")
        ServiceLocator.getService(IConfigServer::class.java).changeNewUserStatus(rspData?.registReward != null)
            .cacheRegisterReward(rspData?.registReward)
        ServiceLocator.getService(IConfigServer::class.java).cacheAreaOrderList(rspData?.areaOrderExt)
        // A trade password counts as set only for a non-empty trade account.
        ServiceLocator.getService(IConfigServer::class.java).cacheHasTradePwd(!rspData?.tradeAccount.isNullOrEmpty())
            .cacheTradeEmail(rspData?.tradeAccount)
        ServiceLocator.getService(IConfigServer::class.java).setLockScreen(rspData?.lockScreen ?: 0)
        LoginLogReporter.reportLoginLog()
        // The event fires whenever the response code differs from the settings retry count,
        // including when exactly one of them is null.
        if (response?.code != AppGlobals.settings?.retryCount) {
            viewModel.codeErrorEvent.value = true
        }
    }
}
