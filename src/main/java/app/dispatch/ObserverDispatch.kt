/*
 * Reacts to each emitted value by kind, casting both target and the value to what that kind
 * expects. Kind 1 logs the event and launches a banner price update in the activity's
 * lifecycleScope. Kind 2 shows a toast at most once per AtomicBoolean. Any other kind clears the
 * authorize-phone filter and reloads the list.
 */
package app.dispatch

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.pay.ui.WalletActivity
import com.ld.obdeza.fragment.AuthorizePhoneListFragment
import com.ld.obdeza.pop.PopSubsConfirmOrder
import app.devicelist.AuthorizePhoneViewModel
import app.devicelist.PhoneSearchLoader
import app.globals.ToastUtils2
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import app.log.RewardReceiveEvent
import app.log.ServiceLocator

class ObserverDispatch(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                PopSubsConfirmOrder.onOrderResult(target as PopSubsConfirmOrder, t as LDResultWrapper<*>)
            }
            1 -> {
                val activity = target as WalletActivity
                // The sticky state starts empty: nothing was received yet.
                val event = t as RewardReceiveEvent? ?: return
                // The log line is written only for non-null events, after the early return above.
                ServiceLocator.log(null, "flow-event call:$event <<<<<<")
                activity.lifecycleScope.launch {
                    WalletActivity.BannerPriceUpdater(event, activity)
                }
            }
            2 -> {
                // 只在首次回调且结果为成功时提示。
                val hasClicked = target as AtomicBoolean
                val success = t as Boolean
                // compareAndSet runs first, so the first value claims the flag even when it is
                // false. A later true then shows nothing.
                if (hasClicked.compareAndSet(false, true) && success) {
                    ToastUtils2.showToast("Successfully completed")
                }
            }
            else -> {
                val viewModel = (target as AuthorizePhoneListFragment).mViewModel as AuthorizePhoneViewModel
                // 清空搜索词后重新加载列表。
                viewModel.filterText = ""
                // The reload runs in viewModelScope, so it is cancelled when the view model is
                // cleared rather than with the fragment's view.
                viewModel.viewModelScope.launch {
                    PhoneSearchLoader("", viewModel).load()
                }
            }
        }
    }
}
