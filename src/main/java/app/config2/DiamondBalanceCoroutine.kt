/*
 * Copies the usable diamond count from a successful result into the balance (null when data is
 * null), or sets zero on failure.
 */
package app.config2

import com.ld.welfare.bean.DiamondBalanceBean
import java.math.BigDecimal

suspend fun WelfareViewModel.diamondBalanceCoroutine(result: Result<me.kang.engine.http.Result<DiamondBalanceBean>>) {
    result.onSuccess {
        diamondBalance.value = it.data?.usableDiamond
    }.onFailure {
        diamondBalance.value = BigDecimal.ZERO
    }
}
