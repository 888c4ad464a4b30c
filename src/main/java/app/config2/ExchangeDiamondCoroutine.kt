/*
 * Sends a diamond exchange for the logged-in user and sets exchangeMessage to null on success,
 * after deducting the selected order locally, or to an error text.
 */
package app.config2

import jd.ServerException
import login.LoginManager2

suspend fun WelfareViewModel.exchangeDiamondCoroutine(exchangeAmount: String, pointId: String) {
    exchangeMessage.value = try {
        val response = overseasApi.exchangeDiamond(
            exchangeAmount,
            pointId,
            LoginManager2.getInstance().getUid(),
            LoginManager2.getInstance().getToken()
        )
        if (response.code != 0) {
            // A null msg throws NullPointerException here, and the catch turns that into "Server
            // error".
            throw ServerException(response.msg!!)
        }
        WelfareViewModel.deductPendingDiamonds(this)
        null
    } catch (e: Exception) {
        e.printStackTrace()
        if (e is ServerException) e.message else "Server error"
    }
}
