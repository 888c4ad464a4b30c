/*
 * Requests the phone price data for the given price and card types, using the logged-in user's uid
 * and token, and stores the response in the view model's phoneInfo.
 */
package app.devicelist

import app.phone.PhoneListSimpleLambda
import login.LoginManager2

class FetchPriceLambda(val viewModel: PhoneInfoViewModel, val priceType: Int, val cardType: Int) {

    suspend fun run() {

        val state = viewModel.phoneInfo
        val serv = viewModel.mModel
        val result = serv?.let {
            val uid = LoginManager2.getInstance().uid
            val token = LoginManager2.getInstance().getToken()
            serv.executeHttp(block = PhoneListSimpleLambda(it, uid, token, priceType, cardType))
        }
        // When mModel is null, result is null and phoneInfo is set to null.
        state.value = result
    }

}
