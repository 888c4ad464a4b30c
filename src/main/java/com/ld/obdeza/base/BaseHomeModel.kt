package com.ld.obdeza.base

import account.UserSession
import com.ld.base.arch.base.android.AbstractBaseRepository
import com.ld.common.R
import com.ld.obdeza.api.ApiHomeService
import app.bootstrap.ResourceStrings.getStringRes
import network.ApiManager
import kotlin.coroutines.cancellation.CancellationException

open class BaseHomeModel : AbstractBaseRepository() {

    companion object {
        private fun createApiService(): ApiHomeService =
            ApiManager.getInstance().create(ApiHomeService::class.java)
    }

    /**
     * The API service is created on first use and then reused by this model.
     */
    private val apiLazy = lazy {
        createApiService()
    }

    val apiService: ApiHomeService
        get() = apiLazy.value


    /**
     * Any request failure other than cancellation, or a null data flag, reports false with the
     * running-task message; the message is empty only when transfer is enabled.
     */
    suspend fun checkEnableTransfer(deviceIds: String, onThen: suspend (Boolean, String) -> Unit) {
        runCatching {
            apiService.checkDeviceTimerTask(deviceIds, UserSession.getInstance().uid)
        }.onSuccess {
            val enable = it.data ?: false
            onThen.invoke(enable, if (enable) "" else getStringRes(R.string.timer_task_running))
        }.onFailure {
            if (it is CancellationException) throw it
            onThen.invoke(false, getStringRes(R.string.timer_task_running))
        }

    }

}
