package app.account

import app.login.CancelLogoutLambda

/**
 * Sets registerResult to null when mModel is null, so observers get no result rather than an
 * error.
 */
suspend fun LoginViewModel.ExecuteRequestCoroutine(
    currentUrl: String,
    fallbackUrl: String,
) {
    registerResult.value = mModel?.executeHttp(CancelLogoutLambda(currentUrl, fallbackUrl))
}
