/*
 * Shows an app-update prompt as a full-screen dialog and drives the APK download behind it. The
 * UpdateRsp taken from the arguments fills the version, content and time views. It also creates an
 * ApkDownloadManager, whose progress and status LiveData and a bus event are then observed for the
 * lifetime of the view. Tapping the update button or the progress bar enqueues a unique background
 * download at most once and then hands the task its current status. Forced updates hide the later
 * button and swallow the back key, and each dismissal is reported to dismissCallback when one is
 * set.
 */
package com.brireria.cloudphonenet.ui.view

import android.content.DialogInterface
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.click2.ClickDebounceUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.ld.base.arch.base.android.BaseApplication
import com.ld.common.bean.UpdateRsp
import com.ld.common.ui.SelectDialog
import com.brireria.cloudphonenet.R
import com.brireria.cloudphonenet.UpdateWorker
import com.ruffian.library.widget.RTextView
import app.util.ChannelConfig
import app.dispatch.DownloadFailureObserver
import app.ApkDownloadManager
import app.WorkStatus
import app.ObserverAdapter
import app.UpdateCancelListener
import app.log.ServiceLocator
import app.update.UpdateProgressObserver
import java.io.File
import java.util.concurrent.TimeUnit

open class NewUpdateDialogFragment : DialogFragment(), View.OnClickListener {

    lateinit var contentView: TextView
    lateinit var versionView: TextView
    lateinit var updateButton: RTextView
    lateinit var updateTimeView: TextView
    lateinit var cancelButton: TextView
    lateinit var container: FrameLayout
    lateinit var progressBar: ProgressBar
    lateinit var progressLayout: LinearLayout
    lateinit var statusText: TextView

    /**
     * Filled from the arguments in onActivityCreated; while it is null, the back-key handler lets
     * the key fall through to default handling.
     */
    var updateInfo: UpdateRsp? = null
    /**
     * Target file for the download, set in onCreate under saveDir and passed both to
     * ApkDownloadManager and to the worker's input data.
     */
    lateinit var apkPath: String
    var dismissCallback: UpdateCancelListener? = null

