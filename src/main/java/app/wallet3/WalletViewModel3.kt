package app.wallet3

import app.base.BaseViewModel2
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.wallet.MyBalanceBean
import com.ld.pay.entity.TransferBean
import observable.ObservableValue

class WalletViewModel3 : BaseViewModel2() {
    /**
     * Holds the latest transfer outcome and is set by transferResultCoroutine.
     */
    val transferResult = ObservableValue<TransferBean>()
    val statusResult = ObservableValue<LDResultWrapper<Int>>()
    var balance: MyBalanceBean? = null
}
