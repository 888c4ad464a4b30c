/*
 * Shows the account and app settings screen: it reads saved preferences from KeyValueStore into
 * switches and labels, and attaches a separate click or check listener to each row. initView loads
 * the stored values and sets up the report-log button. That button and a WorkManager observer
 * share one AtomicBoolean that controls whether the button can be used again. initViewObservable
 * adds the remaining listeners and watches the view model's update info. onResume decides on each
 * visit whether the password-manager red point is shown, and refreshes the lock-screen label.
 */
package com.ld.mine.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.work.WorkManager
import app.callbacks.ActionDispatcher
import app.click2.ClickDebounceUtils
import app.listener.LifecycleClickListener
import app.listener.ClickDispatcherB9
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.R
import com.ld.common.bean.LoginBean
import com.ld.common.server.IConfigServer
import com.ld.common.server.IBrireRiaSdkServer
import com.ld.common.server.ILoginServer
import com.ld.share2.MultiClickListener
import com.ld.obdeza.view.ViewClickListener
import app.config.KeyValueStore
import com.ld.mine.databinding.ActSettingBinding
import app.dispatch.ActionClickRouter2
import app.dispatch.ClickDispatcher3
import app.dispatch.ClickDispatcher4
import app.dispatch.ClickDispatcher6
import app.dispatch.ClickRouter
import app.dispatch.ObserverDispatch
import app.dispatch.SettingClickListener
import app.dispatch.ViewClickDispatcher2
import ext.getStringFromRes
import views.hideView
import views.showView
import app.factory2.ClickDispatcherF
import app.factory2.ClickDispatcherC
import app.globals.ToastUtils2
import java.util.concurrent.atomic.AtomicBoolean
import app.mine.listener.AccountLogoutClickListener
import app.mine.listener.AccountManagerClickListener
import app.mine.listener.AsyncClickListener
import app.mine.listener.BetaFullscreenCheckListener
import app.mine.listener.SilenceSwitchListener
import app.log.ServiceLocator
import login.LoginManager2
import app.trace.TraceTracker
import upload.CompletionChecker
import upload.UploadManager
import app.util.TransferListUtils
import app.device3.UpdateViewModel

/**
 * The view model and binding types are fixed by the base class, and the binding is inflated
 * through ActSettingBinding::inflate.
 */
class SettingActivity : ViewBindingActivity<UpdateViewModel, ActSettingBinding>(ActSettingBinding::inflate) {
    companion object {
        //默认下标
        const val DEFAULT_INDEX = 0
    }

    /**
     * The top bar is handed to the base class as the view that immersive status-bar handling
     * adjusts.
     */
    override fun getImmersionTitleBar(): View = mBinding.topBar

    override fun initData() {
    }


    /**
     * Fills every control from stored state before listeners react to it, so the screen opens
     * showing the saved settings.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.topBar.setTitle(getString(R.string.setting))
        mBinding.topBar.addLeftBackImageButton().setOnClickListener(ViewClickListener(this, 6))
        LoginManager2.getInstance()
        // The switch shows sound, so it is the inverse of the saved silence flag: a stored true
        // leaves switchSound unchecked.
        val isOpen = KeyValueStore.getInstance().getBoolean("key_is_silence", false)
        mBinding.switchSound.isChecked = !isOpen

        // Only a stored value of 2 shows the HD label; any other value, including the default,
        // shows the normal label.
        val streamQuality = KeyValueStore.getInstance().getInt(1, "key_preview_quality")
        mBinding.tvPreviewQuantity.text = if (streamQuality == 2) {
            getString(R.string.quality_type_hd)
        } else {
            getString(R.string.quality_type_normal)
        }
        val wifiFloat = KeyValueStore.getInstance().getBoolean("key_wifi_float", true)
        mBinding.switchFloatSwitch.isChecked = wifiFloat
        val inputEvent = KeyValueStore.getInstance().getBoolean("key_input_type", true)
        mBinding.switchInputSwitch.isChecked = inputEvent
        // Passing null makes the method read the saved screen size instead of using a new value.
        refreshScreenSizeState(null)
        val showVmFloatingBubble = KeyValueStore.getInstance().getBoolean("key_cloud_device_menu", false)
        mBinding.switchCloudDeviceMenu.isChecked = showVmFloatingBubble

        mBinding.switchNewLine.isChecked = ServiceLocator.getConfigServer().isTcpConnect
        mBinding.rlLocalLd.setOnClickListener(ClickDispatcher6(this, 9))
        mBinding.rlDeleteAccount.setOnClickListener(AccountLogoutClickListener())
        mBinding.rlAccountManager.setOnClickListener(AccountManagerClickListener())
        // One flag is shared by the report-log click listener and the upload observer below. It
        // lets them hand the button's usable state back and forth across separate clicks.
        val canClick = AtomicBoolean(true)
        mBinding.rlReportLog.setOnClickListener(AsyncClickListener(this, canClick))

        // Follow the upload work state to re-enable the report button
        UploadManager.instance?.let { uploadManager ->
            val observer = ObserverDispatch(canClick, 2)
            // The observer is bound to this activity's lifecycle, so updates stop when the screen
            // is destroyed. If UploadManager.instance is null, no observer is added.
            WorkManager.getInstance(this).getWorkInfosByTagLiveData(uploadManager.tag)
                .observe(this, CompletionChecker(observer)::invoke)
        }

        mBinding.clSetScreenLock.setOnClickListener(app.dispatch.ViewClickListener(this, 6))
        mBinding.rlNewLine.setOnClickListener(SettingClickListener(this, 2))
    }

    /**
     * Runs from the report-log click. It updates the OBS parameters, briefly disables the tapped
     * view, sets the shared flag to false, starts the upload and tells the user to wait. The flag
     * stays false until the work-info observer sets it again.
     */
    suspend fun updateObsParamsAction(it: View, canClick: AtomicBoolean) {
        val server = ServiceLocator.getService(IBrireRiaSdkServer::class.java) as IBrireRiaSdkServer
        server.updateObsParams()
        ClickDebounceUtils.disableBriefly(it)
        canClick.set(false)
        UploadManager.instance?.upload(applicationContext)
        ToastUtils2.showToast("It's being processed. Please wait.")
    }

