package app.pay2

import app.api.ServiceFactory
import app.log.ServiceLocator
import com.ld.base.arch.base.android.BaseModel
import com.ld.pay.api.ApiPayService

/**
 * The service is created lazily on first access, once per model instance.
 */
open class PayModel : BaseModel() {
    val apiService: ApiPayService by lazy {
        ServiceFactory.getFallbackInstance(ServiceLocator.getApiServer().getPolyUrl()).createService(ApiPayService::class.java)
    }
}
