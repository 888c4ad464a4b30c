/*
 * Routes clicks, by kind, across a set of unrelated screens. Some go straight to static handlers
 * of a popup or fragment. Others contact support, open a message's link, open the wallet, toggle
 * password visibility or confirm a scanned login. The target is cast to the type its kind expects,
 * so a mismatched pair throws.
 */
package app.dispatch

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import app.actions.DelayedEnableTask
import app.click2.ClickDebounceUtils
import app.core.CallbackFactory
import app.device3.FetchUpdateCoroutine
import app.log.ServiceLocator
import app.sync.preview.StandaloneSyncPreview
import app.util.AppLogger
import app.util.BusinessKit
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.AuthorizePhoneRsp
import com.ld.message.detail.MessageDetailsActivity
import com.ld.mine.activity.ScanLoginResultActivity
import com.ld.pay.ui.ReplenishmentFragment
import com.ld.share2.LDNormalVerifyFragment
import com.ld.web.ui.WebSupportActivity
import com.ld.obdeza.pop.PopIpProxyConfirmOrder
import com.ld.obdeza.pop.PopSortFilter
import com.brireria.cloudphonenet.ui.activity.RegisterActivity
import kotlinx.coroutines.launch
import login.LoginManager2

class ViewClickRouter(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> PopIpProxyConfirmOrder.onCancelClick(target as PopIpProxyConfirmOrder, view)
            1 -> PopSortFilter.handleNameAscClick(target as PopSortFilter, view)
            2 -> LDNormalVerifyFragment.onRefreshClick(target as LDNormalVerifyFragment, view)
            3 -> {
                val activity = target as WebSupportActivity
                // The view is disabled before support is contacted, and a DelayedEnableTask is
                // posted to the view to run 800 ms later.
                view.isEnabled = false
                view.postDelayed(DelayedEnableTask(view, 3), 800L)
                ServiceLocator.configServer.contactService(activity, activity.contactFrom)
            }
            4 -> (target as StandaloneSyncPreview).dismissPreview()
            5 -> LauncherArouterHelper.launcherIncrease(target as AuthorizePhoneRsp)
            6 -> {
                val activity = target as MessageDetailsActivity
                ClickDebounceUtils.disableBriefly(view)
                val messageType = activity.messageType
                // Type 20 only logs and leaves the screen open. Any other type follows its jump
                // link, with a null parameter sent as empty, and then closes the activity.
                if (messageType == 20) {
                    ServiceLocator.log("ignore message type click")
                } else {
                    val jumpParam = activity.jumpParam
                    BusinessKit.dispatchLink(messageType, jumpParam ?: "", 0, "", "") { CallbackFactory(3).invoke() }
                    activity.finish()
                }
            }
            7 -> {
                val fragment: DialogFragment = target as ReplenishmentFragment
                LauncherArouterHelper.launcherWallet()
                // The wallet is launched before the replenishment dialog is dismissed.
                fragment.dismiss()
            }
            8 -> {
                val activity = target as RegisterActivity
                val ivEye = activity.mBinding.ivEye
                val etPwd = activity.mBinding.etPwd
                // The tag holds the current visibility state: "1" shown, "0" hidden
                if (ivEye.tag == "1") {
                    ivEye.tag = "0"
                    ivEye.setImageResource(R.mipmap.ic_login_eye)
                    etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    ivEye.tag = "1"
                    ivEye.setImageResource(R.mipmap.ic_login_eye_open)
                    etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
            }
            else -> {
                val activity = target as ScanLoginResultActivity
                val scanResult = activity.skipKeyString
                // Without a scanned string the click does nothing, and no loading dialog appears.
                if (scanResult != null) {
                    activity.showLoadingDialog()
                    // The uuid is everything after the first "=", so "a=b=c" gives "b=c". With no
                    // "=", indexOf returns -1 and the whole string is kept.
                    val uuid = scanResult.substring(scanResult.indexOf("=") + 1)
                    AppLogger.debug("uuid = $uuid")
                    val mViewModel = activity.mViewModel
                    val uid = LoginManager2.getInstance().getUid()
                    val token = LoginManager2.getInstance().token
                    // The update runs in viewModelScope with the current uid and token, so it
                    // stops if that ViewModel is cleared.
                    mViewModel.viewModelScope.launch { FetchUpdateCoroutine(mViewModel, uuid, uid, token).run() }
                }
            }
        }
    }
}
