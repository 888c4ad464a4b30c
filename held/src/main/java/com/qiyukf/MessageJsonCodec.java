/*
 * Converts a message to and from a JSON object whose keys are integer tags. toJson casts the
 * message to IMMessageImpl, gathers its fields into an integer-keyed map, and hands the map to
 * MessageHelper.mapToJson. Empty strings and unset options are left out of the map. fromJson reads
 * every key back as an Integer with a string value into an Item2, and
 * AttachmentSender.createMessage builds the message from it; JSON that cannot be parsed yields
 * null.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.nimlib.SdkContext;
import com.qiyukf.nimlib.sdk.msg.constant.NIMMessageAIStatus;
import com.qiyukf.nimlib.sdk.msg.model.CustomMessageConfig;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.MemberPushOption;
import com.qiyukf.nimlib.sdk.msg.model.MessageRobotInfo;
import com.qiyukf.nimlib.sdk.msg.model.MsgThreadOption;
import com.qiyukf.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.qiyukf.nimlib.sdk.msg.model.NIMMessageAIConfig;
import com.qiyukf.nimlib.session.IMMessageImpl;
import com.qiyukf.nimlib.session.MessageHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageJsonCodec {

    public static String toJson(IMMessage message) {
        // The cast throws ClassCastException for any IMMessage that is not an IMMessageImpl.
        IMMessageImpl msg = (IMMessageImpl) message;

        HashMap<Integer, Object> map = new HashMap<>();
        map.put(0, msg.getSessionType().getValue());
        map.put(1, msg.getSessionId());
        map.put(2, msg.getFromAccount());
        map.put(4, msg.getFromClientType());
        // Tag 5 holds the app key and is written only when the session id equals the current
        // account id. getSessionId() must be non-null here, or equals throws.
        if (msg.getSessionId().equals(SdkContext.getAccountId())) {
            map.put(5, AppInfo.getAppKey());
        }
        // 发送者昵称
        String fromNick = msg.getFromNick();
        // Null and empty strings are skipped rather than written. The same rule applies to tags 9,
        // 10, 15, 16, 17, 40, 42 to 45 and 63, so a missing tag on decode means no value.
        if (!TextUtils.isEmpty(fromNick)) {
            map.put(6, fromNick);
        }
        map.put(7, msg.getTime());
        map.put(8, msg.getMsgType().getValue());
        // 文本内容
        String content = msg.getContent();
        if (!TextUtils.isEmpty(content)) {
            map.put(9, content);
        }
        // 消息体内容
        String attach = msg.getAttachStr(true);
        if (!TextUtils.isEmpty(attach)) {
            map.put(10, attach);
        }
        map.put(11, msg.getUuid());
        map.put(12, msg.getServerId());
        String localExt = msg.getLocalExtensionString();
        if (!TextUtils.isEmpty(localExt)) {
            map.put(15, localExt);
        }
        String roamExt = msg.getRemoteExtensionString();
        if (!TextUtils.isEmpty(roamExt)) {
            map.put(16, roamExt);
        }
        String pushContent = msg.getPushContent();
        if (!TextUtils.isEmpty(pushContent)) {
            map.put(17, pushContent);
        }
        MemberPushOption memberPushOption = msg.getMemberPushOption();
        if (memberPushOption != null) {
            // 被at用户列表（如果不指定accid列表，则表示at所有人，做一下特殊标识位处理）
            List<String> forcePushList = memberPushOption.getForcePushList();
            // A null force-push list is written as a fixed marker string; otherwise the list is
            // joined by MessageHelper.listToString.
            String forcePushIds = forcePushList == null ? "#%@all@%#" : MessageHelper.listToString(forcePushList);
            map.put(18, forcePushIds);
            map.put(19, memberPushOption.getForcePushContent());
            // Booleans are written as 1 or 0; for example, isForcePush() true gives tag 20 = 1.
            map.put(20, memberPushOption.isForcePush() ? 1 : 0);
        }
        NIMAntiSpamOption nimAntiSpamOption = msg.getNIMAntiSpamOption();
        if (nimAntiSpamOption != null) {
            if (!TextUtils.isEmpty(nimAntiSpamOption.content)) {
                // Tags 21 and 22 are written together only when custom text is present. Tag 25 is
                // written whenever the option exists.
                map.put(21, 1); // 使用自定义文本替换请填1
                map.put(22, nimAntiSpamOption.content);
            }
            if (!TextUtils.isEmpty(nimAntiSpamOption.antiSpamConfigId)) {
                map.put(23, nimAntiSpamOption.antiSpamConfigId);
            }
            map.put(25, nimAntiSpamOption.enable ? 1 : 0);
        }
        // Tag 106 is always written, while tags 107, 109 and 110 depend on a config being present.
        map.put(106, msg.isInBlackList() ? 1 : 0);
        CustomMessageConfig config = msg.getConfig();
        if (config != null) {
            map.put(107, config.enablePush ? 1 : 0);
            map.put(109, config.enableUnreadCount ? 1 : 0);
            map.put(110, config.enablePushNick ? 1 : 0);
        }
        // 更新会话
        map.put(28, msg.isSessionUpdate() ? 1 : 0);
        // threadOption is read without a null check on the non-thread path, so getThreadOption()
        // must return non-null whenever isThread() is false.
        MsgThreadOption threadOption = msg.getThreadOption();
        // 消息子区
        if (!msg.isThread()) {
            map.put(29, threadOption.getReplyMsgFromAccount());
            map.put(30, threadOption.getReplyMsgToAccount());
            map.put(31, threadOption.getReplyMsgTime());
            map.put(32, threadOption.getReplyMsgIdServer());
            map.put(33, threadOption.getReplyMsgIdClient());
            map.put(34, threadOption.getThreadMsgFromAccount());
            map.put(35, threadOption.getThreadMsgToAccount());
            map.put(36, threadOption.getThreadMsgTime());
            map.put(37, threadOption.getThreadMsgIdServer());
            map.put(38, threadOption.getThreadMsgIdClient());
        }
        map.put(39, msg.isDeleted() ? 1 : 0);
        String callbackExtension = msg.getCallbackExtension();
        if (!TextUtils.isEmpty(callbackExtension)) {
            map.put(40, callbackExtension);
        }
        int subtype = msg.getSubtype();
        // Subtype, seq (tag 61) and modify time (tag 62) are written only when positive, so 0 and
        // negative values are dropped.
        if (subtype > 0) {
            map.put(41, subtype);
        }
        String yidunAntiCheating = msg.getYidunAntiCheating();
        if (!TextUtils.isEmpty(yidunAntiCheating)) {
            map.put(42, yidunAntiCheating);
        }
        String env = msg.getEnv();
        if (!TextUtils.isEmpty(env)) {
            map.put(43, env);
        }
        String yidunAntiSpamExt = msg.getYidunAntiSpamExt();
        if (!TextUtils.isEmpty(yidunAntiSpamExt)) {
            map.put(44, yidunAntiSpamExt);
        }
        String yidunAntiSpamRes = msg.getYidunAntiSpamRes();
        if (!TextUtils.isEmpty(yidunAntiSpamRes)) {
            map.put(45, yidunAntiSpamRes);
        }
        MessageExtra extra = msg.getMessageExtra();
        if (extra != null) {
            // The extra is stored as the string form of its JSON object, so it appears as a nested
            // string, not a nested object.
            map.put(46, extra.getJson().toString());
        }
        // robot msg
        MessageRobotInfo robotInfo = msg.getRobotInfo();
        if (robotInfo != null) {
            map.put(47, robotInfo.getFunction());
            map.put(48, robotInfo.getTopic());
            map.put(49, robotInfo.getCustomContent());
            map.put(50, robotInfo.getAccount());
        }
        NIMMessageAIConfig aiConfig = msg.getAIConfig();
        if (aiConfig != null) {
            map.put(56, aiConfig.getAccountId());
            NIMMessageAIStatus status = aiConfig.getAIStatus();
            if (status != null) {
                // Tag 55 is written only when the AI status is non-null, while tag 56 is always
                // written once an AI config exists.
                map.put(55, status.getValue());
            }
            // Unlike the other flags, tag 65 stores the boolean itself rather than 1 or 0.
            map.put(65, aiConfig.isAIStream());
            map.put(66, AiProtocolTransfer.ragListToJson(aiConfig.getAIRAGs()));
            // getAIStreamStatus() is dereferenced directly, so it must be non-null whenever an AI
            // config is present.
            map.put(67, aiConfig.getAIStreamStatus().getValue());
        }
        if (msg.getSeq() > 0) {
            map.put(61, msg.getSeq());
        }
        // modifyTime
        long modifyTime = msg.getModifyTime();
        if (modifyTime > 0) {
            map.put(62, modifyTime);
        }
        String modifyAccountId = msg.getModifyAccountId();
        if (!TextUtils.isEmpty(modifyAccountId)) {
            map.put(63, modifyAccountId);
        }
        return MessageHelper.mapToJson(map);
    }

    public static IMMessageImpl fromJson(String json) {
        Item2 item = null;

        try {
            item = new Item2();
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Every value is turned into a string; for example, {"8":0,"9":"hi"} gives the
                // entries 8 -> "0" and 9 -> "hi". A non-numeric key makes Integer.valueOf throw
                // NumberFormatException, which this catch does not handle, so it reaches the
                // caller.
                item.put(Integer.valueOf(key), String.valueOf(jsonObject.get(key)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Resetting to null makes malformed JSON return null instead of a partly filled item.
            item = null;
        }

        if (item == null) {
            return null;
        } else {
            // The tag map becomes an IMMessageImpl through AttachmentSender.createMessage, with
            // both flags passed as false.
            return AttachmentSender.createMessage(item, false, false);
        }
    }
}
