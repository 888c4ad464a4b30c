/*
 * Asks the home service whether a device timer task may be opened for the signed-in user and
 * reports a yes/no flag with a message to a suspending callback. A refusal carries the "task
 * running" text, and a failed request is reported the same way as a refusal.
 */
package app.timer2

import app.coroutine.getStringFromRes
import com.ld.base.arch.base.android.BaseModel
import com.ld.common.R
import com.ld.obdeza.api.ApiHomeService
import login.LoginManager2
import org.koin.core.context.GlobalContext

open class TimerTaskModel : BaseModel() {
    /**
     * Resolved from Koin's global container on first use, so Koin must be started before the first
     * check.
     */
    val homeService: ApiHomeService by lazy {
        GlobalContext.get().get<ApiHomeService>()
    }

    suspend fun checkTimerTask(
        taskId: String,
        callback: suspend (Boolean, String) -> Unit,
    ) {
        runCatching {
            homeService.checkDeviceTimerTask(
                taskId,
                LoginManager2.getInstance().getUid().orEmpty()
            )
        }.onSuccess {
            // A response with null data counts as not allowed.
            val canOpen = it.data ?: false
            val msg = if (canOpen) {
                ""
            } else {
                getStringFromRes(R.string.timer_task_running)
            }
            callback.invoke(canOpen, msg)
        }.onFailure {
            callback.invoke(false, getStringFromRes(R.string.timer_task_running))
        }
    }
}
