package app.config2

/**
 * Returns the raw response; the caller passes its Result to diamondBalanceCoroutine.
 */
suspend fun WelfareViewModel.welfareCallCoroutine() = overseasApi.getDiamondBalance()
