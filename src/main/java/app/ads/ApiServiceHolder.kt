/*
 * Holds a lazily created ApiMainService, built on first read of value via LazyAccountApiFactory.
 */
package app.ads

import app.device3.LazyAccountApiFactory
import app.login.AccountApiModel
import com.brireria.cloudphonenet.net.ApiMainService

/**
 * 持有懒加载的 ApiMainService 实例
 */
class ApiServiceHolder : AccountApiModel() {
    @Suppress("UNCHECKED_CAST")
    val apiService = lazy(LazyAccountApiFactory(7)) as Lazy<ApiMainService>
}
