/*
 * Suspend callable that turns the map into a request body with RequestBodyFactory for the api
 * phone login.
 */
package app.login

import app.util.RequestBodyFactory

class PhoneLoginLambda(private val owner: AccountApiModel, private val req: Map<String, String>) {
    suspend operator fun invoke() = owner.api.phoneLogin(
        RequestBodyFactory.build(req)
    )
}
