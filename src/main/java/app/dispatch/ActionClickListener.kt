/*
 * Runs one of eight click actions, chosen by behaviorKind, on a single listener, casting target to
 * the type that kind expects, so a target of the wrong type throws ClassCastException on click.
 * Kinds 0, 3, 5 and 6 hand the click to the target's own handlers, callback or view. Kind 1 opens
 * system settings, kind 2 toggles the camera torch under the camera manager's lock, and kind 4
 * checks input before asking for an SMS code. Any other value runs the device-list retry, which
 * logs and stops at each missing lookup.
 */
package app.dispatch

import android.content.Intent
import android.net.Uri
import android.view.View
import com.ld.common.R
import com.ld.obdeza.dialog.SecurityPasswordDialog
import com.ld.obdeza.fragment.HomeFragment
import com.ld.obdeza.fragment.SelectDeviceWithAreaFragment
import com.ld.obdeza.pop.PopIpProxyCountrySelector
import com.brireria.cloudphonenet.ui.activity.VerifyPhoneActivity
import com.brireria.cloudphonenet.ui.view.NewUpdateDialogFragment
import app.account.LoginViewModel
import app.camera.AutoFocusController
import app.devicelist.DeviceSelectViewModel
import app.shop.AdapterLazyFactory
import device.version.CardTypeMapper
import app.layoutbinding.VerifyCodeBinding
import app.state.LoadState
import app.log.ServiceLocator
import app.scan.CameraScreen
import ui.binding3.OverlayButtonBinding

/**
 * 按 behaviorKind 分发的点击处理。
 */
