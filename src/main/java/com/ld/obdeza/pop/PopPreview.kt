/*
 * Shows a bottom sheet for one cloud device record, with a header and a list of operation rows for
 * renewal, renaming, restart, factory reset, replacement, upload, sharing and screenshots. The
 * header shows the device's icon, name, remaining time, id, server area and OS. Row clicks go from
 * onPreviewItemClick to handleItemClick, which either checks device state and opens a dialog or
 * closes the sheet and then navigates. Restart, reset and rename requests go to a
 * ProxyDeviceViewModel taken from the owner, and the three observers registered in onCreate turn
 * its responses into EventCenter posts or toasts. Screenshot captures are kept in a disposable
 * holder that is disposed on dismiss, and showPreviewPop is the entry that builds and shows the
 * sheet.
 */
package com.ld.obdeza.pop

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.bootstrap.ToastUtils2
import app.click2.ClickDebounceUtils
import app.device.DeviceApiConfig
import app.coroutine.getStringFromRes
import app.coroutine.hideView
import android.graphics.Color
import app.coroutine.setOnClickListeners
import app.coroutine.showView
import app.devicelist.ProxyDeviceViewModel
import app.dispatch.PopPreviewItemDelegate
import app.dispatch.PreviewOperationType
import app.event.EventCenter
import app.log.ServiceLocator
import app.rx.CompositeDisposableHolder
import com.ld.obdeza.databinding.PopPreviewBinding
import app.util.AdjustTracker
import app.util.BusinessKit
import app.util.ClipboardUtils
import app.util.DeviceGroupChecker
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ActivityUtils
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.cloudsdk.entity.Size
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.PhoneRsp
import com.ld.common.ui.SelectDialog
import com.ld.network.entity.ApiEmptyResponse
import com.ld.network.entity.ApiResponse
import com.ld.network.entity.ApiSuccessResponse
import com.ld.obdeza.activity.RenewActivity
import com.ld.obdeza.service.HWFactory
import com.ld.obdeza.view.CustomEditTextDialog
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.PopupInfo
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Constructor values stay fixed for the sheet's life: bean supplies every displayed field and the
 * device id, groupId feeds the group permission checks, and owner scopes the view model.
 */