    var downloadDialog: SelectDialog? = null
    /**
     * Created in onActivityCreated only when an update is present, yet dereferenced there and in
     * onClick, so the fragment needs update arguments before its view is used.
     */
    var downloadTask: ApkDownloadManager? = null
    companion object {
        /**
         * Computed once, from the application cache directory, when the companion is first
         * initialized; the path ends in a separator, so apkPath only has to append a file name.
         */
        @JvmField
        val saveDir: String =
            "${BaseApplication.getInstance().cacheDir}${File.separator}BrireRia_save/apk${File.separator}"
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Committing a show after the manager has saved its state would throw, so the call is
        // skipped in that case; any exception from show becomes a short toast instead of a crash.
        if (manager.isStateSaved) return
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            ToastUtils.showShort(e.message)
        }
    }

    interface OnClickListener {
        /** The dialog was closed without updating. */
        fun onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ServiceLocator.logInfo("update dialog onCreate")
        setStyle(STYLE_NO_TITLE, R.style.CustomDialog)
        this.apkPath = "${saveDir}BrireRia_v4.0.5.apk"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sky_new_update_dialog_list, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each of these nine lookups uses !!, so a view missing from the layout fails right here
        // rather than later as a null.
        contentView = view.findViewById<TextView>(R.id.tvContent)!!
        versionView = view.findViewById<TextView>(R.id.tvVersion)!!
        updateButton = view.findViewById<RTextView>(R.id.btnUpdate)!!
        updateTimeView = view.findViewById<TextView>(R.id.tvUpdateTime)!!
        cancelButton = view.findViewById<TextView>(R.id.btnLater)!!
        container = view.findViewById<FrameLayout>(R.id.fl_videos)!!
        progressBar = view.findViewById<ProgressBar>(R.id.status_progress_bar)!!
        progressLayout = view.findViewById<LinearLayout>(R.id.ll_layout)!!
        statusText = view.findViewById<TextView>(R.id.status_text)!!
        // The progress bar shares the update button's handler, so tapping either one goes through
        // the same download branch in onClick.
        updateButton.setOnClickListener(this)
        cancelButton.setOnClickListener(this)
        progressBar.setOnClickListener(this)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onViewCreated, so the views bound there can be filled here. With no
        // arguments, or no UpdateRsp under "skip_key_data", nothing is filled and downloadTask
        // stays null.
        arguments?.let { bundle ->
            updateInfo = bundle.getSerializable("skip_key_data") as UpdateRsp?
            updateInfo?.let { info ->
                "${getString(R.string.latest_version)}V${info.version_name}".let { version ->
                    versionView.text = version
                }
                when {
                    // A minimum-force update replaces the server's notes with a fixed tip; every
                    // other update shows update_content as given.
                    info.isMiniForceModel() -> contentView.text =
                        getString(R.string.force_min_version_tip)

                    else -> contentView.text = info.update_content
                }
                // Lets long update notes scroll inside the TextView itself.
                contentView.movementMethod = ScrollingMovementMethod.getInstance()
                updateTimeView.text = info.update_time
                // In force mode the later button is removed, and the back-key handler in onStart
                // also refuses to dismiss.
                if (info.isForceModel()) cancelButton.visibility = View.GONE
                downloadTask = ApkDownloadManager(viewLifecycleOwner, info.downloadUrl, apkPath)
                ServiceLocator.logMessage("开启订阅! :${viewLifecycleOwner}")
                // Both observers are tied to viewLifecycleOwner, so LiveData removes them when the
                // dialog's view is destroyed.
                downloadTask!!.progressDelegate.observe(viewLifecycleOwner, UpdateProgressObserver(this))
                downloadTask!!.statusDelegate.observe(viewLifecycleOwner, DownloadFailureObserver(this))

            }
        }
        val owner = viewLifecycleOwner
        val task = downloadTask!!
        // WorkStatus events under "event_download_progress" go to an ObserverAdapter built around
        // the same task, also scoped to the view lifecycle.
        ServiceLocator.eventBus.observeEvent(
            owner,
            "event_download_progress",
            WorkStatus::class.java,
            @Suppress("UNCHECKED_CAST")
            (ObserverAdapter(task, 0) as Observer<WorkStatus?>)
        )
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Outside touches never close the dialog, so it is left only through the buttons, the
            // back key or dismiss calls.
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setOnKeyListener(object :
                DialogInterface.OnKeyListener {
                // Back is consumed whenever an update is loaded: it dismisses non-forced updates
                // and does nothing for forced ones. With no update loaded it returns false, so the
                // dialog's default back handling runs.
                override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (updateInfo != null) {
                            if (!updateInfo!!.isForceModel()) {
                                this@NewUpdateDialogFragment.dismiss()
                            }
                            return true
                        }
                    }
                    return false
                }
            })
            if (dialog != null && dialog!!.window != null) {
                val window: Window? = dialog!!.window
                if (window != null) {
                    // Zero decor padding plus MATCH_PARENT in both directions makes the dialog
                    // fill the whole screen instead of taking the theme's inset size.
                    window.decorView.setPadding(0, 0, 0, 0)
                    val lp: WindowManager.LayoutParams = window.attributes
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT
                    lp.gravity = Gravity.CENTER
                    window.attributes = lp
                }
            }
            val statusBarColor = ContextCompat.getColor(BaseApplication.getInstance(), sg.bigo.ads.R.color.white)
            if (dialog != null && dialog!!.window != null) { // 由窗口绘制系统栏背景，并让状态栏透明
                dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                dialog!!.window!!.statusBarColor = statusBarColor
                val window: Window = dialog!!.window!!
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // A color value of 0 is fully transparent, so the window content shows through the
                // status bar.
                window.statusBarColor = 0
                dialog!!.window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path, including the later button, the back key on a non-forced
        // update and dismiss calls from code.
        if (dismissCallback != null) dismissCallback!!.onCancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any download dialog still held is closed together with the fragment.
        downloadDialog?.dismissSafely()
    }

    override fun onClick(view: View) {
        // Briefly disables the tapped view so a quick double tap does not run the branch twice.
        ClickDebounceUtils.disableBriefly(view)
        when (view.id) {
            R.id.btnUpdate, R.id.status_progress_bar -> {
                ServiceLocator.logMessage("当前channel:${ChannelConfig.getInstance().channelName}, cid: ${ChannelConfig.getInstance().cid}")
                val task = downloadTask!!
                // 下载任务只入队一次
                if (task.started.compareAndSet(false, true)) {
                    val inputData = workDataOf(
                        "KEY_DOWNLOAD_URL" to task.downloadUrl,
                        "KEY_SAVE_PATH" to task.savePath
                    )
                    // URL and save path reach the worker as input data. Linear backoff waits 500
                    // ms times the attempt count between retries, giving 500, 1000, then 1500 ms.
                    val request = OneTimeWorkRequest.Builder(UpdateWorker::class.java)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 500L, TimeUnit.MILLISECONDS)
                        .setInputData(inputData)
                        .build()
                    WorkManager.getInstance(Utils.getApp().applicationContext)
                        .beginUniqueWork("update_apk", ExistingWorkPolicy.KEEP, request)
                        .enqueue()
                }
                // Runs on every tap, whether or not work was just enqueued, so the task is always
                // handed its current status value.
                task.handleStatus(task.status.value, true)
            }
            R.id.imgClose -> {
                dismissCallback?.onCancel()
                this.dismiss()
            }
            R.id.btnLater -> {
                // Dismisses only; onDismiss then notifies dismissCallback.
                this.dismiss()
            }
        }
    }

}
