package com.ld.message

import app.api.ServiceFactory
import app.log.ServiceLocator
import com.ld.common.bean.MessageInfo
import com.ld.message.bean.ManeuverMessage
import com.ld.message.bean.OfficialMessage
import com.ld.mine.api.ApiMineService

/**
 * 从业务接口拉取消息：系统消息写入本地库（msgType 5 为活动消息，其余为官方消息），评论消息只放内存，
 * 然后刷新 [MessageRepository] 的列表。
 */
object MessageSyncJob {

    /** 请求全部类型的系统消息 */
    private const val MSG_TYPE_ALL = 3

    /** 活动（福利）消息的 msgType */
    private const val MSG_TYPE_MANEUVER = 5

    /**
     * Does nothing without a signed-in user. A failed request keeps what the tables already hold;
     * the lists are reloaded from the tables either way.
     */
    @JvmStatic
    suspend fun sync() {
        val login = runCatching { ServiceLocator.getLoginServer() }.getOrNull() ?: return
        val uid = login.getUid()
        val token = login.getToken()
        if (uid.isEmpty()) return
        val api = ServiceFactory.getDefault().createService(ApiMineService::class.java)

        val response = runCatching { api.getMsgList(uid, token, MSG_TYPE_ALL) }.getOrNull()
        if (response != null && response.isSuccess()) {
            val list = response.data ?: mutableListOf()
            MessageRepository.totalNotify.postValue(list)
            store(uid, list)
        }

        val comments = runCatching { api.commentMsgList(token, uid) }.getOrNull()
        if (comments != null && comments.isSuccess()) {
            MessageRepository.commentMessages.postValue(comments.data ?: mutableListOf())
        }

        MessageRepository.reloadLocal()
    }

    /**
     * Writes the fetched messages; a message already stored keeps its read flag.
     */
    private fun store(uid: String, list: List<MessageInfo>) {
        val db = MessageRepository.database()
        val now = System.currentTimeMillis()
        val officialDao = db.getOfficialDao()
        val maneuverDao = db.getManeuverDao()
        val (maneuver, official) = list.partition { it.msgType == MSG_TYPE_MANEUVER }
        officialDao.updateMessageList(official.map {
            val read = officialDao.querySepMsg(it.msgLogId).firstOrNull()?.isRead ?: 0
            OfficialMessage(
                it.msgLogId, it.msgTitle, it.msgContent, it.msgImgUrl, it.msgLink, it.createTime,
                it.msgType, now, read, it.linkType, uid, it.msgCategory
            )
        })
        maneuverDao.updateMessageList(maneuver.map {
            val read = maneuverDao.querySepMsg(it.msgLogId).firstOrNull()?.isRead ?: 0
            ManeuverMessage(
                it.msgLogId, it.msgTitle, it.msgContent, it.msgImgUrl, it.msgLink, it.createTime,
                it.msgType, now, read, it.linkType, uid
            )
        })
    }
}
