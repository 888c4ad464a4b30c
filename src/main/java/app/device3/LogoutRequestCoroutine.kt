/*
 * Asks the server whether a logout is requested and writes a Boolean to the owner's logoutState; a
 * missing model, a missing or non-LogoutBean payload, or any thrown Exception all produce false.
 */
package app.device3

import app.service.logoutLambda
import com.ld.common.bean.LogoutBean
import com.ld.network.entity.ApiResponse

class LogoutRequestCoroutine(private val owner: AccountViewModel) {

  suspend fun run() {
    val logoutData = owner.logoutState
    val reqLogout = try {
      val model = owner.mModel
      if (model == null) {
        false
      } else {
        val response = model.executeHttp(block = { model.logoutLambda() as ApiResponse<Any?> }) as? ApiResponse<*>
        val data = response?.data as? LogoutBean
        data?.isRequestLogout() ?: false
      }
    } catch (e: Exception) {
     e.message
      false
    }
    logoutData.value = reqLogout
  }
}
