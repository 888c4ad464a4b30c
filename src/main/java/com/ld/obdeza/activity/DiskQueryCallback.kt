package com.ld.obdeza.activity

import app.dispatch.ActionRunnableDispatcher
import com.ld.cloudsdk.callback.QueryDiskCallback
import com.ld.cloudsdk.entity.QueryDiskRes

/**
 * Disk query result for the play screen: only a disk alarm matters, and it shows the low disk
 * space tip on the UI thread; code and msg are not used.
 */
internal class DiskQueryCallback(private val activity: ObdeZaControlActivity) : QueryDiskCallback {
    override fun onQueryDisk(code: Long, msg: String?, res: QueryDiskRes?) {
        if (res?.alarm == true) {
            activity.runOnUiThread(ActionRunnableDispatcher(activity, 6))
        }
    }
}
