/*
 * Fetches the user's card type through the model of the cache view model, always returning a
 * response.
 */
package app.devicelist

import com.ld.network.entity.ApiErrorResponse
import com.ld.network.entity.ApiResponse
import login.LoginManager2

class UserCardTypeCall(
    private val viewModel: DeviceCacheViewModel,
) {
    internal suspend fun fetch(): ApiResponse<*> {
        // A missing mModel and a null reply from getUserCardType both become an ApiErrorResponse
        // wrapping an IllegalArgumentException with the same message.
        return viewModel.mModel?.let {
            it.b().getUserCardType(LoginManager2.getInstance().getUid(), LoginManager2.getInstance().getToken())
                ?: run {
                    ApiErrorResponse<Any>(
                        IllegalArgumentException(
                            "mModel is null"
                        )
                    )
                }
        } ?: ApiErrorResponse<Any>(IllegalArgumentException("mModel is null"))
    }
}
