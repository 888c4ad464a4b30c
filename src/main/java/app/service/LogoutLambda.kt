/*
 * Logs the current user out by sending the login server's uid and token to ApiLoginService.
 */
package app.service

import app.log.ServiceLocator
import com.ld.login.api.ApiLoginService

suspend fun LoginModel.logoutLambda(): Any? {
    // Reading value builds the service through ApiManager on first use.
    val apiLoginService = loginService.value as ApiLoginService
    return apiLoginService.logoutAccount(
        ServiceLocator.getLoginServer().getUid(),
        ServiceLocator.getLoginServer().getToken()
    )
}
