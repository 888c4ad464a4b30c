/*
 * Routes one click to one of five screen actions picked by the id given at construction, and each
 * branch casts target to the activity it expects, so a mismatched id and activity throws
 * ClassCastException. Ids 0 to 3 have their own branches and any other id falls to the password
 * reset branch. The branches read and write state held by the activity or its view model, such as
 * the wishlist submitting flag or the wallet's pendingRecharge flag, to turn away repeated taps.
 * Work that outlives the click is passed on: the wish save is launched in the view model's scope
 * and proxy detection is started through the view model.
 */
package app.dispatch2

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.click2.ClickDebounceUtils
import app.coroutine.launchCatching
import app.devicelist.CustomWishSaveLambda
import app.devicelist.SaveDeviceWishCoroutine
import app.log.ServiceLocator
import app.pay3.UsdtPayAction
import com.ld.comm.api.bean.device.CustomDeviceWishSaveReq
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.PayChannel
import com.ld.common.ui.SelectDialog
import com.ld.mine.activity.PasswordManagementActivity
import com.ld.pay.ui.WalletActivity
import com.ld.obdeza.activity.CustomMachineWishlistActivity
import com.ld.obdeza.activity.IpProxyAddActivity
import com.brireria.cloudphonenet.ui.recall.RecallActivity
import login.LoginManager2

/**
 * One instance binds one activity to one branch; the clicked view is used only in branch 0, where
 * it goes to the debounce helper.
 */
class ClickDispatcher(val target: AppCompatActivity, val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            // RecallActivity close → disableBriefly(v)
            0 -> {
                val activity = target as RecallActivity
                ClickDebounceUtils.disableBriefly(v)
                activity.finish()
            }
            // CustomMachineWishlistActivity 提交
            1 -> {
                val activity = target as CustomMachineWishlistActivity
                val vm = activity.getViewModel()
                val binding = activity.binding
                // The game name is read again from the search field on every submit, and a null
                // text becomes an empty string, which the blank check below rejects.
                vm.gameName = binding.searchInput.text?.toString().orEmpty()
                // The checks run in the order game name, server id, series, so only the first
                // missing field is reported; an empty name with an empty server shows only the
                // game hint.
                when {
                    vm.gameName.isBlank() ->
                        activity.showToastRes(R.string.custom_wishlist_game_hint)
                    vm.wishDeviceId.isBlank() ->
                        activity.showToastRes(R.string.custom_wishlist_server)
                    vm.wishContent.isBlank() ->
                        activity.showToastRes(R.string.custom_wishlist_device_series)
                    else -> {
                        ServiceLocator.logBusiness(
                            "CustomWishlist",
                            "submit game=${vm.gameName} server=${vm.wishDeviceId} series=${vm.wishContent}",
                        )
                        // The atomic flag lets one submission through: a tap while it is already
                        // true logs a warning and returns without launching, and nothing in this
                        // branch sets it back to false.
                        if (!vm.submitting.compareAndSet(false, true)) {
                            ServiceLocator.logWarn("custom-device-wish submit duplicated, ignore")
                            return
                        }
                        val req = CustomDeviceWishSaveReq(
                            vm.gameName,
                            vm.wishDeviceId,
                            vm.wishContent,
                        )
                        // The uid and token are both null when the login manager has no
                        // credentials, so the save coroutine gets either both or neither.
                        val loginMgr = LoginManager2.getInstance()
                        // The save is launched in the view model's scope, and its completion
                        // callback is built from the same view model.
                        launchCatching(
                            scope = vm.viewModelScope,
                            block = SaveDeviceWishCoroutine(
                                request = req,
                                uid = if (loginMgr.hasCredentials()) loginMgr.getUid() else null,
                                token = if (loginMgr.hasCredentials()) loginMgr.getToken() else null,
                            )::invoke,
                            onCompleted = CustomWishSaveLambda(vm)::invoke,
                        )
                    }
                }
            }
            // IpProxyAddActivity 添加 IP 代理
            2 -> {
                val activity = target as IpProxyAddActivity
                // An incomplete form only shows a toast; no flag is set and no popup is shown.
                if (!(activity.getViewModel().isInputComplete())) {
                    val mCheckFormatTip = activity.getString(R.string.ip_proxy_please_fill_complete_info)
                    activity.showToast(mCheckFormatTip)
                } else {
                    // The pending flag and the loading popup are set before detectProxy is called,
                    // so both are already in place when detection reports back.
                    activity.proxyCheckPending = true
                    activity.loadingPopup.show()
                    activity.getViewModel().detectProxy()
                }
            }
            // WalletActivity pay with the selected channel; USDT channels ask for confirmation first
            3 -> {
                val activity = target as WalletActivity
                val vm = activity.mViewModel

                // Takes the first channel marked as selected; if none is, selectedChannel stays
                // null and goes straight to startPay.
                var selectedChannel: PayChannel? = null
                for (channel in vm.payChannelList) {
                    if (channel.isSelect) {
                        selectedChannel = channel
                        break
                    }
                }
                if (selectedChannel != null) {
                    val code = selectedChannel.payChannelCode
                    val name = selectedChannel.name
                    val typ = selectedChannel.payChannelType
                    // A channel counts as USDT when its code equals walletAppId, or its name or
                    // type contains "USDT"; a channel named "Pay USDT" matches by name whatever
                    // its code. The null-or-empty checks mean an empty code never matches, even
                    // against an empty walletAppId.
                    val isUsdt = (!code.isNullOrEmpty() && code == activity.walletAppId) ||
                        (!name.isNullOrEmpty() && name.contains("USDT")) ||
                        (!typ.isNullOrEmpty() && typ.contains("USDT"))
                    if (isUsdt) {
                        // if the confirmation dialog cannot be shown, pay right away
                        val usdtPayAction = UsdtPayAction(activity, selectedChannel)
                        // While a confirmation dialog is pending, further taps return here; the
                        // dialog's dismiss listener clears the flag.
                        if (activity.pendingRecharge) return
                        activity.pendingRecharge = true
                        val dialog = SelectDialog(true, true)
                        dialog.title = activity.getString(R.string.usdt_pay_confirm_title)
                        dialog.content = activity.getString(R.string.usdt_pay_confirm_content)
                        dialog.leftText = activity.getString(R.string.cancel)
                        dialog.rightText = activity.getString(R.string.continue_to_pay)
                        dialog.dismissListener = SelectDialog.SelectDialogDismissListener { activity.pendingRecharge = false }
                        // Only the right button starts the payment.
                        dialog.rightClickListener = View.OnClickListener { usdtPayAction.invoke() }
                        val result = runCatching {
                            dialog.show(activity.supportFragmentManager, "wallet_usdt_pay_confirm")
                        }
                        if (result.isFailure) {
                            activity.pendingRecharge = false
                            usdtPayAction.invoke()
                        }
                        // Returning here means a USDT channel never reaches startPay from this
                        // branch; only non-USDT channels and a null selection do.
                        return
                    }
                }
                activity.startPay(selectedChannel)
            }
            // PasswordManagementActivity 重置密码: login type 6 verifies the phone, others change by e-mail
            else -> {
                val activity = target as PasswordManagementActivity
                val loginType = LoginManager2.getInstance().loginType
                if (loginType == 6) {
                    LauncherArouterHelper.launchVerifyPhone(3)
                } else {
                    LauncherArouterHelper.launchEmailChangePwd(activity)
                }
            }
        }
    }
}
