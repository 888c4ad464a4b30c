/*
 * Suspend callable that passes the request body directly to the login service's phone register
 * call.
 */
package app.login

import com.ld.login.api.ApiLoginService
import okhttp3.RequestBody

class PhoneRegisterLambda(private val owner: ApiLoginService, private val body: RequestBody) {
    suspend operator fun invoke() = owner.phoneRegister(body)
}