    /**
     * Attaches the remaining row listeners and starts observing updateInfo. Its updates are
     * delivered only while the activity is at least started.
     */
    override fun initViewObservable() {
        mBinding.rlModifyPwd.setOnClickListener(ClickDispatcher3(this, 9))

        mBinding.switchSound.setOnCheckedChangeListener(SilenceSwitchListener())

        mBinding.rlPreviewQuality.setOnClickListener(ClickDispatcherB9(this, 8))
        mBinding.rlFloatSwitch.setOnClickListener(ClickDispatcherC(this, 6))
        mBinding.rlDeviceScreenSize.setOnClickListener(ActionClickRouter2(this, 7))
        mBinding.rlInputSwitch.setOnClickListener(ClickDispatcher4(this, 7))

        mBinding.rlCloudDeviceMenu.setOnClickListener(ClickDispatcherF(this, 10))
        mViewModel.updateInfo.observe(this, Observer(ActionDispatcher(this, 6)::invoke))
        mBinding.rlCleanCache.setOnClickListener(ClickRouter(this, 9))

        mBinding.rlUpdate.setOnClickListener(MultiClickListener(this, 7))

        mBinding.rlAboutLd.setOnClickListener(ViewClickDispatcher2(this, 2))

        mBinding.rlExitLogin.setOnClickListener(LifecycleClickListener(this, 8))
        // 开启宽松全屏
        var isBetaFullscreen = KeyValueStore.getInstance().getBoolean("key_beta_fullscreen", false)
        mBinding.switchScreenBeta.isChecked = isBetaFullscreen
        mBinding.switchScreenBeta.setOnCheckedChangeListener(BetaFullscreenCheckListener())
    }


    /**
     * A non-null argument replaces the stored value. For example, 1 checks the switch, while 2, or
     * a stored 0, unchecks it.
     */
    fun refreshScreenSizeState(streamSize: Int?) {
        val size = streamSize ?: KeyValueStore.getInstance().getInt(1, "key_device_screen_size")
        mBinding.switchScreen.isChecked = (size == 1)
    }

    /**
     * The result is only logged with its request code; no request code is acted on here.
     */
    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        ServiceLocator.logWithTag(
            null,
            "setting activity result-> $requestCode"
        )
    }

    override fun onResume() {
        super.onResume()
        TraceTracker.trackPageLeave("settings_page")

        // The key includes the current uid, so each account keeps its own "guide already handled"
        // flag.
        val guideKey = LoginManager2.getInstance().getUid() + "_third_account_bind_email"
        val isShowBindEmailGuideUi = KeyValueStore.getInstance().getBoolean(guideKey, false)
        // The red point appears only for a third-party login with no bound email. In any other
        // case the flag is saved as true, so later resumes skip this check entirely.
        if (!isShowBindEmailGuideUi) {
            val bindEmailAfterThirdAccountLoginServer = ServiceLocator.getService(ILoginServer::class.java) as ILoginServer
            val isThirdLoginType = bindEmailAfterThirdAccountLoginServer.isThirdLoginType()

            val userInfo: LoginBean? = LoginManager2.getInstance().getLoginBean()
            val bindEmail = userInfo?.bindLoginEmail
            val isUnBind = bindEmail.isNullOrEmpty()
            if (isThirdLoginType && isUnBind) {
                mBinding.rtvPwdManagerTips.showView()
                ServiceLocator.logBusiness("third & unbind >>> setting pwd-manager red-point visible")
            } else {
                // Mark the guide as shown so the red point stays hidden from now on
                mBinding.rtvPwdManagerTips.hideView()
                KeyValueStore.getInstance().putBoolean(guideKey, true)
                // The message badge is updated right after the flag is saved.
                TransferListUtils.updateMessageBadge()
                ServiceLocator.logBusiness("isThird:($isThirdLoginType), isUnBind:$isUnBind, setting pwd-manager red-point gone")
            }
        } else {
            mBinding.rtvPwdManagerTips.hideView()
            ServiceLocator.logBusiness("guide-ui show, setting pwd-manager red-point gone")
        }

        // 检测是否设置了锁
        mBinding.tvLockScreen.text =
            if ((ServiceLocator.getService(IConfigServer::class.java) as IConfigServer).isLockScreen() == 1) {
                R.string.security_phone_lock_enable.getStringFromRes()
            } else {
                R.string.security_phone_lock_disable.getStringFromRes()
            }

    }

}
