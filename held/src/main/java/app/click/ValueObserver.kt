/*
 * Routes a LiveData change by kind. Kind 0 passes an ActivationCodeAccessBean to
 * PopRedemptionCode. Any other kind stores the string value as the DeviceChangeViewModel query
 * and, if the query is non-empty, launches fetchPage in the view model's scope.
 */
package app.click

import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.article.DeviceChangeViewModel
import app.article.fetchPage
import com.ld.comm.api.bean.wallet.ActivationCodeAccessBean
import com.ld.help.activity.ChangeDeviceActivity
import com.ld.mine.pop.PopRedemptionCode
import kotlinx.coroutines.launch

class ValueObserver(val target: Any, val kind: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> PopRedemptionCode.onActivationCodeAccess(
                target as PopRedemptionCode,
                value as ActivationCodeAccessBean
            )

            else -> {
                val activity = target as ChangeDeviceActivity
                (activity.mViewModel as DeviceChangeViewModel).query = value as String
                val viewModel = activity.mViewModel as DeviceChangeViewModel
                // An empty or null query is still stored, but no fetch is launched.
                if (!TextUtils.isEmpty(viewModel.query)) {
                    viewModel.viewModelScope.launch { viewModel.fetchPage() }
                }
            }
        }
    }
}
