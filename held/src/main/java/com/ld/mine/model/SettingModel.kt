package com.ld.mine.model

import com.ld.common.bean.UpdateRsp
import com.ld.network.entity.ApiResponse
import kotlin.coroutines.cancellation.CancellationException
import repository.BaseViewModel2

class SettingModel : BaseViewModel2() {

    /** 默认版本数据 */
    private fun createDefaultUpdate(): UpdateRsp {
        // Fallback when the update request fails: update mode 0 and version code 1, so callers
        // always receive a usable object.
        return UpdateRsp().apply {
            this.app_update_mode = 0
            this.version_code = 1
        }
    }

    /** 检查更新，请求失败时返回默认版本数据 */
    suspend fun checkUpdate(system: String): UpdateRsp {
        // Any exception from the request other than cancellation, including network failure, is swallowed here and
        // replaced by the default data.
        return runCatching {
            getApiService().appUpdateVersion(system = system)
        }.getOrElse {
            if (it is CancellationException) throw it
            createDefaultUpdate()
        }
    }

    /** 扫码登录 */
    suspend fun scanLogin(uuid: String,uid:String,token:String): ApiResponse<Any> {
        return executeHttp {
            getApiService().scanLogin(uuid,uid,token)
        }
    }
}
