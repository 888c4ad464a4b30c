package app.login

import app.net.RequestBody

/**
 * Suspends while sending the prepared body to the code check endpoint.
 */
class CheckCodeLambda(private val owner: AccountApi, private val body: RequestBody) {
    suspend operator fun invoke() = owner.api.checkCode(body)
}
