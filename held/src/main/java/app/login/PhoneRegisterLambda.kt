package app.login

import app.net.RequestBody

/**
 * Suspends while sending the prepared body to phone registration.
 */
class PhoneRegisterLambda(private val owner: AccountApi, private val body: RequestBody) {
    suspend operator fun invoke() = owner.api.phoneRegister(body)
}
