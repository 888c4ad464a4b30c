package com.ld.message

import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.ArticleDetailRsp
import com.ld.common.server.ServerManager
import com.ld.common.utils.MessageCache
import com.ld.network.entity.ApiResponse
import kotlinx.coroutines.launch
import app.log.ServiceLocator

class MessageViewModel : BaseViewModel<MessageModel>() {

    fun reportCommentCount() {
        val size = MessageRepository.commentMessages.value?.size ?: 0
        MessageCache.reportCommentCount(size)
    }

    /**
     * The title match ignores case. Official and maneuver ids go to the cache separately, and a
     * list is null when its source holds no value.
     */
    fun cacheWalletTransferIds() {
        val officialIds = MessageRepository.officialMessages
            .value?.filter {
                it.title.equals("WALLET_TRANSFER", true)
            }?.map {
                // toInt() throws if an id is not numeric. Ids above Int range also fail.
                it.id.toInt()
            }

        val maneuverIds = MessageRepository.maneuverMessages
            .value?.filter {
                it.title.equals("WALLET_TRANSFER", true)
            }?.map {
                it.id.toInt()
            }

        MessageCache.cacheWalletTransferIds(officialIds)
        MessageCache.cacheWalletTransferIds(maneuverIds)
    }

    fun cacheOfficialIds() {
        val ids = MessageRepository.officialMessages.value?.map {
            it.id.toInt()
        }
        // The list is logged before caching, so a null list is logged as "null".
        ServerManager.printLog("cache official ids:$ids")
        MessageCache.cacheOfficialIds(ids)
    }

    fun cacheManeuverIds() {
        val ids = MessageRepository.maneuverMessages.value?.map {
            it.id.toInt()
        }
        MessageCache.cacheManeuverIds(ids)
    }

    suspend fun getArticleDetail(articleId: String): ApiResponse<ArticleDetailRsp>? {
        return mModel?.getArticleDetail(articleId, ServerManager.singleton.uid)
    }

    /**
     * Without isForce nothing happens, so the queue reloads only on demand.
     */
    fun refreshMsgQueue(isForce: Boolean) {
        if (isForce) {
            MessageRepository.scope().launch { MessageSyncJob.sync() }
        }
    }

    // Resets the saved read position of the selected tab
    fun onTabSelected(position: Int) {
        // Tabs are ordered official, maneuver, comment. Any other position is ignored.
        when (position) {
            0 -> MessageCache.saveOfficialReadPosition(0)
            1 -> MessageCache.saveManeuverReadPosition(0)
            2 -> MessageCache.saveCommentReadPosition(0)
        }
    }

    /**
     * Loads the message lists: the stored ones at once, then a forced sync with the server.
     * [source] only tags the log (2: the notification screen opened without a message).
     */
    fun getMessages(source: Int) {
        ServiceLocator.logMessage("message load, source:$source")
        MessageRepository.scope().launch { MessageRepository.reloadLocal() }
        refreshMsgQueue(true)
    }

    fun postReadPosition(position: Int) {
        LiveEventBus.get("point_user_read_msg", Int::class.java).post(position)
    }

    companion object {
        /** Stores the ids of the welfare (maneuver) messages now loaded as the read ones. */
        @JvmStatic
        fun uploadReadWelfareList() {
            MessageCache.cacheManeuverIds(MessageRepository.maneuverMessages.value?.map { it.id.toInt() })
        }

        /**
         * Logs that the tab [status] was read (2 comments, 1 welfare, 0 official). The lists are not
         * reloaded here: the tabs report a read on each delivery of their list, so a reload would
         * deliver again and loop; the read ids are already cached, and the tables hold no read ids.
         */
        @JvmStatic
        fun checkWelfareList(status: Int?) {
            ServiceLocator.logMessage("message read, tab:$status")
        }
    }
}
