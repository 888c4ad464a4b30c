/*
 * Turns a transfer-creation result into a TransferBean on WalletViewModel3's transferResult,
 * logging the raw response first.
 */
package app.wallet3

import com.ld.pay.entity.TransferBean
import java.math.BigDecimal
import kotlin.Result
import app.util.ResponseMapper
import app.log.ServiceLocator

suspend fun WalletViewModel3.transferResultCoroutine(
    transferUid: String,
    inputAmount: BigDecimal,
    note: String,
    result: Result<Map<String, Any>?>,
) {
    result.getOrNull().let {
        ServiceLocator.logBusiness("transfer create base resp:$it")
        // A TransferBean is published even when wrapper is null; then its data, code and msg are
        // null.
        with(ResponseMapper) { result.toWrapperDefault<Int>() }.let { wrapper ->
            transferResult.value = TransferBean(
                transferUid, inputAmount, note,
                wrapper?.data, wrapper?.code, wrapper?.msg
            )
        }
    }
}
