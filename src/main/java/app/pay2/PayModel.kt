/*
 * Base model whose payment service is built lazily by ApiServiceFactory with type PAY; subclasses
 * inherit it.
 */
package app.pay2

import app.bootstrap.ApiServiceFactory
import com.ld.base.arch.base.android.BaseModel
import com.ld.pay.api.ApiPayService

open class PayModel : BaseModel() {
    val apiService: ApiPayService by lazy {
        ApiServiceFactory.create(ApiServiceFactory.ApiType.PAY)
    }
}
