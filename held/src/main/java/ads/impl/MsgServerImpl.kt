package ads.impl

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.config.KeyValueStore
import app.message.FindManeuverMessage
import app.message.FindOfficialMessage
import com.ld.common.bean.MessageInfo
import com.ld.common.msg.InAppMsg
import com.ld.common.server.IMsgServer
import com.ld.message.MessageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MsgServerImpl : IMsgServer {
    override fun observeTotalNotify(
        owner: LifecycleOwner,
        observe: Observer<MutableList<MessageInfo>?>
    ) {
        MessageRepository.totalNotify.observe(owner, observe)
    }

    /**
     * Comment count is the full list size, read or not, while official and welfare counts include
     * only entries whose isRead is 0.
     */
    override fun obtainCommentMsgCount(): Int = MessageRepository.commentList.value?.size ?: 0

    override fun obtainOfficialMsgCount(): Int {
        return MessageRepository.officialList.value?.count { it.isRead == 0 } ?: 0
    }

    override fun obtainTransferMsgCount(): Int {
        // A missing stored list counts as zero.
        val list = KeyValueStore.getInstance().getList("read_transfer_list")
        return (list ?: emptyList<Any?>()).size
    }

    override fun obtainWelfareMsgCount(): Int {
        return MessageRepository.maneuverList.value?.count { it.isRead == 0 } ?: 0
    }

    override fun readMsg(id: Long, msgType: InAppMsg.InAppMsgType) {
        // The coroutine bodies are prebuilt suspend lambdas taking the message id
        when (msgType.ordinal) {
            0 -> {
                MessageRepository.messageScope().launch(
                    block = FindOfficialMessage(id, null) as suspend CoroutineScope.() -> Unit
                )
            }

            1 -> {
                MessageRepository.messageScope().launch(
                    block = FindManeuverMessage(id, null) as suspend CoroutineScope.() -> Unit
                )
            }

            else -> {}
        }
    }
}
