/*
 * Runs ModelRequestLambda through the model's executeHttp and stores the answer in cardLiveData,
 * which becomes null when there is no model.
 */
package app.article

import app.discovery.ModelRequestLambda

// discovery card list
class FetchApiResponseLambda(private val viewModel: DiscoveryViewModel) {

    suspend operator fun invoke() {
        val model = viewModel.mModel
        viewModel.cardLiveData.value = model?.executeHttp(
            false,
            ModelRequestLambda(model)
        )
    }
}
