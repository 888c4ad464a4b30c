/*
 * Fetches the phone list for the logged-in user by running PhoneListSimpleLambda on the view
 * model's device model.
 */
package app.devicelist

import app.phone.PhoneListSimpleLambda
import login.LoginManager2

class AuthorizeDataLoader(private val viewModel: CloudPlayViewModel) {
    suspend operator fun invoke() {
        val phoneModel = viewModel.deviceLazy.value
        val uid = LoginManager2.getInstance().getUid()
        val token = LoginManager2.getInstance().getToken()
        val httpResult = phoneModel.executeHttp(block = PhoneListSimpleLambda(phoneModel, uid, token, 1000, 1, null))
        val data = httpResult.data
        // Publishing happens only on success with non-null data; otherwise phoneLiveData keeps its
        // previous value.
        if (httpResult.isSuccess() && data != null) {
            viewModel.phoneLiveData.value = data
        }
    }
}
