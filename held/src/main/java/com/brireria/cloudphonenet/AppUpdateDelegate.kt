package com.brireria.cloudphonenet

import com.ld.common.interfaces.IAppUpdate

object AppUpdateDelegate : IAppUpdate {

    /**
     * Re-exported so callers can scale progress without depending on UpdateWorker directly.
     */
    const val MAX_PROGRESS = UpdateWorker.MAX_PROGRESS
}
