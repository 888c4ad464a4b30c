/*
 * Applies a server notification that a stored message was modified. A failed response is
 * dispatched with no data. Otherwise the handler records the notification time, looks the message
 * up by uuid, and drops the change if the message is deleted, missing or already newer locally. An
 * accepted change overwrites the local content fields and is written back to the database. It
 * refreshes the recent-contact entry when the message is its session's latest, and ends any AI
 * stream once its status passes the placeholder stage.
 */
package com.qiyukf;

import android.os.SystemClock;

import com.qiyukf.nimlib.sdk.msg.enums.NIMMessageAIStreamStatus;
import com.qiyukf.nimlib.sdk.msg.model.NIMMessageAIConfig;
import com.qiyukf.nimlib.session.MsgDBHelper;

import java.util.Collections;

public class ModifyMsgNotifyHandler extends AbstractEventDispatcher {

    @Override
    public void processResponse(Response2 response) {
        if (!response.isSuccess()) {
            dispatchEvent(response, null);
            return;
        }

        ModifyMsgNotifyResponse pmr = (ModifyMsgNotifyResponse) response;
        Item2 msgData = pmr.getMessageData();
        final String uuid = msgData.getString(11);
        int notifyType = msgData.getInt(0);
        long serverTime = msgData.getLong(62);
        // This time bookkeeping runs before the deleted and missing checks, so it happens even
        // when the change itself is later discarded.
        if (notifyType == 5) {
            CacheManager.updateServerTime(serverTime);
        } else {
            CacheManager.updateLocalTime(serverTime);
        }

        boolean isDeleted = MsgDBHelper.hasDeleteTag(uuid);
        Logger2.info("ModifyMsgNotifyHandler", "ModifyMsgNotifyHandler processResponse uuid:" + uuid + " isDeleted:" + isDeleted);
        if (isDeleted) {
            return;
        }
        com.qiyukf.nimlib.session.MessageImpl msg = (com.qiyukf.nimlib.session.MessageImpl) MsgDBHelper.queryMessageByUuid(uuid);
        if (msg == null) {
            return;
        }

        long localTime = msg.getModifyTime();//本地消息时间
        int subtype = msgData.getInt(41);
        String content = msgData.getString(9);
        String extension = msgData.getString(10);
        String localExtension = msgData.getString(15);
        String remoteExt = msgData.getString(63);
        NIMMessageAIStreamStatus status = NIMMessageAIStreamStatus.typeOfValue(msgData.getInt(67));
        Logger2.info("ModifyMsgNotifyHandler", "ModifyMsgNotifyHandler processResponse aiStreamStatus:" + status);

        if (localTime > serverTime) {
            //本地消息比服务器新，则忽略这次修改
            Logger2.info("ModifyMsgNotifyHandler", msg.getUuid() + " modify msg time:" + localTime + " is newer than server:" + serverTime
                    + ", ignore it.");
            return;
        }

        // Equal times still pass when a stream status is set, so a stream update carrying the same
        // modify time is applied; with times 1000 and 1000 and status NONE it is dropped.
        if (localTime == serverTime && status == NIMMessageAIStreamStatus.NIM_MESSAGE_AI_STREAM_STATUS_NONE) {
            //本地消息时间和服务器一致，且AI流式状态为NONE，则忽略这次修改
            Logger2.info("ModifyMsgNotifyHandler", msg.getUuid() + " modify msg time:" + localTime + " is same as server:" + serverTime + ", ignore it.");
            return;
        }

        //更新ai消息特有字段
        NIMMessageAIConfig aiConfig = msg.getAIConfig();
        // The AI error code is only replaced when field 61 is present, so an absent field keeps
        // the stored code.
        if (aiConfig != null) {
            aiConfig.setAIRAGs(AiProtocolTransfer.ragListFromJson(msgData.getString(66)));
            aiConfig.setAIStreamStatus(status);
            if (msgData.hasValue(61)) {
                int aiErrorCode = msgData.getInt(61);
                msg.setAIErrorCode(aiErrorCode);
                Logger2.info("ModifyMsgNotifyHandler", msg.getUuid() + " modify msg ai error code:" + aiErrorCode);
            }
        }
        msg.setSubtype(subtype);
        msg.setContent(content);
        msg.setExtensionStr(extension);
        msg.setLocalExtensionStr(localExtension);
        // The two time checks above compare against this stored value on the next notification for
        // this message.
        msg.setModifyTime(serverTime);//本地时间更新为服务器时间
        msg.setRemoteExtensionStr(remoteExt);

        MsgDBHelper.insertOrUpdateMessage(msg, true);
        // The recent-contact entry is rebuilt only when this uuid is still the newest message of
        // its session.
        com.qiyukf.nimlib.session.MessageImpl latestMsg = MsgDBHelper.queryLatestMessage(msg.getSessionId(), msg.getSessionType().getValue());
        if (latestMsg != null && uuid.equals(latestMsg.getUuid())) {
            TeamCache.update(com.qiyukf.nimlib.session.SessionHelper.toRecentContact(msg));
        }

        // Statuses valued above PLACEHOLDER end the stream: the per-uuid start time feeds only the
        // log, then every stream record for this uuid is cleared before observers are notified.
        if (status.getValue() > NIMMessageAIStreamStatus.NIM_MESSAGE_AI_STREAM_STATUS_PLACEHOLDER.getValue()) {
            //结束流式
            long startTime = MessageCache.getInstance().getStartTime(msg.getUuid());
            Logger2.info("AIStreamMessage", "receive ModifyMsgNotify post, delta = " + (SystemClock.elapsedRealtime() - startTime));
            MessageCache.getInstance().endStream(msg.getUuid());
            MessageCache.getInstance().clearStreamState(msg.getUuid());
            MessageCache.getInstance().clearStreamContent(msg.getUuid());
            MessageCache.getInstance().clearStreamPending(msg.getUuid());

            TeamCache.update(Collections.singletonList(msg));
            return;
        }
        TeamCache.update(Collections.singletonList(msg));
    }

}
