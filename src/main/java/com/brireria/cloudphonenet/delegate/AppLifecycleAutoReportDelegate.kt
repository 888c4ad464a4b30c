/*
 * Keeps a logged-in user's session refreshed and reports activity at most once per calendar day.
 * onAppAction checks login state and the last reported date, then requests a token refresh on a
 * background coroutine. It passes the response to cacheUserInfo and then updates push attributes,
 * both on the main thread. The shared lastReportDate blocks repeat reports on the same day and is
 * cleared on any failure, so a later call retries. A successful refresh starts a 30-minute timer
 * whose foreground ticks call onAppAction again.
 */
package com.brireria.cloudphonenet.delegate

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.ld.base.arch.base.android.AppContextHolder
import com.ld.common.bean.AccountBean
import com.ld.common.bean.LoginBean
import com.ld.common.server.IAccManagerServer
import com.ld.common.server.IPushServer
import com.ld.common.server.ServerManager
import app.util.LocaleUtils
import com.ld.login.LoginMethod
import com.ld.login.model.LoginModel
import com.ld.network.entity.ApiEmptyResponse
import com.ld.network.entity.ApiResponse
import com.ld.network.entity.ApiSuccessResponse
import com.ld.obdeza.utils.RxTimerUtil
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.UserSession

/**
 * 用户活跃度日上报（每日一次，内置30分钟定时；自带静默登录）
 */
object AppLifecycleAutoReportDelegate {
    /**
     * Only one interval runs at a time, because startTimer disposes this one before replacing it.
     */
    private var reportTimer: Disposable? = null
    private val loginModel: LoginModel = LoginModel()
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later reports.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var lastReportDate: String = ""

    /** Set when an interval tick found the app in the background, so the report is still owed. */
    @JvmField
    var needsReport: Boolean = false

    fun onAppAction() {
        if (!UserSession.getInstance().isLogin) {
            ServerManager.log("unLogin, ignore auto report active")
            return
        }
        // Day granularity comes from the pattern: calls at 23:50 and 00:10 give different strings,
        // so the second call reports again.
        val nowDate = TimeUtils.millis2String(TimeUtils.getNowMills(), "yyyy-MM-dd")
        if (nowDate == lastReportDate) {
            ServerManager.log("$nowDate is report active, ignore it")
            startTimer()
            return
        }
        // Stored before the launch, so calls that arrive while the request is pending are ignored
        // as already reported.
        lastReportDate = nowDate
        ServerManager.log("app action report >>>> $lastReportDate")
        scope.launch {
            kotlin.runCatching {
                val local = LocaleUtils.getSystemLocaleTag()
                val response = loginModel.autoRefreshToken(LoginMethod.AUTO, local)
                ServerManager.log("user/login: user local:$local, method:${LoginMethod.AUTO}")
                cacheUserInfo(response)
                // Runs after cacheUserInfo whatever the response type, unless an exception was
                // thrown.
                handlerOtherLogic()
            }.onFailure {
                // Clearing the date means the next call, from the app or the timer, no longer
                // matches today and retries.
                lastReportDate = ""
                ServerManager.logError("auto report active has crash: ${it.message}")
            }
        }
    }

    private suspend fun cacheUserInfo(loginData: ApiResponse<LoginBean>) {
        // Session and account writes happen on the main thread, and immediate avoids a redispatch
        // when the caller is already there.
        withContext(Dispatchers.Main.immediate) {
            if (loginData is ApiSuccessResponse) {
                UserSession.getInstance().loginSucceed(loginData.data)
                val uid = UserSession.getInstance().uid
                val token = UserSession.getInstance().token
                val avatar = UserSession.getInstance().avatarUrl
                val userName = UserSession.getInstance().userName
                val loginType = UserSession.getInstance().loginType
                val account = AccountBean(
                    uid, token, avatar, userName, loginType, "", "", ""
                )
                ServerManager.getService(IAccManagerServer::class.java)
                    .cacheAccount(account)

                ServerManager.log("auto login & report active >>> ${UserSession.getInstance().uid}")
                // The timer starts only here after a successful refresh, or on a same-day call to
                // onAppAction.
                startTimer()
            } else if (loginData is ApiEmptyResponse) {
                lastReportDate = ""
                ServerManager.log("cache user info empty, ignore it")
            } else {
                lastReportDate = ""
                ServerManager.log("cache user info fail, case type:${loginData.javaClass.canonicalName}")
            }
        }
    }

    private suspend fun handlerOtherLogic() {
        withContext(Dispatchers.Main.immediate) {
            ServerManager.getService(IPushServer::class.java).updatePushAttributes(
                AppContextHolder.instance.appContext()
            )
        }
    }

    /*
     * 先取消旧定时器，再启动30分钟定时器；触发时仅在前台才重新上报
     */
    fun startTimer() {
        cancelTimer()
        reportTimer = RxTimerUtil.startIntervalWithUnit(
            30,
            {
                if (AppUtils.isAppForeground()) {
                    ServerManager.log("timer refresh active report")
                    onAppAction()
                } else {
                    ServerManager.log("timer ignore it, because in background")
                }
            },
            TimeUnit.MINUTES
        )
    }

    fun cancelTimer() {
        // Disposing leaves reportTimer non-null, and the next startTimer overwrites it.
        reportTimer?.dispose()
    }
}
