/*
 * Sends uid and token through CancelLogoutLambda via the model's executeHttp and puts the result
 * in registerResult.
 */
package app.account

import app.login.CancelLogoutLambda
import com.ld.network.entity.ApiResponse

@Suppress("UNCHECKED_CAST")
suspend fun LoginViewModel.ExecuteRequestCoroutine(
    uid: String,
    token: String,
) {
    registerResult.value = mModel?.run { executeHttp(false, true, CancelLogoutLambda(this, uid, token)::invoke) } as ApiResponse<Boolean>?
}
