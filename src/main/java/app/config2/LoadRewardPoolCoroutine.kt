/*
 * Loads the reward pool list for the logged-in user into rechargeOrders, or sets it to null when
 * the request throws.
 */
package app.config2

import login.LoginManager2

suspend fun WelfareViewModel.loadRewardPoolCoroutine() {
    rechargeOrders.value = try {
        overseasApi.obtainRewardPoolList(
            LoginManager2.getInstance().getUid(),
            LoginManager2.getInstance().getToken(),
            "1"
        ).data
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
