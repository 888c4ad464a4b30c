package app.startup

import app.ads.StartAdLambda

class GlobalDataFetcher(private val viewModel: StartupViewModel) {
    /**
     * Loads the cards and posts the response, or null without a model.
     */
    suspend fun fetch() {
        val model = viewModel.mModel
        viewModel.cards.value = model?.executeHttp(false) { StartAdLambda(model)() }
    }
}
