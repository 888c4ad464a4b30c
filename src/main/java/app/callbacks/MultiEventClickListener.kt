/*
 * Routes a click to a screen action chosen by kind, casting target to the type that case expects.
 * Any unlisted kind treats target as WalletActivity and forwards the click to its add-device icon.
 */
package app.callbacks

import android.graphics.Color
import android.view.View
import androidx.lifecycle.viewModelScope
import app.callback.PopupBuilderFunction
import app.click2.ClickDebounceUtils
import app.device3.AccountViewModel
import app.device3.LogoutRequestCoroutine
import app.dispatch.LiveDataCallback
import com.ld.mine.fragment.AccountLogoutFragment3
import com.ld.pay.ui.WalletActivity
import com.ld.web.ui.WebActivity
import com.ld.obdeza.activity.CustomMachineWishlistActivity
import com.ld.obdeza.activity.IpProxyAddActivity
import com.ld.obdeza.activity.SelectDeviceNewActivity
import com.ld.obdeza.activity.ShareResultActivity
import com.ld.obdeza.pop.PopSelectProxy
import kotlinx.coroutines.launch

/**
 * Consolidated click listeners, selected by [kind].
 */
class MultiEventClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Debounces, then launches the logout request in the view model's scope, so it is
            // cancelled when the view model is cleared rather than with the fragment.
            0 -> { with(target as AccountLogoutFragment3) { ClickDebounceUtils.disableBriefly(v); val accountViewModel = viewModel as AccountViewModel; accountViewModel.viewModelScope.launch { LogoutRequestCoroutine(accountViewModel).run() }; Unit } }
            1 -> with(target as WebActivity) { onBackPressed() }
            2 -> with(target as CustomMachineWishlistActivity) { finish() }
            // Colors the protocol field border orange and opens the protocol picker, preselecting
            // the current text only when it is non-empty. Selection and dismissal go to other
            // kind-selected helpers.
            3 -> with(target as IpProxyAddActivity) { binding.rllProxyProtocolInput.helper.setBorderColorNormal(Color.parseColor("#FFB83D")); PopSelectProxy.show(this, PopSelectProxy.SelectType.PROXY_PROTOCOL, { LiveDataCallback(this, 2)(it) }, binding.tvProxyProtocolValue.text?.toString()?.takeIf { it.isNotEmpty() }, onDismiss = { PopupBuilderFunction(this, 3)() }) }
            // Inverts backButton.isSelected to get the new select-all state; for example,
            // unselected leads to all items selected. It applies that state to every item of the
            // current page's fragment, then refreshes the list and its count, with a 500 ms
            // debounce.
            4 -> with(target as SelectDeviceNewActivity) { ClickDebounceUtils.disableFor(v, 500); val target_ = !(binding.backButton.isSelected); updateSelectAll(target_); viewPagerAdapter.fragments.get(currentPage)?.let { it.adapter.data.forEach { item -> item.isSelected = target_ }; it.adapter.notifyDataSetChanged(); it.notifySelectCount() } }
            5 -> with(target as ShareResultActivity) { onBackPressed() }
            else -> with(target as WalletActivity) { mBinding.ivAddDevice.performClick() }
        }
    }
}
