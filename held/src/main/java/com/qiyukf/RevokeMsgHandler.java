/*
 * Handles incoming packets that carry session updates and turns them into SessionUpdate events. A
 * multi-item response becomes one SessionListUpdate holding a SessionUpdate per item. Single
 * responses become one SessionUpdate, which is passed to dispatchEvent or, for
 * UpdateMySessionNotify, posted on the event bus. Two other packet kinds only send back an
 * acknowledgement carrying their code. When an update's type is 1, buildRevokeNotification parses
 * its JSON text into a RevokeMsgNotification, with the session type and target taken from
 * parseSession.
 */
package com.qiyukf;

import android.text.TextUtils;
import android.util.Pair;

import com.qiyukf.nimlib.sdk.msg.MessageBuilder;
import com.qiyukf.nimlib.sdk.msg.constant.RevokeType;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.RecentSession;
import com.qiyukf.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.qiyukf.nimlib.session.IMMessageImpl;
import com.qiyukf.nimlib.session.MsgDBHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RevokeMsgHandler extends NotifyHandler {

    @Override
    public void onMessage(ProtocolMessage data) {
        if (data.isSuccess()) {
            // A successful packet of any type not matched below is ignored.
            if (data instanceof MultiPropertyResponse) {
                MultiPropertyResponse t = (MultiPropertyResponse) data;
                // The list counts as a sync result only when header field 5 is exactly "1"; any
                // other value, including null, gives false.
                boolean sync = "1".equals(t.getHeader().getString(5));
                ArrayList<Item2> properties = t.getProperties();
                ArrayList<RecentSession> sessions = new ArrayList<>(properties.size());

                for (Item2 item : properties) {
                    String text = "";
                    RevokeMsgNotification noti = null;
                    String sessionId = item.getString(1);
                    // Long.parseLong throws NumberFormatException when field 2 is missing or not
                    // numeric, which aborts the whole list.
                    long lastMid = Long.parseLong(item.getString(2));
                    String lastMsgFrom = item.getString(3);
                    // For type 0, field 4 is plain text. For type 1, field 4 is a JSON revoke
                    // record. Any other type leaves the text empty and the notification null.
                    int type = item.getInteger(5);
                    if (type == 0) {
                        text = item.getString(4);
                    } else if (type == 1) {
                        noti = buildRevokeNotification(parseSession(sessionId), item.getString(4));
                    }

                    sessions.add(new SessionUpdate(sessionId, lastMid, lastMsgFrom, text, type, noti));
                }

                dispatchEvent(t, new SessionListUpdate(sync, sessions));
            } else if (data instanceof AppConfigResponse) {
                // Here getToken supplies the session id, getExpireTime the last message id,
                // getServerUrl the sender, getBackupUrl the text and getRetryCount the type.
                AppConfigResponse t = (AppConfigResponse) data;
                String sessionId = t.getToken();
                long lastMid = t.getExpireTime();
                String lastMsgFrom = t.getServerUrl();
                String text = t.getBackupUrl();
                int type = t.getRetryCount();
                String desc = "";
                RevokeMsgNotification noti = null;
                // Type 0 keeps the text. Type 1 clears the text and turns it into a revoke
                // notification. Any other type just clears the text.
                if (type == 0) {
                    noti = null;
                } else if (type == 1) {
                    desc = text;
                    text = "";
                    noti = buildRevokeNotification(parseSession(sessionId), desc);
                } else {
                    desc = text;
                    text = "";
                }

                dispatchEvent(t, new SessionUpdate(sessionId, lastMid, lastMsgFrom, text, type, noti));
            } else if (data instanceof NoopPacket) {
                // These packets produce no event. Each one only sends back an AckRequest that
                // CommandDispatcher builds for it, carrying the packet's own code.
                ProtocolMessage t = (NoopPacket) data;
                ((AckRequest) CommandDispatcher.getInstance().createResponse(t).build()).withCode(t.getCode()).send();
            } else if (data instanceof ServiceCommand22Handler) {
                ProtocolMessage t = (ServiceCommand22Handler) data;
                ((AckRequest) CommandDispatcher.getInstance().createResponse(t).build()).withCode(t.getCode()).send();
            } else if (data instanceof UpdateMySessionNotify) {
                // Read the same way as AppConfigResponse, but the result is posted on the event
                // bus under the observeUpdateMySession topic rather than passed to dispatchEvent.
                UpdateMySessionNotify t = (UpdateMySessionNotify) data;
                String sessionId = t.getToken();
                long lastMid = t.getExpireTime();
                String lastMsgFrom = t.getServerUrl();
                String text = t.getBackupUrl();
                int type = t.getRetryCount();
                String desc = "";
                RevokeMsgNotification noti = null;
                if (type == 0) {
                    noti = null;
                } else if (type == 1) {
                    desc = text;
                    text = "";
                    noti = buildRevokeNotification(parseSession(sessionId), desc);
                } else {
                    desc = text;
                    text = "";
                }

                EventBus.post("MsgServiceObserve/observeUpdateMySession", new SessionUpdate(sessionId, lastMid, lastMsgFrom, text, type, noti));
            }
        } else {
            // A failed packet of any kind dispatches null, so listeners receive no update data.
            dispatchEvent(data, (Object) null);
        }
    }

    /**
     * Returns null when resultItem is not a JSON object. Keys are numeric field tags written as
     * strings.
     */
    private RevokeMsgNotification buildRevokeNotification(Pair<SessionTypeEnum, String> session, String resultItem) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(resultItem);
        } catch (JSONException e) {
            return null;
        }

        String uuid = jsonObject.optString(String.valueOf(10));
        IMMessageImpl message;
        // With a uuid, a message already stored under that uuid is reused unchanged. Only when
        // none is found is a new one built from the record's fields.
        if (!TextUtils.isEmpty(uuid)) {
            message = (IMMessageImpl) MsgDBHelper.queryMessageByUuid(uuid);
            if (message == null) {
                // The empty message takes the session target, the session type and the value of
                // field 14.
                message = (IMMessageImpl) MessageBuilder.createEmptyMessage(session.second, session.first, jsonObject.optLong(String.valueOf(14)));
                message.setFromAccount(jsonObject.optString(String.valueOf(3)));
                message.setContent(jsonObject.optString(String.valueOf(4)));
                message.setAttachStr(jsonObject.optString(String.valueOf(9)));
                message.setUuid(uuid);
                message.setServerId(jsonObject.optLong(String.valueOf(11)));
            }
        } else {
            // Without a uuid, a new message is always built, and its uuid is set to the empty
            // string that optString returned.
            long index = jsonObject.optLong(String.valueOf(14));
            message = (IMMessageImpl) MessageBuilder.createEmptyMessage(session.second, session.first, index);
            message.setFromAccount(jsonObject.optString(String.valueOf(3)));
            message.setContent(jsonObject.optString(String.valueOf(4)));
            message.setAttachStr(jsonObject.optString(String.valueOf(9)));
            message.setUuid(uuid);
            message.setServerId(jsonObject.optLong(String.valueOf(11)));
        }

        String cid = jsonObject.optString(String.valueOf(16));
        String tip = jsonObject.optString(String.valueOf(8));
        // The revoke type comes from field 1, the tip from field 8 and the cid from field 16; the
        // other constructor arguments are fixed empty strings and 0.
        RevokeType type = RevokeType.typeOfValue(jsonObject.optInt(String.valueOf(1)));
        return new RevokeMsgNotification(message, "", cid, tip, 0, type, "");

    }

    /**
     * Splits an id of the form kind|target, so "team|123" gives (Team, "123"). An empty id, or one
     * that yields fewer than two parts, gives (null, ""). An unknown kind keeps the target but
     * gives a null type.
     */
    public Pair<SessionTypeEnum, String> parseSession(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return new Pair(null, "");
        } else {
            // split takes a regex, so the bar is escaped. Trailing empty parts are dropped, so
            // "p2p|" yields one part and gives (null, ""). Parts after the second are ignored.
            String[] arr = sessionId.split("\\|");
            if (arr.length < 2) {
                return new Pair(null, "");
            } else {
                SessionTypeEnum sessionType = null;
                switch (arr[0]) {
                    case "p2p":
                        sessionType = SessionTypeEnum.P2P;
                        break;
                    case "team":
                        sessionType = SessionTypeEnum.Team;
                        break;
                    case "super_team":
                        sessionType = SessionTypeEnum.SUPER_TEAM;
                }

                String to = arr[1];
                Pair result = new Pair(sessionType, to);
                return result;
            }
        }
    }
}
