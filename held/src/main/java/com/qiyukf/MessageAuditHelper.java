/*
 * Turns the audit result stored in an outgoing message's local extension into a user-facing tip or
 * a prohibited flag, and masks listed sensitive words in plain text. Both audit checks filter by
 * direction and message type first, then read the integer under "auditResult": 1 means prohibited
 * content and 2 means sensitive words. maskSensitiveWords does not depend on the other methods and
 * works on a string plus a JSON array of words.
 */
package com.qiyukf;

import android.content.Context;
import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.protocol.attach.notification.RichTextAttachment;
import com.qiyukf.unicorn.protocol.attach.request.QuoteMsgAttachment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class MessageAuditHelper {

    public static final int NONE = 0;
    /**
     * Sorts longer words first, so a word that contains a shorter one is masked whole. For words
     * "ab" and "abc" in "abcd", "abc" goes first and gives "***d"; "ab" first would give "**cd"
     * and leave "abc" unmatched.
     */
    private static Comparator<String> lengthComparator = (str1, str2) -> compareLength(str1, str2);

    private static int compareLength(String str1, String str2) {
        return str2.length() - str1.length();
    }

    /**
     * Returns a localized tip when a context is given, otherwise an English fallback. It returns
     * null for incoming messages, unsupported types, a missing result, or results other than 1 and
     * 2.
     */
    public static String getAuditTip(Context ctx, IMMessage message) {
        // 判断是否为发送消息
        if (message.getDirect() != MsgDirectionEnum.Out) {
            return null;
        }
        // Text, image, rich-text and quote messages are audited here; any other message gets no
        // tip.
        if (message.getMsgType() != MsgTypeEnum.text && message.getMsgType() != MsgTypeEnum.image && !(message.getAttachment() instanceof RichTextAttachment) && !(message.getAttachment() instanceof QuoteMsgAttachment)) {
            return null;
        }
        String tip = null;
        Map<String, Object> localExtension = message.getLocalExtension();
        if (localExtension != null && localExtension.get("auditResult") != null) {
            // The stored value must be an Integer; any other type throws ClassCastException on
            // this cast.
            if ((Integer) localExtension.get("auditResult") == 1) {
                if (ctx != null) {
                    tip = ctx.getString(R.string.ysf_message_text_yidun_tips);
                } else {
                    tip = "The message contains prohibited information and failed to send";
                }
            } else if ((Integer) localExtension.get("auditResult") == 2) {
                if (ctx != null) {
                    tip = ctx.getString(R.string.ysf_message_text_trash_word);
                } else {
                    tip = "Message contains sensitive words";
                }
            }
        }
        return tip;
    }

    /**
     * Only result 1 counts as prohibited; result 2 yields a tip in getAuditTip but false here.
     * Unlike getAuditTip, quote messages always return false.
     */
    public static boolean isProhibited(IMMessage message) {
        // 判断是否为发送消息
        if (message.getDirect() != MsgDirectionEnum.Out) {
            return false;
        }
        if (message.getMsgType() != MsgTypeEnum.text && message.getMsgType() != MsgTypeEnum.image && !(message.getAttachment() instanceof RichTextAttachment)) {
            return false;
        }

        Map<String, Object> localExtension = message.getLocalExtension();
        return localExtension != null && localExtension.get("auditResult") != null && (Integer) localExtension.get("auditResult") == 1;
    }

    public static String maskSensitiveWords(String str, JSONArray words) {
        if (words == null) {
            return str;
        }
        List<String> temp = new ArrayList<>(words.length());
        for (int i = 0; i < words.length(); i++) {
            String word = JsonHelper.getString(words, i);
            if (!TextUtils.isEmpty(word)) {
                temp.add(word);
            }
        }
        // Empty entries were dropped above, so an empty word never matches. With no usable words,
        // or an empty input, the string comes back unchanged.
        if (!temp.isEmpty() && !TextUtils.isEmpty(str)) {
            Collections.sort(temp, lengthComparator);
            for (String word : temp) {
                int length = word.length();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < length; i++) {
                    sb.append("*");
                }
                // Each match becomes as many asterisks as the word has characters, so the string
                // keeps its length.
                str = str.replace(word, sb.toString());
            }
        }
        return str;
    }
}
