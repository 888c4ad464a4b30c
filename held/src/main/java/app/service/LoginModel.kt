package app.service

import app.dispatch2.ApiServiceFactory
import app.core.LazyModel

/**
 * loginService is created on first access, not at construction.
 */
class LoginModel : LazyModel() {
    val loginService = lazy(ApiServiceFactory(1))
}
