package app.device

import app.api.ServiceFactory
import app.bootstrap.ResourceStrings
import com.ld.base.arch.base.android.BaseModel
import com.ld.common.R
import com.ld.help.api.ApiDiscoveryService
import com.ld.obdeza.api.ApiHomeService
import login.LoginManager2

/**
 * Model of the change-device screen ([app.article.DeviceChangeViewModel]).
 */
class DeviceRepository : BaseModel() {

    private val discoveryApi by lazy {
        ServiceFactory.getDefaultInstance().createService(ApiDiscoveryService::class.java)
    }

    private val homeApi by lazy {
        ServiceFactory.getDefaultInstance().createService(ApiHomeService::class.java)
    }

    /** The replace (change) record of one device: the single-device form of the batch-replace call. */
    suspend fun getPage(uid: String?, token: String?, deviceId: Int) = homeApi.getReplace(uid, token, deviceId)

    /**
     * Card-type weights that order the change-device choices; ver 1 as the tree's other "ver"
     * queries send.
     */
    suspend fun getList() = discoveryApi.getChangeSortList(1)

    /**
     * Pre-check of a device change: asks the server whether a scheduled task runs on any of
     * [deviceIds] (comma separated). [onThen] runs exactly once: with true and "" when the change
     * may go on, with false and the timer-task hint when the server refuses, answers without data,
     * or the call fails.
     */
    suspend fun changeDevice(deviceIds: String, onThen: suspend (Boolean, String?) -> Unit) {
        val enable = runCatching {
            discoveryApi.checkDeviceTimerTask(deviceIds, LoginManager2.instance.getUid())
        }.getOrNull()?.data ?: false
        onThen(enable, if (enable) "" else ResourceStrings.getStringRes(R.string.timer_task_running))
    }
}
