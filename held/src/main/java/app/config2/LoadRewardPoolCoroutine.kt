package app.config2

import login.LoginManager

/**
 * Any failure leaves the order list null instead of keeping stale data.
 */
suspend fun WelfareViewModel.loadRewardPoolCoroutine() {
    rechargeOrders.value = try {
        overseasApi.obtainRewardPoolList(
            LoginManager.getInstance().getUid(),
            LoginManager.getInstance().getToken(),
            "1"
        ).data
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
