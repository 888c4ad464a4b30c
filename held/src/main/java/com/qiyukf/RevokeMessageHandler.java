/*
 * Applies message revocations to the local store and notifies listeners for three kinds of
 * packets: the reply to a revoke this client sent, a single pushed revoke notice, and a synced
 * list of revokes. Each path deletes the stored copy of the message, records its uuid in the
 * revoke table, and fires recent-contact and revoke notices through SessionNotifier,
 * NotificationSender and EventBus. When a revoked message is not stored locally, buildMessage
 * creates an empty message from the packet fields. For list syncs, the sync timestamp is saved,
 * and when the list status is 1 the collected operator ids are confirmed back with a request.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.nimlib.SdkContext;
import com.qiyukf.nimlib.sdk.msg.MessageBuilder;
import com.qiyukf.nimlib.sdk.msg.constant.RevokeType;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.qiyukf.nimlib.session.IMMessageImpl;
import com.qiyukf.nimlib.session.MsgDBHelper;
import com.qiyukf.nimlib.session.SessionNotifier;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RevokeMessageHandler extends AbstractEventDispatcher {

    @Override
    public void handle(Response2 parser) {
        if (parser instanceof RevokeMessageResponse) {
            if (parser.isSuccess()) {
                // The request that produced this response is looked up from the dispatcher, and
                // its session message is the revoked one; when no request is found, nothing local
                // is changed.
                SessionMessageBuilder builder = (SessionMessageBuilder) CommandDispatcher.getInstance().getRequest(parser);
                IMMessageImpl message = builder != null ? builder.getSession() : null;
                if (message != null) {
                    // 先删除原始消息, 再保存特殊消息(撤回通知)
                    if (MsgDBHelper.deleteMessage(message) > 0) {
                        // The recent contact is only updated when a row was actually deleted, and
                        // a true result from updateRecentContact triggers the
                        // recent-contact-deleted notice.
                        if (SessionNotifier.updateRecentContact(message, true)) {
                            SessionNotifier.notifyRecentContactDeleted(message);
                        }
                    }
                    MsgDBHelper.saveRevokeMessage(message.getUuid());
                    SessionNotifier.onMessageRevoked(message);
                }
            }
            // The event is dispatched whether or not the revoke succeeded, so the waiting caller
            // gets the result either way.
            dispatchEvent(parser, null);
            return;
        } else if (parser instanceof RevokeMessageNotify) {
            ProtocolField protocolField = ((RevokeMessageNotify) parser).getField();
            String uuid = protocolField.getString(10);
            String query = MsgDBHelper.queryRevokeMessage(uuid);
            // A uuid that is already in the revoke table means this revoke was handled before, so
            // a repeated notice changes nothing and fires nothing.
            if (!TextUtils.isEmpty(query)) {
                return;
            }
            IMMessageImpl message = (IMMessageImpl) MsgDBHelper.queryMessageByUuid(uuid);
            long time = protocolField.getLong(14);
            SessionTypeEnum sessionType = getSessionType(protocolField);
            // Set only when the stored copy was deleted and updateRecentContact returned true;
            // notifyRevoke then sends the recent-contact-deleted notice first.
            boolean removeSession = false;
            if (message == null) {
                // 本地没有此消息。不更新DB和最近联系人
                message = buildMessage(protocolField, time, sessionType);
            } else {
                // 本地有此消息, 删除此消息
                if (MsgDBHelper.deleteMessage(message) > 0) {
                    if (SessionNotifier.updateRecentContact(message, true)) {
                        removeSession = true;
                    }
                }
            }

            // 记录save messageid to revoke table
            MsgDBHelper.saveRevokeMessage(uuid);
            String account = protocolField.getString(5);
            String nickName = protocolField.getString(16);
            // The nickname falls back from field 16 to field 3 when field 16 is absent.
            if (nickName == null) {
                nickName = protocolField.getString(3);
            }
            String clientMsgId2 = protocolField.getString(4);
            int revokeType = protocolField.getInteger(1);
            String tip = protocolField.getString(22);
            // A single notice passes status 0, while the list path passes the list's own status.
            notifyRevoke(new RevokeMsgNotification(message, account, nickName, clientMsgId2, 0, RevokeType.typeOfValue(revokeType), tip), removeSession);
            return;
        }

        if (parser instanceof RevokeMessageListResponse) {
            // 已经撤回的消息列表
            RevokeMessageListResponse entryListResponse = (RevokeMessageListResponse) parser;
            // 记录同步时间戳
            SyncTimeRecorder.saveRevokeMessageTime(entryListResponse.getTimestamp());
            List<ProtocolField> entries = entryListResponse.getEntries();
            List<RevokeMsgNotification> notificationList = new ArrayList<>();
            List<Long> confirmIds = new ArrayList<>();
            Set<String> notifySessions = new HashSet<>();
            // One status applies to every entry in the list; it is copied into each notification
            // and decides whether the confirmation request is sent.
            byte status = entryListResponse.getStatus();
            for (ProtocolField protocolField : entries) {
                String msgId = protocolField.getString(10);
                String query = MsgDBHelper.queryRevokeMessage(msgId);
                if (!TextUtils.isEmpty(query)) {
                    // Entries already in the revoke table are skipped entirely, so they add
                    // neither a notification nor a confirmation id.
                    continue;
                }
                long operatorMsgId = protocolField.getLong(6);
                long time = protocolField.getLong(14);
                SessionTypeEnum sessionType = getSessionType(protocolField);

                IMMessageImpl message = (IMMessageImpl) MsgDBHelper.queryMessageByUuid(msgId);
                if (message == null) {
                    // 本地没有此消息。不更新DB和最近联系人
                    message = buildMessage(protocolField, time, sessionType);
                } else {
                    // 本地有此消息, 删除此消息
                    if (MsgDBHelper.deleteMessage(message) > 0) {
                        if (SessionNotifier.updateRecentContact(message, true)) {
                            // Holds the ids of entries whose deletion also changed a recent
                            // contact; below, these ids are matched against message uuids to
                            // choose removeSession.
                            notifySessions.add(msgId);
                        }
                    }
                }

                // 记录save messageid to revoke table
                MsgDBHelper.saveRevokeMessage(msgId);
                String nickName = protocolField.getString(16);
                if (nickName == null) {
                    nickName = protocolField.getString(3);
                }
                String clientMsgId2 = protocolField.getString(4);
                String account = protocolField.getString(5);
                int revokeType = protocolField.getInteger(1);
                String tip = protocolField.getString(22);
                notificationList.add(new RevokeMsgNotification(message, account, nickName, clientMsgId2, status, RevokeType.typeOfValue(revokeType), tip));
                // Operator ids of zero or below are left out of the confirmation.
                if (operatorMsgId > 0) {
                    confirmIds.add(operatorMsgId);
                }
            }

            // With status 1, a request for service 7, command 15 carrying the collected ids is
            // sent before any notification, even when no id was collected.
            if (status == 1) {
                ProtocolRequest response = new ProtocolRequest();
                response.setServiceId((byte) 7);
                response.setCommandId((byte) 15);
                response.setIds(confirmIds);
                CommandDispatcher.getInstance().send(response, null);
            }
            for (RevokeMsgNotification IMMessage : notificationList) {
                String uuid = IMMessage.getMessage().getUuid();
                // Only entries that were added to notifySessions, meaning their stored copy was
                // deleted and the recent contact changed, get the recent-contact-deleted notice.
                notifyRevoke(IMMessage, !TextUtils.isEmpty(uuid) && notifySessions.contains(uuid));
            }
        }
    }

    /**
     * Reads integer field 1: 7 and 13 give P2P, 8 and 14 give Team, 12 gives SUPER_TEAM, and any
     * other value gives None.
     */
    private SessionTypeEnum getSessionType(ProtocolField protocolField) {
        SessionTypeEnum sessionTypeEnum = SessionTypeEnum.None;
        int sessionType = protocolField.getInteger(1);
        if (sessionType == 7) {
            return SessionTypeEnum.P2P;
        } else if (sessionType == 8) {
            return SessionTypeEnum.Team;
        } else if (sessionType == 12) {
            return SessionTypeEnum.SUPER_TEAM;
        } else if (sessionType != 13) {
            return sessionType != 14 ? sessionTypeEnum : SessionTypeEnum.Team;
        } else {
            return SessionTypeEnum.P2P;
        }
    }

    /**
     * The session id is field 3 when field 2 is the current account, and field 2 otherwise; the
     * sender is always field 3. Example: with field 2 equal to the own account and field 3 equal
     * to B, the session is B. With field 2 equal to A, the session is A and the sender is B.
     */
    private IMMessageImpl buildMessage(ProtocolField protocolField, long time, SessionTypeEnum sessionTypeEnum) {
        String account2 = protocolField.getString(2);
        String account3 = protocolField.getString(3);
        String sessId;
        if (!TextUtils.isEmpty(account2) && account2.equals(SdkContext.getAccount())) {
            sessId = account3;
        } else {
            sessId = account2;
        }
        IMMessageImpl message = (IMMessageImpl) MessageBuilder.createEmptyMessage(sessId, sessionTypeEnum, time);
        message.setFromAccount(account3);
        return message;
    }

    /**
     * The notices go out in this order: the recent-contact deletion when requested, then the
     * system notification, then the session revoke callback, and last the observer event on
     * "MsgServiceObserve/observeRevokeMessage".
     */
    private void notifyRevoke(RevokeMsgNotification notification, boolean removeSession) {
        IMMessage message = notification.getMessage();
        if (removeSession) {
            SessionNotifier.notifyRecentContactDeleted(message);
        }
        NotificationSender.send(notification);

        SessionNotifier.onMessageRevoked(message);
        EventBus.post("MsgServiceObserve/observeRevokeMessage", notification);
    }
}
