/*
 * Supplies zero-argument callbacks chosen by kind, each casting target to its expected type. Some
 * cases return values: an operation mode, a pixel size, a lazy value or a retry view. Others run
 * actions and return Unit: stopping the virtual camera, opening a web tutorial or the cloud disk,
 * dismissing a dialog, or closing a screen.
 */
package app.callbacks

import android.view.LayoutInflater
import android.view.View
import app.callback.ActivityActionFunction
import app.dispatch.ActionClickListener
import locale.LocaleHelper
import app.log.ServiceLocator
import app.sync.preview.StandaloneSyncPreview
import com.ld.cloudsdk.capture.VirtualCamera
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.help.adapter.NewCardTypeAdapter
import com.ld.mine.fragment.MineFragment
import com.ld.pay.ui.pop.PopSecurityInput
import com.ld.obdeza.R
import com.ld.obdeza.activity.IpProxyBatchOperationActivity
import com.ld.obdeza.activity.IpProxyListActivity
import com.ld.obdeza.activity.ObdeZaControlActivity
import com.ld.obdeza.bean.OperationMode
import com.ld.obdeza.dialog.YunLeftDIUILandDialog
import com.ld.obdeza.dialog.YunLeftDialog
import com.ld.obdeza.fragment.SelectDeviceWithAreaFragment
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Consolidated function(0) thunks, selected by [kind].
 */
class MultiViewFunction0(
    val target: Any,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> with(target as MineFragment) { MineFragment.showGooglePlayOpenFailed(this) }
        // Stops the shared VirtualCamera only while the preview is active.
        1 -> with(target as StandaloneSyncPreview) { if (isActive) { VirtualCamera.getInstance().stop() }; Unit }
        // Falls back to BIND when the intent has no operation_mode extra or the extra is not an
        // OperationMode.
        2 -> with(target as IpProxyBatchOperationActivity) { intent.getSerializableExtra("operation_mode") as? OperationMode ?: OperationMode.BIND }
        // Chooses the first tutorial page when the current locale's language is zh and the other
        // page otherwise, logs the choice, then opens it in the web launcher.
        3 -> with(target as IpProxyListActivity) { val url = if (LocaleHelper.getCurrentLocale().language == "zh") "https://www.vendor.example/ch/blog/102063" else "https://www.vendor.example/blog/102064"; ServiceLocator.logBusinessWithTag("IpProxyList", "查看IP代理教程: $url"); LauncherArouterHelper.launchWeb(getString(com.ld.common.R.string.ip_proxy_tutorial_title), url); Unit }
        4 -> with(target as ObdeZaControlActivity) { finish(); Unit }
        5 -> with(target as NewCardTypeAdapter) { AutoSizeUtils.dp2px(context, 1f) }
        6 -> PopSecurityInput.createLazyValue(target as PopSecurityInput)
        7 -> with(target as YunLeftDIUILandDialog) { dismissWith(ActivityActionFunction(this, 6)); Unit }
        // With no current device, the safe call yields null and toString passes the string "null".
        8 -> with(target as YunLeftDialog) { LauncherArouterHelper.launcherCloudDiskWithDevice(currentDevice()?.deviceId.toString()); Unit }
        else -> with(target as SelectDeviceWithAreaFragment) { LayoutInflater.from(context).inflate(R.layout.item_buy_prices_retry, binding.itemList, false).also { it.findViewById<View>(R.id.retry_button)!!.setOnClickListener(ActionClickListener(this, 7)) } }
    }
}
