package com.ld.obdeza.fragment

import androidx.lifecycle.Observer
import app.log.PopType
import app.log.ServiceLocator
import com.ld.common.server.IPopQueueServer

/**
 * 消息列表监听
 */
class MsgListObserver : Observer<List<*>?> {
    /**
     * Non-empty lists are queued as a system-message popup; null and empty lists are only logged.
     */
    override fun onChanged(t: List<*>?) {
        if (t.isNullOrEmpty().not()) {
            // The non-null assertion holds because isNullOrEmpty was false.
            ServiceLocator.getService(IPopQueueServer::class.java).addTask(PopType.SYS_MSG, t!!)
        } else {
            ServiceLocator.logBusinessLdap("home observe msg is empty")
        }
    }

}
