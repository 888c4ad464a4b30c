package com.ld.welfare.service

import app.coroutine.launchCatching
import com.ld.common.server.IWelfareServer
import com.ld.common.utils.BusinessKit
import com.ld.welfare.WelfareApi
import com.ld.welfare.WelfareType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import network.ApiManager
import session.UserSession

class WelfareServiceImpl : IWelfareServer {
    private val api by lazy { ApiManager.getInstance().newSingleLanService(WelfareApi::class.java) }
    private val scope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Default) }

    /**
     * Commits the share first, then claims the reward with the returned id; notify runs once the
     * reward request is done, or at once when the commit gives no id.
     */
    override fun registerShareRewardId(platformType: Int, notify: (Int) -> Unit) {
        // The uid and token are force-unwrapped, so calling this without a logged-in session
        // throws inside the request.
        scope.launchCatching(block = {
            val uid = UserSession.current().uid
            val token = UserSession.current().token
            api.commitShare(uid!!, token!!, platformType)
        }, onCompleted = {
            // A failed commit sends no reward request; the share itself still goes ahead
            val commitId = it.getOrNull()?.data
            if (commitId == null) withContext(Dispatchers.Main) { notify(platformType) }
            else obtainShareReward(commitId, notify, platformType)
        })
    }

    /**
     * Any exception or missing data counts as status 0, which reports false.
     */
    override suspend fun isFirstRecharge(): Boolean {
        val status = try {
            WelfareApi.WelfareApiCalls.fetchWelActivityCount(api, WelfareType.FIRST_RECHARGE.type).data ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        return status > 0
    }

    /**
     * The reward request carries the China-time timestamp from BusinessKit instead of the device
     * clock.
     */
    private fun obtainShareReward(commitId: Int, notify: (Int) -> Unit, platformType: Int) {
        scope.launchCatching(block = {
            val uid = UserSession.current().uid
            val token = UserSession.current().token
            val time = BusinessKit.getChinaTimeMillis()
            api.shareReward(
                uid!!,
                token!!,
                commitId,
                time
            )
        }, onCompleted = {
            // The caller's share sheet dismisses and shares from here: views want the main thread.
            withContext(Dispatchers.Main) { notify(platformType) }
        })
    }
}
