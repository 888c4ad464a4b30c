package com.ld.obdeza.fragment

import androidx.lifecycle.Observer
import app.log.PopType
import app.log.ServiceLocator
import com.ld.common.bean.MessageInfo
import com.ld.common.server.IPopQueueServer

/**
 * 消息列表监听
 */
class MsgListObserver : Observer<List<MessageInfo>> {
    /**
     * Non-empty lists are queued as a system-message popup; empty lists are only logged.
     */
    override fun onChanged(t: List<MessageInfo>) {
        if (t.isNotEmpty()) {
            ServiceLocator.getService(IPopQueueServer::class.java).addTask(PopType.SYS_MSG, t)
        } else {
            ServiceLocator.logBusinessLdap("home observe msg is empty")
        }
    }

}
