/*
 * Answers message counts for the app from MessageRepository's LiveData values and from a key-value
 * list. It marks a message read by launching a lookup in the repository's coroutine scope. Each
 * count reads the current LiveData value at call time, so it returns 0 until that value has been
 * set.
 */
package ads.impl

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.config.KeyValueStore
import com.ld.common.bean.MessageInfo
import com.ld.common.msg.InAppMsg
import com.ld.common.server.IMsgServer
import com.ld.message.MessageRepository
import kotlinx.coroutines.launch
import message.findManeuverMessage
import message.findOfficialMessage

class MsgServerImpl : IMsgServer {
    override fun observeTotalNotify(
        owner: LifecycleOwner,
        observe: Observer<List<MessageInfo>>
    ) {
        MessageRepository.totalNotify.observe(owner, observe)
    }

    /**
     * Counts every comment message, read or not, unlike the official and welfare counts, which
     * count only isRead == 0.
     */
    override fun obtainCommentMsgCount(): Int = MessageRepository.commentMessages.value?.size ?: 0

    override fun obtainOfficialMsgCount(): Int {
        return MessageRepository.officialMessages.value?.count { it.isRead == 0 } ?: 0
    }

    override fun obtainTransferMsgCount(): Int {
        // Returns the size of the stored list, or 0 when nothing is stored under that key.
        val list = KeyValueStore.getInstance().getList<Int>("read_transfer_list")
        return (list ?: emptyList<Int>()).size
    }

    override fun obtainWelfareMsgCount(): Int {
        return MessageRepository.maneuverMessages.value?.count { it.isRead == 0 } ?: 0
    }

    override fun readMsg(id: Long, msgType: InAppMsg.MsgType) {
        // The message with this id is marked read in its table
        when (msgType.ordinal) {
            0 -> {
                MessageRepository.scope().launch { findOfficialMessage(id) }
            }

            1 -> {
                MessageRepository.scope().launch { findManeuverMessage(id) }
            }

            else -> {}
        }
    }
}
