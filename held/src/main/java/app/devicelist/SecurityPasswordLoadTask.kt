package app.devicelist

import com.ld.network.entity.ApiResponse
import com.ld.obdeza.api.ApiHomeService
import login.LoginManager2

class SecurityPasswordLoadTask(
    private val owner: ResultHolder,
) {
    /**
     * Returns null when owner has no model, without calling the API.
     */
    suspend fun run(): ApiResponse<*>? {
        val model = owner.mModel ?: return null
        val apiService = model.payService.value as ApiHomeService
        val uid = LoginManager2.getInstance().getUid()
        return apiService.getGlobalData("CPH", uid)
    }
}
