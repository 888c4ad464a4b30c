/*
 * Suspend callable that sends a prepared request body to the owner's api code check.
 */
package app.login

import okhttp3.RequestBody

class CheckCodeLambda(private val owner: AccountApiModel, private val body: RequestBody) {
    suspend operator fun invoke() = owner.api.checkCode(body)
}
