/*
 * Exposes a Retrofit discovery API created lazily on first use, plus a helper that asks the server
 * whether the given devices can be transferred for the current user. The helper reduces the
 * outcome to an enable flag and a hint string, then hands both to a suspend callback.
 */
package com.ld.help.model.base

import com.ld.base.arch.base.android.AbstractBaseRepository
import com.ld.common.R
import com.ld.help.api.ApiDiscoveryService
import me.kang.engine.getStringRes
import kotlin.coroutines.cancellation.CancellationException
import account.UserSession
import network.ApiManager

open class BaseDiscoveryModel : AbstractBaseRepository() {

    /**
     * Created on first access, so each instance builds its service only if a subclass actually
     * calls the API.
     */
    protected val discoveryApi by lazy { createDiscoveryApi() }

    private fun createDiscoveryApi() = ApiManager.retrofit().create(ApiDiscoveryService::class.java)


    protected suspend fun checkEnableTransfer(deviceIds: String, onThen: suspend (Boolean, String) -> Unit) {
        // Any thrown failure other than cancellation, including network errors, is caught here so the
        // callback runs exactly once; cancellation is passed on to the caller.
        val result = runCatching {
            discoveryApi.checkDeviceTimerTask(deviceIds, UserSession.getInstance().getUid())
        }
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        val enable: Boolean
        var hint = ""
        if (result.isSuccess) {
            // A missing body or null data counts as not enabled, so the hint is filled for every
            // false answer.
            enable = result.getOrNull()?.data ?: false
            if (!enable) {
                hint = R.string.timer_task_running.getStringRes()
            }
        } else {
            // A failed call yields the same false flag and hint as a refusal, so the callback
            // cannot tell the two apart.
            enable = false
            hint = R.string.timer_task_running.getStringRes()
        }
        onThen(enable, hint)
    }


}
