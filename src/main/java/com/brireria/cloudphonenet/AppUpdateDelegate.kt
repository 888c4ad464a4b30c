package com.brireria.cloudphonenet

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import app.UpdateCancelListener
import androidx.lifecycle.LifecycleOwner
import app.log.ServiceLocator
import com.blankj.utilcode.util.AppUtils
import com.brireria.cloudphonenet.ui.activity.main.MainActivity
import com.brireria.cloudphonenet.ui.view.NewUpdateDialogFragment
import com.brireria.cloudphonenet.util.GoogleUpdateHelper
import com.ld.common.bean.UpdateRsp
import com.ld.common.interfaces.IAppUpdate
import com.ld.common.server.IPopQueueServer

object AppUpdateDelegate : IAppUpdate, DefaultLifecycleObserver {

    /**
     * Re-exported so callers can scale progress without depending on UpdateWorker directly.
     */
    const val MAX_PROGRESS = UpdateWorker.MAX_PROGRESS

    /**
     * Request code of the Play update flow (GoogleUpdateHelper starts it from MainActivity, whose
     * onActivityResult lets the popup queue go on when the user cancels).
     */
    const val updateRequestCode = 100

    /**
     * Result of the main screen's version check: a newer version starts the Play update flow, and
     * where Play has none to offer, the update dialog (its download, or "later", which lets the
     * popup queue go on); no newer version (or no answer) lets the popup queue go on.
     */
    fun onUpdateResult(activity: MainActivity, rsp: UpdateRsp?) {
        if (rsp == null || rsp.version_code <= AppUtils.getAppVersionCode()) {
            ServiceLocator.logQueue("no new version(${rsp?.version_code}), start pop-queue")
            (ServiceLocator.getService(IPopQueueServer::class.java) as IPopQueueServer).onAction()
            return
        }
        ServiceLocator.logQueue("new version ${rsp.version_code}(${rsp.version_name}), check play update")
        GoogleUpdateHelper.checkAppUpdate(activity) { showUpdateDialog(activity, rsp) }
    }

    /** Shows the update dialog over the main screen; a forced update keeps it up. */
    fun showUpdateDialog(activity: FragmentActivity, rsp: UpdateRsp) {
        val dialog = NewUpdateDialogFragment()
        dialog.arguments = bundleOf("skip_key_data" to rsp)
        dialog.isCancelable = !rsp.isForceModel()
        dialog.dismissCallback = UpdateCancelListener(rsp)
        dialog.show(activity.supportFragmentManager, "update")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        GoogleUpdateHelper.unregisterInstallListener()
    }
}
