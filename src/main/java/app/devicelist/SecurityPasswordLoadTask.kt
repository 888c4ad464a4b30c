/*
 * A suspend function object that asks the owner's home service for global data with "CPH" and the
 * current uid; it returns null without a request when the owner has no model.
 */
package app.devicelist

import com.ld.comm.api.bean.global.GlobalData
import com.ld.network.entity.ApiResponse
import login.LoginManager2

class SecurityPasswordLoadTask(
    private val owner: CloudPhoneViewModel,
) : suspend () -> ApiResponse<GlobalData>? {
    override suspend fun invoke(): ApiResponse<GlobalData>? {
        val model = owner.mModel ?: return null
        val apiService = model.homeService
        val uid = LoginManager2.getInstance().getUid()
        return apiService.getGlobalData("CPH", uid)
    }
}
