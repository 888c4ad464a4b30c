package app.wallet3

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel2
import app.log.ServiceLocator
import app.util.ResponseMapper
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.wallet.MyBalanceBean
import com.ld.pay.entity.TransferBean
import java.math.BigDecimal
import kotlinx.coroutines.launch
import login.LoginManager2
import observable.ObservableValue

class BalanceTransferViewModel : BaseViewModel2() {
    /**
     * Holds the latest transfer outcome and is set by transferResultCoroutine.
     */
    val transferResult = ObservableValue<TransferBean>()
    val statusResult = ObservableValue<LDResultWrapper<Int>>()
    var balance: MyBalanceBean? = null

    /**
     * Confirms the transfer order of [transferBean] with the trade password; the outcome, failures
     * included, reaches statusResult through ConfirmTransferResultHandler.
     */
    fun confirmTransfer(transferBean: TransferBean, password: String) {
        viewModelScope.launch {
            val result: Result<Any?> = runCatching {
                ServiceLocator.getApiProvider().obtainWalletApi().confirmTransferOrder(
                    LoginManager2.instance.uid,
                    LoginManager2.instance.token,
                    transferBean.getSafeTransferOrderId().toString(),
                    password
                )
            }
            ConfirmTransferResultHandler(this@BalanceTransferViewModel)(result)
        }
    }

    /**
     * Creates a transfer of [amount] (in cents) to [payeeId]; the outcome, failures included,
     * reaches transferResult as a TransferBean carrying the server's order id, code and message.
     */
    fun sendTransfer(payeeId: String, amount: BigDecimal, remarks: String) {
        viewModelScope.launch {
            val result: Result<Any?> = runCatching {
                ServiceLocator.getApiProvider().obtainWalletApi().createTransferOrder(
                    LoginManager2.instance.uid,
                    LoginManager2.instance.token,
                    payeeId,
                    amount.stripTrailingZeros().toPlainString(),
                    remarks
                )
            }
            ServiceLocator.logBusiness("transfer create base resp:${result.getOrNull()}")
            val wrapper = ResponseMapper.toWrapperDefault<Int>(result)
            transferResult.value = TransferBean(payeeId, amount, remarks, wrapper?.data, wrapper?.code, wrapper?.msg)
        }
    }
}
