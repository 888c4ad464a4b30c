/*
 * Saves a custom device wish through an ApiHomeService created from the default factory on every
 * call, passing uid and token through unchanged, even if null.
 */
package app.devicelist

import app.api.ServiceFactory
import com.ld.comm.api.bean.device.CustomDeviceWishSaveReq
import com.ld.obdeza.api.ApiHomeService

class SaveDeviceWishCoroutine(
    private val request: CustomDeviceWishSaveReq,
    private val uid: String?,
    private val token: String?,
) {
    suspend operator fun invoke(): Any? {
        val api = ServiceFactory.getDefaultInstance()
            .createService(ApiHomeService::class.java)
        return api.saveCustomDeviceWish(request, uid, token)
    }
}
