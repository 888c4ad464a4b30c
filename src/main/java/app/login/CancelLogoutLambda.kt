/*
 * Suspend callable that asks the owner's api to cancel an account's logout using the code.
 */
package app.login

class CancelLogoutLambda(private val owner: AccountApiModel, private val account: String, private val code: String) {
    suspend operator fun invoke() = owner.api.cancelLogoutAccount(account, code)
}
