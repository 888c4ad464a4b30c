/*
 * Stores the success value in rewardLiveData, or null on failure, using setValue.
 */
package app.config2

class RewardResultLambda(private val viewModel: KocExchangeViewModel) :
    suspend (Result<Any?>) -> Unit {
    override suspend fun invoke(p: Result<Any?>) {
        viewModel.rewardLiveData.setValue(p.getOrNull())
    }
}