class ActionClickListener(val target: Any, val behaviorKind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (behaviorKind) {
            0 -> {
                PopIpProxyCountrySelector.onConfirmClick(target as PopIpProxyCountrySelector, v)
            }
            1 -> {
                // 打开本应用的系统详情设置页
                val dialog = target as NewUpdateDialogFragment
                // Skips the action while the dialog has no activity; the activity!! on the next
                // lines relies on this check.
                if (dialog.activity != null) {
                    val intent = Intent()
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    // A "package" scheme URI holding this app's package name makes the settings
                    // action show this app's own details page.
                    intent.data = Uri.fromParts("package", dialog.activity!!.packageName, null)
                    dialog.startActivity(intent)
                }
            }
            2 -> {
                // 切换闪光灯；若自动对焦在运行则先停止，切换后重新启动
                val screen = target as CameraScreen
                val manager = screen.cameraManager
                if (manager != null) {
                    // The wanted torch state is the opposite of the button's selected state, so a
                    // button that is not selected asks for the torch on.
                    val torch = !screen.flashlightView.isSelected
                    // Holds the manager's lock so that reading c and d, stopping autofocus and
                    // writing parameters form one step for any other code that locks the same
                    // manager.
                    synchronized(manager) {
                        val opened = manager.c
                        if (opened != null) {
                            val currentCamera = opened.camera
                            // Reads the real flash state: the modes "on" and "torch" count as lit,
                            // and a null camera or null parameters count as off.
                            val torchOn = if (currentCamera != null) {
                                val parameters = currentCamera.parameters
                                if (parameters != null) {
                                    val flashMode = parameters.flashMode
                                    "on" == flashMode || "torch" == flashMode
                                } else {
                                    false
                                }
                            } else {
                                false
                            }
                            // Acts only when the wanted and real states differ; for example,
                            // wanted true with mode "off" goes on, while wanted true with mode
                            // "torch" does nothing, not even the listener call.
                            if (torch != torchOn) {
                                val autoFocus = manager.d
                                // Records whether autofocus was running, because it is stopped and
                                // cleared before the flash change and must be rebuilt after it.
                                val restartFocus = autoFocus != null
                                if (autoFocus != null) {
                                    autoFocus.stop()
                                    manager.d = null
                                }
                                manager.m = torch
                                val configurator = manager.b
                                val camera = opened.camera
                                // The parameters are fetched, changed by setTorch and then
                                // assigned back to the camera.
                                val parameters = camera.parameters
                                configurator.setTorch(parameters, torch, false)
                                camera.parameters = parameters
                                if (restartFocus) {
                                    // The restart builds a new AutoFocusController for the current
                                    // camera and stores it in d before starting it.
                                    val restarted = AutoFocusController(manager.a, opened.camera)
                                    manager.d = restarted
                                    restarted.start()
                                }
                                // The listener k hears the new state only after the camera
                                // parameters have been written.
                                manager.k?.onTorchChanged(torch)
                            }
                        }
                    }
                }
            }
            3 -> {
                (target as OverlayButtonBinding).backgroundIcon.performClick()
            }
            // Moves focus to phoneInput first, then decides by the text in codeInput; blank text
            // shows the hint_input_phone toast.
            4 -> {
                val host = target as VerifyPhoneActivity
                (host.mBinding as VerifyCodeBinding).phoneInput.requestFocus()
                val text = (host.mBinding as VerifyCodeBinding).codeInput.text
                if (!text.isNullOrBlank()) {
                    // A null parse result shows tip_incorrect_phone and sends nothing.
                    val phoneNumber = host.countryCodeHelper.parseNumber()
                    if (phoneNumber == null) {
                        host.showToast(host.getString(R.string.tip_incorrect_phone))
                    } else {
                        // The loading dialog opens before sendSmsCode, which gets the codeInput
                        // text and the parsed country code.
                        host.showLoadingDialog("")
                        (host.mViewModel as LoginViewModel).sendSmsCode(
                            (host.mBinding as VerifyCodeBinding).codeInput.text.toString(),
                            phoneNumber.countryCode.toString()
                        )
                    }
                } else {
                    host.showToast(host.getString(R.string.hint_input_phone))
                }
            }
            5 -> {
                val dialog = target as SecurityPasswordDialog
                dialog.confirmCallback?.invoke()
            }
            6 -> {
                val fragment = target as HomeFragment
                fragment.onClick(v)
            }
            else -> {
                // With versionMissing set, the click only calls requestPriceOrder(true) and skips
                // the retry checks below.
                val retry = target as SelectDeviceWithAreaFragment
                if (retry.versionMissing) {
                    retry.requestPriceOrder(true)
                    return
                }

                // Looks up the area info for the current mainType in the area-type map; a missing
                // map or entry ends the click with an error log.
                val areaInfo = retry.viewModel.getAreaTypes().value?.get(retry.mainType)
                if (areaInfo == null) {
                    ServiceLocator.logErrorMessage("retry click: area is null")
                    return
                }

                // runCatching turns an exception from typeMappingMain into null, so a failed
                // mapping and a null mapping both log the same error and return.
                val mt = runCatching {
                    ServiceLocator.getStrategyCompatServer().typeMappingMain(retry.mainType)
                }.getOrNull()
                if (mt == null) {
                    ServiceLocator.logErrorMessage("retry click: main type is null, cur:${retry.mainType}")
                    return
                }
                // The OS version is looked up by a key built from mainType and areaInfo.
                val areaKey = DeviceSelectViewModel.areaKey(retry.mainType, areaInfo)
                val version = retry.viewModel.getOsVersions().value?.get(areaKey)
                if (version == null) {
                    ServiceLocator.logErrorMessage("retry click: version is null")
                    return
                }
                // AdapterLazyFactory(7) is passed as the fallback when the card type cannot be
                // mapped.
                val cardKey = CardTypeMapper.mapCardTypeOrFallback(mt, areaInfo, version) { AdapterLazyFactory(7).invoke() as Int }
                // 仅在加载失败或有待刷新标记时才重试
                if (retry.viewModel.getLoadState(cardKey) != LoadState.Fail &&
                    !retry.viewModel.pendingRefresh.get(cardKey, false)
                ) {
                    // A card that is neither failed nor marked for refresh is left as it is, and
                    // the log records its current state.
                    ServiceLocator.logInfo(
                        "retry click ignored: key=$cardKey, status=${retry.viewModel.getLoadState(cardKey)}"
                    )
                    return
                }
                ServiceLocator.logInfo("select device retry: key=$cardKey")
                // Reloads the devices with the same mainType, areaInfo and version that produced
                // cardKey.
                retry.viewModel.loadDevices(retry.mainType, areaInfo, version, false, true)
            }
        }
    }
}
