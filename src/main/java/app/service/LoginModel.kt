/*
 * Holds an ApiLoginService that ApiManager builds lazily, on the first read of loginService.
 */
package app.service

import com.ld.login.api.ApiLoginService
import network.ApiManager
import app.core.LazyModel

class LoginModel : LazyModel() {
    val loginService = lazy { ApiManager.getInstance().create(ApiLoginService::class.java) }
}
