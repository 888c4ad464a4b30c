package com.brireria.cloudphonenet

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.log.ServiceLocator
import com.blankj.utilcode.util.AppUtils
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
     * Result of the main screen's version check: a newer version starts the Play update flow;
     * no newer version (or no answer) lets the popup queue go on.
     */
    fun onUpdateResult(rsp: UpdateRsp?) {
        if (rsp == null || rsp.version_code <= AppUtils.getAppVersionCode()) {
            ServiceLocator.logQueue("no new version(${rsp?.version_code}), start pop-queue")
            (ServiceLocator.getService(IPopQueueServer::class.java) as IPopQueueServer).onAction()
            return
        }
        ServiceLocator.logQueue("new version ${rsp.version_code}(${rsp.version_name}), check play update")
        GoogleUpdateHelper.checkAppUpdate()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        GoogleUpdateHelper.unregisterInstallListener()
    }
}
