/*
 * Reports the logged-in user's daily activity. reportActive sends at most one request per value of
 * lastReportDate and runs it on a background coroutine. On the main thread it then saves the
 * returned login data, caches the account and restarts a 30-minute interval subscription. The date
 * string and reportSubscription are shared state on this singleton, so each call sees what earlier
 * calls left. A failed or empty response clears lastReportDate so the next call tries again, while
 * a call on an already reported day only restarts the timer.
 */
package me

import account.LoginManager
import androidx.concurrent.futures.c_2
import androidx.concurrent.futures.g_2
import api.AccountApi
import auth.LoginType
import com.applovin.impl.adview.u_2
import com.blankj.utilcode.util.g0_2
import com.ld.base.arch.base.android.BaseApplication
import com.ld.common.bean.AccountBean
import com.ld.common.server.IAccManagerServer
import com.ld.common.server.IPushServer
import com.ld.network.entity.ApiEmptyResponse
import com.ld.network.entity.ApiSuccessResponse
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reactive.ReactiveSource
import app.scheduling.SchedulerTransformer
import app.log.ServiceLocator
import app.util.LocaleUtils
import java.util.concurrent.TimeUnit

object ActiveReporter {

    /**
     * Holds the interval timer; every path disposes the old one before assigning a new one, so
     * repeated calls do not stack timers.
     */
    @JvmField
    var reportSubscription: Disposable? = null
    @JvmField
    val apiService = AccountApi()
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later reports can still
     * start.
     */
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Empty means nothing has been reported yet; it is compared against the yyyy-MM-dd string
     * built in reportActive.
     */
    @JvmField
    var lastReportDate = ""

    @JvmStatic
    fun reportActive() {
        if (!LoginManager.getInstance().isLogged) {
            ServiceLocator.logInfo("unLogin, ignore auto report active")
            return
        }
        val date = g0_2.d(System.currentTimeMillis(), "yyyy-MM-dd")
        if (date == lastReportDate) {
            ServiceLocator.logInfo(date + " is report active, ignore it")
            reportSubscription?.dispose()
            // restart the 30-minute periodic timer
            reportSubscription = ReactiveSource.interval(30, TimeUnit.MINUTES)
                .compose(SchedulerTransformer<Long>())
                .subscribe(u_2(com.facebook.f_2(), 5))
            return
        }
        // Set before the request starts, so a second call on the same day while this one is still
        // running takes the early-return branch instead of sending a duplicate.
        lastReportDate = date
        g_2.d("app action report >>>> ", lastReportDate)
        scope.launch {
            try {
                // A null locale tag throws here and lands in the catch below, skipping both the
                // response handling and the push update.
                val localUser = LocaleUtils.getSystemLocaleTag()!!
                val loginType = LoginType.AUTO
                val response = apiService.fetchConfig(localUser)
                ServiceLocator.logInfo("user/login: user local:$localUser, method:$loginType")
                // Response handling and the timer restart run on the main thread.
                withContext(Dispatchers.Main.immediate) {
                    when (response) {
                        is ApiSuccessResponse -> {
                            LoginManager.getInstance().saveLoginInfo(response.data)
                            // Built from LoginManager after saveLoginInfo, so it carries the newly
                            // saved values; the last three fields are left empty.
                            val accInfo = AccountBean(
                                LoginManager.getInstance().uid,
                                LoginManager.getInstance().token,
                                LoginManager.getInstance().sessionKey,
                                LoginManager.getInstance().userName,
                                LoginManager.getInstance().loginType,
                                "",
                                "",
                                ""
                            )
                            ServiceLocator.getService(IAccManagerServer::class.java).cacheAccount(accInfo)
                            g_2.d("auto login & report active >>> ", LoginManager.getInstance().account)
                            reportSubscription?.dispose()
                            // restart the 30-minute periodic timer
                            reportSubscription = ReactiveSource.interval(30, TimeUnit.MINUTES)
                                .compose(SchedulerTransformer<Long>())
                                .subscribe(u_2(com.facebook.f_2(), 5))
                        }
                        is ApiEmptyResponse -> {
                            // Clearing the date lets the next reportActive call retry on the same
                            // day.
                            lastReportDate = ""
                            ServiceLocator.logInfo("cache user info empty, ignore it")
                        }
                        else -> {
                            lastReportDate = ""
                            g_2.d("cache user info fail, case type:", response.javaClass.canonicalName)
                        }
                    }
                }
                // Runs for every response type, but not when an exception was thrown earlier in
                // the block.
                withContext(Dispatchers.Main.immediate) {
                    ServiceLocator.getService(IPushServer::class.java)
                        .updatePushAttributes(BaseApplication.getInstance())
                }
            } catch (e: Throwable) {
                c_2.c("auto report active has crash: ", e.message)
            }
        }
    }
}
