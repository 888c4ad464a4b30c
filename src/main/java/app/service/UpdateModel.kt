package app.service

import com.ld.common.bean.UpdateRsp
import com.ld.mine.api.ApiMineService
import app.core.LazyModel

class UpdateModel : LazyModel() {

    /**
     * Never throws. Any Throwable, including coroutine cancellation, is swallowed and a default
     * response is returned.
     */
    suspend fun fetchAppUpdate(versionName: String): UpdateRsp {
        try {
            val apiMineService = lazyInstance.value as ApiMineService
            return apiMineService.appUpdateVersion(versionName)!!
        } catch (e: Throwable) {
            // any failure falls through to the default response below
        }
        // The fallback response has app_update_mode 0 and version_code 1.
        val realVersionCode = UpdateRsp()
        realVersionCode.app_update_mode = 0
        realVersionCode.version_code = 1
        return realVersionCode
    }
}
