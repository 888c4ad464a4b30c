/*
 * Base view model for wallet screens whose model is a PayModel. It loads the user's balance and
 * the list of pay types in viewModelScope and posts each raw response to its own live data. The
 * balance field is not written here; a subclass such as TransferViewModel fills it from its own
 * balance request.
 */
package app.wallet3

import androidx.lifecycle.viewModelScope
import app.livedata.ApiLiveData
import app.pay2.PayModel
import app.pay2.queryBalance
import app.pay2.queryPayTypes
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.ApiMyBalanceBean
import com.ld.common.bean.ApiPayTypeList
import com.ld.network.entity.ApiResponse
import java.util.ArrayList
import kotlinx.coroutines.launch
import login.LoginManager2

open class WalletViewModel<V : PayModel> : BaseViewModel<V>() {
    val balanceData = ApiLiveData<ApiMyBalanceBean?>()
    val payTypeData =
        ApiLiveData<java.util.ArrayList<com.ld.common.bean.ApiPayTypeList>>()

    var balance: Float = 0.0f
    var payTypes: ArrayList<ApiPayTypeList>? = null

    fun loadBalance() {
        viewModelScope.launch {
            // Null when mModel is null; that null is still posted, so balanceData observers must
            // handle it.
            val result: ApiResponse<ApiMyBalanceBean?>? = mModel?.let {
                it.executeHttp(
                    block = {
                        it.queryBalance(
                            LoginManager2.getInstance().getUid(),
                            LoginManager2.getInstance().getToken()
                        ) as ApiResponse<ApiMyBalanceBean?>
                    }
                )
            }
            balanceData.value = result
        }
    }

    fun loadPayTypes() {
        viewModelScope.launch {
            val result: ApiResponse<ArrayList<ApiPayTypeList>>? =
                mModel?.let { it.executeHttp(block = { it.queryPayTypes() as ApiResponse<ArrayList<ApiPayTypeList>> }) }
            // As in loadBalance, a missing model posts null to payTypeData.
            payTypeData.value = result
        }
    }
}
