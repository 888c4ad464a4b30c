/*
 * Sends a click for cardId, with the current login uid and token, through the view model's
 * discovery service and returns that response; if the model, service or response is null, returns
 * an ApiErrorResponse instead.
 */
package app.article

import com.ld.help.api.ApiDiscoveryService
import com.ld.network.entity.ApiErrorResponse
import com.ld.network.entity.ApiResponse
import login.LoginManager2

// card click record (discovery -> card)
class CardClickRequestLambda(private val viewModel: DiscoveryViewModel, private val cardId: Int) {

    suspend operator fun invoke(): ApiResponse<Any?> {
        val service: ApiDiscoveryService? = viewModel.mModel?.apiDiscovery
        service?.cardClick(
            cardId,
            LoginManager2.instance.uid,
            LoginManager2.instance.token
        )?.let { return it }

        val error = IllegalArgumentException("mModel is null")
        return ApiErrorResponse(error)
    }
}