class PopPreview(context: Context,
                 private val owner: ViewModelStoreOwner,
                 private val bean: PhoneRsp.RecordsBean,
                 private val groupId:Int) :
    BottomPopupView(context), View.OnClickListener {
    /**
     * Built on first access through createLazyValue; because it is scoped to owner's store, the
     * sheet shares the instance with anything else that asks the same owner for
     * ProxyDeviceViewModel.
     */
    private val viewModel: ProxyDeviceViewModel by lazy { createLazyValue(this) }
    /**
     * One item binder handles PreviewOperationType rows, and its delegate receives bean.isRoot, so
     * row rendering can differ for rooted devices.
     */
    private val previewAdapter by lazy { PreviewPopAdapter(null).apply { addItemBinder(PreviewOperationType::class.java, PopPreviewItemDelegate(bean.isRoot)) } }
    /**
     * The order of this list is the order of the rows on screen.
     */
    private val previewList by lazy {
        listOf(PreviewOperationType.RENEW,
            PreviewOperationType.RENAME,
            PreviewOperationType.RESTART,
            PreviewOperationType.FACTORY_RESET,
            PreviewOperationType.REPLACE,
            PreviewOperationType.UPLOAD,
            PreviewOperationType.SHARE,
            PreviewOperationType.SCREEN_CUT)
    }
    /**
     * Stays null until onCreate binds popupImplView, which is why onClick checks it before
     * comparing views.
     */
    private var binding: PopPreviewBinding? = null
    private var mCompositeDisposable: CompositeDisposableHolder? = null


    /**
     * 添加Disposable到容器中
     *
     * @param disposable Disposable
     */
    private fun addDisposable(disposable: Disposable) {
        // The holder is created on the first capture, so a sheet that never takes a screenshot has
        // nothing to dispose on dismiss.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposableHolder()
        }
        mCompositeDisposable!!.add(disposable)
    }


    /**
     * 解绑
     */
    private fun dispose() {
        if (mCompositeDisposable != null) mCompositeDisposable!!.dispose()
    }

    @Deprecated("改用 SingleLiveEvent 不再手动清空")
    private fun clearLiveData() {
        viewModel.state.value = null
        viewModel.errorState.value = null
        viewModel.loadingState.value = null
    }

    private fun initObserver() {
        // The state stream is fed by resetDevice requests: a success or empty response closes the
        // sheet and posts the reset event, and a failure has no handler.
        viewModel.state.observe(this) { response ->
            logicFlow(response, { resetDevice() }, { resetDevice() })
        }
        // The errorState stream is fed by restart requests: success or empty closes the sheet and
        // posts the restart event, and any other response shows the restart-failed toast.
        viewModel.errorState.observe(this) { response ->
            logicFlow(response, { restartCallbackNoArg(this) }, { restartCallbackNoArg(this) }, { showRestartFailedToast(this) })
        }
        // The loadingState stream is fed by rename requests, and success or empty shows the rename
        // success toast.
        viewModel.loadingState.observe(this) { response ->
            logicFlow(response, { remarkPhoneName() }, { remarkPhoneName() })
        }
    }

    fun <T> logicFlow(
        resp: ApiResponse<T>,
        onSuccess: (T) -> Unit,
        onEmpty: (() -> Unit)? = null,
        onFailed: (() -> Unit)? = null
    ) {
        // A success hands its payload to onSuccess, an empty response calls onEmpty, and every
        // other subtype goes to onFailed. A null callback turns that case into a no-op.
        when (resp) {
            is ApiSuccessResponse -> onSuccess(resp.response)
            is ApiEmptyResponse -> onEmpty?.invoke()
            else -> onFailed?.invoke()
        }
    }

    override fun getImplLayoutId(): Int {
        return com.ld.obdeza.R.layout.pop_preview
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Binding has to happen first, because every step below reads views through binding.
        binding = PopPreviewBinding.bind(popupImplView)
        binding?.run {
            // Only the close icon and the copy-id control route through onClick; row clicks use
            // the adapter listener set further down.
            setOnClickListeners(this@PopPreview, ivPopPreviewClose, popRtvCopyDeviceId)
            BusinessKit.bindDeviceIcon(bean,ivPopPreviewDeviceIcon )
            popTvDeviceName.text = BusinessKit.getDeviceDisplayName(bean)
            popTvDeviceEndTime.text = BusinessKit.formatDuration(bean.remainTime)
            popTvDeviceId.text = getStringFromRes(R.string.auth_device_id) + ": " + bean.deviceId
            popRvManagerList.adapter = previewAdapter
            // A null or empty area hides the server tag. Otherwise the area is shown upper-cased,
            // so "us" becomes "US".
            if(bean.area.isNullOrEmpty()){
                rtvPreServer.hideView()
            }else{
                rtvPreServer.showView()
                rtvPreServer.text = bean.area?.uppercase()
            }
            // The OS label comes from the device info that the strategy server returns for
            // bean.cardType. When that lookup gives null, the text is set to null.
            popRtvAndroidOs.text =
                ServiceLocator.getStrategyCompatServer().getDeviceInfoByCardType(bean.cardType)?.os


        }

        // The rows are filled only after the adapter is attached to the RecyclerView above.
        previewAdapter.setList(previewList)
        previewAdapter.setOnItemClickListener { adapter, view, position ->
            onPreviewItemClick(adapter, view, position)
        }
        // Observers are registered last, so view model responses can only reach the sheet after
        // its views are bound.
        initObserver()
    }


    override fun onDismiss() {
        super.onDismiss()
        // Disposing the holder releases any screenshot capture still held, so a capture started in
        // this sheet is not kept after it closes.
        dispose()
    }

    override fun onClick(v: View) {
        if (binding != null) {
            // The clicked view is disabled briefly to absorb a quick second tap.
            ClickDebounceUtils.disableBriefly(v)
            if (v == binding!!.ivPopPreviewClose) {
                dismiss()
            } else if (v == binding!!.popRtvCopyDeviceId) {
                binding?.apply {
                    // The device id is copied as its decimal string form.
                    ClipboardUtils.copyText(
                        v.context,
                        bean.deviceId.toString()
                    )
                }
            }
        }
    }

    fun showToast(msg: String?) {
        ToastUtils2.showText(msg)
    }

    private fun getString(strRes: Int) = getStringFromRes(strRes)

    private fun onPreviewItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ClickDebounceUtils.disableBriefly(view)
        // The item at position is handled only when it is a PreviewOperationType; any other type
        // of item is ignored.
        previewAdapter.data[position].let {
            if (it is PreviewOperationType) {
                handleItemClick(it)
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun handleItemClick(itemValue: PreviewOperationType) {
        when (itemValue) {
            PreviewOperationType.RENEW -> {
                // dismissWith runs the block after the dismiss finishes, so the renew screen opens
                // once the sheet is gone.
                dismissWith { launchRenew(this) }
            }
            PreviewOperationType.RENAME -> {
                // The group check gets the lower-cased "modify remark" label, built with the
                // default locale, for its message; a forbidden group stops the rename here.
                if(DeviceGroupChecker.isGroupForbidden(groupId, getString(R.string.modify_remark).lowercase(Locale.getDefault()))) return
                val dialog = CustomEditTextDialog(context)
                // With no display name the dialog shows a hint; otherwise it opens pre-filled with
                // the current name.
                if (TextUtils.isEmpty(BusinessKit.getDeviceDisplayName(bean))) {
                    dialog.hintText = getString(R.string.tip_input_remark)
                } else {
                    dialog.initialText = BusinessKit.getDeviceDisplayName(bean)
                }
                dialog.titleText = getString(R.string.modify_remark)
                dialog.sureListener = CustomEditTextDialog.SureListener { remark: String? -> modifyNoteCallback(this, dialog, remark) }
                dialog.show()
            }
            PreviewOperationType.RESTART -> { showDialogByStatus(true)}//重启
            PreviewOperationType.FACTORY_RESET -> { showDialogByStatus(false)}//重置
            PreviewOperationType.REPLACE -> {
                // Checks run in this order: use status, then group, then system maintenance; the
                // first one that blocks ends the click.
                if (DeviceGroupChecker.isStatusForbidden(bean.useStatus, context.getString(R.string.replace).lowercase(Locale.getDefault()))) return
                if (DeviceGroupChecker.isGroupForbidden(groupId, context.getString(R.string.replace).lowercase(Locale.getDefault()))) return
                if(bean.isSysMaintaining){
                    ToastUtils2.showRes(R.string.toast_system_maintenance)
                    return
                }
                AdjustTracker.trackPlain("click_详情更换设备")
                dismissWith {
                    // A clone of the bean is passed, so the next screen does not share this record
                    // object.
                    LauncherArouterHelper.launcherChangeDevice(1, bean.clone())
                }
            }//更换新的机型
            PreviewOperationType.UPLOAD -> {
                dismissWith {
                    LauncherArouterHelper.launcherCloudDisk()
                }
            }

            PreviewOperationType.SHARE -> {
                dismissWith {
                    // An authorized device opens the lend list, a borrowed one opens the borrow
                    // list, and any other device opens the share screen with a cloned bean.
                    if (DeviceGroupChecker.isAuthorized(bean.useStatus)) {
                        LauncherArouterHelper.launcherAuthorizeRecord(DeviceApiConfig.lendListUrl)
                    } else if (DeviceGroupChecker.isBorrowed(groupId, bean.lenderUid)) {
                        LauncherArouterHelper.launcherAuthorizeRecord(DeviceApiConfig.borrowListUrl)
                    } else {
                        LauncherArouterHelper.launcherObdeZaShare(bean.clone())
                    }
                }
            }

            PreviewOperationType.MUL_OPERATION -> {
                dismissWith {
                    LauncherArouterHelper.launcherMulOperation(
                        DeviceApiConfig.MODE_STANDARD,
                        0,
                        bean.deviceId
                    )
                }
            }

            PreviewOperationType.SCREEN_CUT -> {
                // On API 33 and above the capture starts directly, with no storage permission
                // request.
                if (Build.VERSION.SDK_INT > 32) {
                    screenshot()
                    return
                }
                // 低版本需要先申请存储权限
                val utils = PermissionUtils.permission("STORAGE")
                // Denial shows a no-permission toast; a grant starts the capture.
                utils.callback(object : PermissionUtils.SimpleCallback {
                    override fun onDenied() {
                        showToast(getString(R.string.save_picture_no_permission))
                    }

                    override fun onGranted() {
                        screenshot()
                    }
                })
                utils.request()
            }//设备截图

            else -> {}
        }
    }

    private fun modifyNote(newNote: String, deviceId: Int) {
        viewModel.modifyNote(deviceId, newNote)
    }


    fun resetDevice() {
        dismissWith {
            // Event 29 carries the device id and is posted only after the sheet has closed.
            EventCenter.getInstance().post(29, bean.deviceId)
        }
    }


    fun restart() {
        dismissWith {
            // Event 28 carries the device id and is posted only after the sheet has closed.
            EventCenter.getInstance().post(28, bean.deviceId)
        }
    }

    fun remarkPhoneName( ) {
        showToast(getString(R.string.toast_modify_remark_succeed))
        val event = EventCenter.getInstance()
        // Posts event 11 with the value 5 after the success toast.
        event.post(11, 5)
    }

    @SuppressLint("SimpleDateFormat")
    private fun screenshot() {
        val hwFactory = HWFactory.getInstance()
        // The capture is requested at 720 by 1280 for this device id, and its result arrives in
        // onSyncComplete.
        val size = Size()
        size.width = 720
        size.height = 1280
        val disposable = hwFactory.screenCap(
            bean.deviceId.toString(),
            100,
            size,
            true,
            0L
        ) { photoData: ByteArray?, e: Throwable? -> onSyncComplete(this, photoData, e) }
        // Holding the disposable lets onDismiss release the capture.
        addDisposable(disposable!!)
    }

    private fun saveScreenshotAsync(context: Context, photoData: ByteArray, fileName: String) {
        // The save runs on the IO pool. The task gets only a WeakReference to the sheet, so it
        // does not keep a dismissed sheet reachable.
        ThreadUtils.executeByIo(
            SaveScreenshotTask(
                context,
                photoData,
                fileName,
                WeakReference(this@PopPreview)
            )
        )
    }

    private fun showDialogByStatus(isRestart: Boolean) {
        // The confirm dialog is a fragment and needs the top activity as a FragmentActivity.
        // Without one, the restart or reset failure toast is shown instead.
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity
        if (activity == null) {
            if (isRestart) {
                showToast(getString(R.string.toast_restart_failed))
                return
            }
            showToast(getString(R.string.toast_reset_failed))
            return
        }
        // Busy states are checked in order: resetting, restarting, data recovering, then system
        // maintenance. The first match shows its toast and no dialog opens.
        if (bean.isResetting) {
            val text = getString(R.string.toast_factory_reset1)
            showToast(text)
        } else if (bean.isRestarting) {
            val text = getString(R.string.toast_device_restart)
            showToast(text)
        } else if (bean.isDataRecovering) {
            val text = getString(R.string.toast_reoptimizing)
            showToast(text)
        } else if (bean.isSysMaintaining) {
            val text = getString(R.string.tip_system_maintenance)
            showToast(text)
        } else {
            val dialog = SelectDialog()
            dialog.outsideCancelable = false

            // 设置标题
            dialog.title = getString(R.string.tip)

            // 设置提示文字
            dialog.content = getString(if (isRestart) R.string.yun_phone_restart_tips else R.string.yun_phone_reset_tips)

            // 设置按钮文字
            dialog.confirmText = getString(R.string.confirm)
            dialog.cancelText = getString(R.string.cancel)
            // Only the reset dialog starts with confirm disabled and a countdown of 5100L; the
            // restart dialog can be confirmed at once.
            if (!isRestart) {
                dialog.confirmEnabled = false
                dialog.confirmCountdown =  5100L

            }

            // 设置确定按钮监听
            dialog.onConfirmClick = (View.OnClickListener {
                // After the dialog closes, the request goes to the view model, and its result
                // comes back through the observers set up in initObserver.
                dialog.dismiss()
                if (isRestart) {
                    viewModel.restartDevice(bean.deviceId.toString(), bean.cardType, bean)
                } else {
                    viewModel.resetDevice(bean.deviceId.toString(), bean.cardType)
                }
            })
            // The top activity's simple class name is used as the fragment tag.
            dialog.show(activity.supportFragmentManager, activity::class.java.simpleName)
        }
    }

    companion object {
        @JvmStatic
        fun onPreviewItemClick(pop: PopPreview, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
            pop.onPreviewItemClick(adapter, view, position)

        @JvmStatic
        fun createLazyValue(pop: PopPreview): ProxyDeviceViewModel =
            ViewModelProvider(pop.owner).get(ProxyDeviceViewModel::class.java)

        /** Restart confirmed by the server: close, then post event 28. */
        @JvmStatic
        fun restartCallbackNoArg(pop: PopPreview): Any {
            pop.restart()
            return Unit
        }

        @JvmStatic
        fun showRestartFailedToast(pop: PopPreview): Any {
            pop.showToast(getStringFromRes(R.string.toast_restart_failed))
            return Unit
        }

        /** After the dismiss of the batch-operation row: opens it for this device. */
        @JvmStatic
        fun launchMulOperation(pop: PopPreview) {
            LauncherArouterHelper.launcherMulOperation(DeviceApiConfig.MODE_STANDARD, 0, pop.bean.deviceId)
        }

        /** After the dismiss of the renew row: opens renewal for this device. */
        @JvmStatic
        fun launchRenew(pop: PopPreview) {
            // The renew screen gets the card type, the device id as a string under "ids", and a
            // one-element list holding this bean.
            val intent = Intent(pop.context, RenewActivity::class.java)
            intent.putExtra("cardType", pop.bean.cardType)
            intent.putExtra("ids", pop.bean.deviceId.toString())
            intent.putParcelableArrayListExtra("phoneBeanList", arrayListOf(pop.bean))
            pop.context.startActivity(intent)
        }

        /** The rename dialog's confirm: an empty remark only shows a hint. */
        @JvmStatic
        fun modifyNoteCallback(pop: PopPreview, dialog: CustomEditTextDialog, remark: String?) {
            // Only null or "" counts as empty, so a remark of spaces is still sent.
            if (TextUtils.isEmpty(remark)) {
                pop.showToast(pop.getString(R.string.toast_input_remark))
            } else {
                pop.modifyNote(remark!!, pop.bean.deviceId)
                dialog.cancel()
                // The header name is updated right away, before the server's answer arrives on
                // loadingState.
                pop.binding?.popTvDeviceName?.text = remark
            }
        }

        /** The screenshot capture finished: a failure shows a toast, a picture is saved under the device id and time. */
        @JvmStatic
        fun onSyncComplete(pop: PopPreview, photoData: ByteArray?, e: Throwable?) {
            if (e != null) {
                val temp = pop.context.getString(R.string.toast_screenshot_failed2)
                // The error message is appended directly to the failure text.
                val textValue = temp + e.message
                pop.showToast(textValue)
                return
            }

            val topActivity = ActivityUtils.getTopActivity()
            // A null or zero-length picture shows a failure toast, but only when a top activity
            // exists to read the string.
            if (photoData == null || photoData.isEmpty()) {
                if (topActivity != null) {
                    val textValue = topActivity.getString(R.string.toast_screenshot_failed1)
                    pop.showToast(textValue)
                }
                return
            }
            if (topActivity != null) {
                // The name is the device id, an underscore and a 14-digit local timestamp, so
                // device 42 gives "42_" plus those digits plus ".png". With no top activity,
                // nothing is saved.
                val textSdf = SimpleDateFormat("yyyyMMddHHmmss")
                val textTime = textSdf.format(Date())
                val alias = topActivity.applicationContext
                pop.saveScreenshotAsync(
                    alias,
                    photoData,
                    pop.bean.deviceId.toString() + "_" + textTime + ".png"
                )

            }
        }

        /**
         * Kept in the companion object, so one timestamp is shared by every call to showPreviewPop
         * in the process.
         */
        private var lastTime: Long = 0

        /**
         * The loadingState observer: a success or empty response gives the remark-success action.
         */
        @JvmStatic
        fun remarkFlow(pop: PopPreview, response: ApiResponse<*>?) {
            // A null response, as after LiveData is cleared, is skipped.
            if (response == null) return
            pop.logicFlow(response, { pop.remarkPhoneName() }, { pop.remarkPhoneName() })
        }

        @JvmStatic
        fun remarkCallback(pop: PopPreview, data: Any?) = pop.remarkPhoneName()

        /** The errorState observer's body from initObserver (restart flow). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun handleResult(pop: PopPreview, resp: Any?) {
            if (resp == null) return
            // The response is cast without checking, and the payload is never read, because each
            // callback ignores it.
            pop.logicFlow(resp as ApiResponse<Any?>, { pop.restart() }, { pop.restart() }, {
                pop.showToast(getStringFromRes(R.string.toast_restart_failed))
            })
        }

        /** The state observer's body from initObserver (reset flow), for the dispatch callbacks. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun initFloatTouch(pop: PopPreview, resp: ApiResponse<*>) =
            pop.logicFlow(resp as ApiResponse<Any?>, { pop.resetDevice() }, { pop.resetDevice() })

        @JvmStatic
        fun showPreviewPop(
            context: Context,
            owner: ViewModelStoreOwner,
            bean: PhoneRsp.RecordsBean,
            groupId: Int
        ) {
            val currentTimeMillis = System.currentTimeMillis()
            // 500毫秒内重复调用不再弹出
            if (currentTimeMillis - lastTime <= 500L) {
                return
            }
            lastTime = currentTimeMillis
            // Each call builds a new sheet, so no disposable holder or binding carries over
            // between shows.
            val view: BasePopupView = PopPreview(context, owner, bean, groupId)
            val popupInfo = PopupInfo()
            popupInfo.isDismissOnBackPressed = true
            popupInfo.isDismissOnTouchOutside = true
            popupInfo.autoDismiss = true
            popupInfo.hasShadowBg = true
            popupInfo.atView = null
            popupInfo.touchPoint = null
            popupInfo.borderRadius = 15.0f
            popupInfo.hasBlurBg = false
            popupInfo.isMoveUpToKeyboard = true
            popupInfo.isRequestFocus = true
            popupInfo.maxWidth = 0
            popupInfo.autoFocusEditText = true
            popupInfo.hasNavigationBar = true
            popupInfo.enableDrag = true
            // With isDestroyOnDismiss false, the library keeps the view after it is dismissed.
            popupInfo.isDestroyOnDismiss = false
            popupInfo.keepScreenOn = false
            popupInfo.shadowBgColor = 0
            // This later assignment replaces the zero above; parseColor reads the #AARRGGBB form,
            // so this is a translucent black.
            popupInfo.shadowBgColor = Color.parseColor("#B2000000")
            // This later false replaces the true set above.
            popupInfo.autoDismiss = false
            view.popupInfo = popupInfo
            view.show()
        }
    }

}
