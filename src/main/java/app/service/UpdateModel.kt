package app.service

import com.ld.common.bean.UpdateRsp
import com.ld.mine.api.ApiMineService
import app.core.LazyModel
import kotlin.coroutines.cancellation.CancellationException

class UpdateModel : LazyModel() {

    /**
     * Throws only coroutine cancellation. Any other Throwable is swallowed and a default response
     * is returned.
     */
    suspend fun fetchAppUpdate(versionName: String): UpdateRsp {
        try {
            val apiMineService = lazyInstance.value as ApiMineService
            return apiMineService.appUpdateVersion(versionName)!!
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // any other failure falls through to the default response below
        }
        // The fallback response has app_update_mode 0 and version_code 1.
        val realVersionCode = UpdateRsp()
        realVersionCode.app_update_mode = 0
        realVersionCode.version_code = 1
        return realVersionCode
    }
}
