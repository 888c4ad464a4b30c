/*
 * Serves as a no-argument callback whose branch is picked by the method number given at
 * construction, and each branch casts target to the type it expects. Three branches return a
 * value: a configured loading popup, the cast target itself or a tab type. The others run side
 * effects and return Unit, such as setting a comment load state, stopping capture, launching email
 * registration, showing a throttled dialog or cancelling a loading dialog. ResultDispatcher
 * depends on method 7 reaching the last branch.
 */
package app.dispatch2

import android.os.Build
import app.article.ArticleViewModel
import app.log.ServiceLocator
import app.state.LoadState
import app.util.ChannelConfig
import app.util.LocaleUtils
import app.util.getTabArgument
import com.blankj.utilcode.util.DeviceUtils
import com.ld.cloudsdk.capture.VirtualAudioRecorder
import com.ld.cloudsdk.capture.VirtualCamera
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.TabBean
import com.ld.obdeza.dialog.YunLeftDiUIDialog
import com.ld.obdeza.dialog.YunTestingDialog
import com.ld.obdeza.fragment.CustomMachineFragment
import com.ld.obdeza.fragment.UploadApkFragment
import com.ld.obdeza.sync.SyncOperationPreviewEventController
import com.brireria.cloudphonenet.R
import com.brireria.cloudphonenet.ui.activity.LoginMobileActivity
import com.brireria.cloudphonenet.ui.recall.RecallActivity
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.LoadingPopupView
import kotlin.time.AbstractLongTimeSource

/**
 * Method numbers 0 to 6 have their own branches; any other number casts target to
 * UploadApkFragment.
 */
class ThunkInvoker(val target: Any?, val method: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (method) {
            // RecallActivity loading popup
            0 -> {
                val activity = target as RecallActivity
                // Every popup option is set explicitly and then attached to the view; the popup is
                // returned without being shown, so the caller decides when to show it.
                val info = PopupInfo()
                info.isDismissOnBackPressed = true
                info.isDismissOnTouchOutside = true
                info.autoDismiss = true
                info.hasShadowBg = true
                info.atView = null
                info.touchPoint = null
                info.borderRadius = 15.0f
                info.hasBlurBg = false
                info.isMoveUpToKeyboard = true
                info.isRequestFocus = true
                info.maxWidth = 0
                info.autoFocusEditText = true
                info.hasNavigationBar = true
                info.enableDrag = true
                info.isDestroyOnDismiss = false
                info.keepScreenOn = false
                info.shadowBgColor = 0
                val view: BasePopupView = LoadingPopupView(activity, 0).setTitle(null)
                    .setStyle(LoadingPopupView.Style.Spinner)
                view.popupInfo = info
                view
            }
            // comment 加载空 → End or Fail
            1 -> {
                val vm = target as ArticleViewModel
                ServiceLocator.logWithTag(null, "comment load empty")
                // An empty comment page becomes End when the pagination has reached its end, and
                // Fail otherwise.
                vm.loadStateLiveData.value = if (vm.pagination.isEnd) LoadState.End else LoadState.Fail
                Unit
            }
            // stop capture and hide the master preview
            2 -> {
                val controller = target as SyncOperationPreviewEventController
                // Both capture sources are stopped and recordingActive is cleared in every case;
                // only an active controller then goes on to hide the preview, re-register
                // listeners and show its dialog.
                VirtualAudioRecorder.getInstance().stop()
                VirtualCamera.getInstance().stop()
                controller.recordingActive = false
                if (!controller.isActive()) {
                    Unit
                } else {
                    // The callback is held by reference and may already be gone, in which case the
                    // visibility call is skipped but the next two steps still run.
                    controller.callbackRef.get()?.onMasterPreviewVisibilityChanged(false)
                    controller.registerListeners()
                    controller.showCallbackDialog()
                    Unit
                }
            }
            3 -> target as AbstractLongTimeSource // kotlin.time's own lazy zero reading; the library runs it itself
            // LoginMobileActivity 邮箱注册
            4 -> {
                val activity = target as LoginMobileActivity
                val mLanguageType = LocaleUtils.getLocaleCode(activity)
                // The link is the configured email registration base followed by appId, channel
                // ids, device id, login source, language, manufacturer and model as query
                // parameters, in that order.
                val sb = StringBuilder()
                sb.append(ServiceLocator.configServer.obtainEmailRegLink())
                sb.append("?appId=")
                sb.append(8889)
                sb.append("&mainChannelId=")
                sb.append(ChannelConfig.getChannelInfo().mainChannel)
                sb.append("&subChannelId=")
                sb.append(ChannelConfig.getChannelInfo().subChannel)
                sb.append("&mid=")
                sb.append(DeviceUtils.getUniqueDeviceId())
                sb.append("&loginSource=")
                sb.append("android")
                sb.append("&language=")
                sb.append(mLanguageType)
                sb.append("&phoneBrand=")
                sb.append(Build.MANUFACTURER)
                sb.append("&phoneModel=")
                sb.append(DeviceUtils.getModel())
                ServiceLocator.logBusiness("EmailReg", "launch email reg url=$sb")
                // The finished link is logged above and then passed with the localized title to
                // the email login launcher.
                LauncherArouterHelper.launchEmailLogin(
                    activity,
                    activity.getString(R.string.register_email),
                    sb.toString()
                )
                Unit
            }
            // open the testing dialog at most once per 500 ms
            5 -> {
                val f = target as YunLeftDiUIDialog
                val mFragmentManager = f.parentFragmentManager
                // The timestamp is static, so the throttle covers every instance of the dialog.
                // With a last show at 1000 ms, a tap at 1400 ms does nothing, and a tap at 1501 ms
                // shows the dialog and records 1501 as the new time.
                if (System.currentTimeMillis() - YunTestingDialog.lastShowTime > 500L) {
                    YunTestingDialog.lastShowTime = System.currentTimeMillis()
                    YunTestingDialog().show(mFragmentManager)
                }
                Unit
            }
            // CustomMachineFragment tab type, -200 without a tab argument
            6 -> {
                val fragment = target as CustomMachineFragment
                val bean = fragment.getTabArgument(fragment.arguments) as TabBean?
                bean?.type ?: -200
            }
            // UploadApkFragment cancelLoadingDialog
            else -> {
                (target as UploadApkFragment).cancelLoadingDialog()
                Unit
            }
        }
    }
}
