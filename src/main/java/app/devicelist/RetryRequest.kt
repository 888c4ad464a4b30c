/*
 * Requests the price list through owner.mModel, retries failed attempts, and stores the last
 * response in owner.priceList.
 */
package app.devicelist

import app.phone.YPPlistLambda
import com.ld.network.entity.ApiErrorResponse
import com.ld.network.entity.ApiFailedResponse
import com.ld.network.entity.ApiResponse
import com.ld.common.bean.ObdeZaPriceBean
import login.LoginManager2

class RetryRequest(
    private val owner: MealViewModel,
    private val requestCode: Int,
    private val payload: String
) {
    suspend fun run() {
        var attempts = 0
        var result: ApiResponse<List<ObdeZaPriceBean>>?
        do {
            result = owner.mModel?.let {
                it.executeHttp(
                    block = { YPPlistLambda(it, LoginManager2.getInstance().getUid(), requestCode, payload)() }
                )
            }
            val failed = result == null || result is ApiFailedResponse || result is ApiErrorResponse
            if (failed) attempts++
        } while (failed && attempts in 1..2)
        owner.priceList.value = result ?: ApiErrorResponse(RuntimeException("retry fail"))
    }
}
