/*
 * Suspend callable that runs the api user login with the map, through an AccountApiModel owner.
 */
package app.login

class UserLoginRetryLambda(private val owner: AccountApiModel, private val req: Map<String, String>) {
    suspend operator fun invoke() = owner.api.userLogin(req)
}
