/*
 * Exposes the login API, built on first access through LoginSupplier(3) and cast to
 * ApiLoginService.
 */
package app.login.model

import com.ld.base.arch.base.android.BaseModel
import com.ld.login.api.ApiLoginService
import app.devicelist.LoginSupplier

open class LoginModel : BaseModel() {

    val serviceLazy: Lazy<Any?> = lazy(LoginSupplier(3))

    val apiService: ApiLoginService get() = serviceLazy.value as ApiLoginService
}
