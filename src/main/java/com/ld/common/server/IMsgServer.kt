/*
 * Returns message counts for four categories (official, transfer, welfare and comment reply). It
 * marks a single message as read by id and MsgType, and lets a LifecycleOwner observe the list of
 * MessageInfo.
 */
package com.ld.common.server

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.ld.common.bean.MessageInfo
import com.ld.common.msg.InAppMsg.MsgType

interface IMsgServer {
    /**
     * 获取官方消息数量
     */
    fun obtainOfficialMsgCount(): Int
    /**
     * 获取传输消息数量
     */
    fun obtainTransferMsgCount(): Int
    /**
     * 获取卡券消息数量
     */
    fun obtainWelfareMsgCount(): Int
    /**
     * 获取评论回复消息数量
     */
    fun obtainCommentMsgCount(): Int
    /**
     * 消息已经所见
     * @param msgId 消息id
     * @param msgType 消息类型
     */
    fun readMsg(msgId: Long, msgType: MsgType)

    fun observeTotalNotify(owner: LifecycleOwner, observe: Observer<List<MessageInfo>>)


}
