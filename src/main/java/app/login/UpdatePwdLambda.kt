/*
 * Suspend callable that builds a request body from the map for the api password update.
 */
package app.login

import app.util.RequestBodyFactory

class UpdatePwdLambda(private val owner: AccountApiModel, private val req: Map<String, String>) {
    suspend operator fun invoke() = owner.api.updatePwd(
        RequestBodyFactory.build(req)
    )
}
