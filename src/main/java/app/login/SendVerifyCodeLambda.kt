/*
 * Suspend callable that passes the map unchanged to the owner's api send verify code call.
 */
package app.login

class SendVerifyCodeLambda(private val owner: AccountApiModel, private val req: Map<String, String>) {
    suspend operator fun invoke() = owner.api.sendVerifyCode(req)
}
