/*
 * Suspend callable that runs the owner's api user login with the given map.
 */
package app.login

class UserLoginLambda(private val owner: AccountApi, private val req: Map<String, String>) {
    suspend operator fun invoke() = owner.api.userLogin(req)
}
