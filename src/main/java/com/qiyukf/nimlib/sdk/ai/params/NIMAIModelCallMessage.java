/*
 * One entry of the conversation history sent with a proxied AI call, made of a role, a text and a
 * message type. isValid() requires all three, and the call parameters reject the whole request if
 * any entry fails it.
 */
package com.qiyukf.nimlib.sdk.ai.params;

import android.text.TextUtils;

import com.qiyukf.Logger2;
import com.qiyukf.nimlib.sdk.ai.enums.NIMAIModelRoleType;

import java.io.Serializable;

public class NIMAIModelCallMessage implements Serializable {

    private static final String TAG = "NIMAIModelCallMessage";

    /**
     * Uses the role enum, so only system, user or assistant can be set; null is allowed here but
     * fails validation.
     */
    private NIMAIModelRoleType role;

    /**
     * 消息文本
     */
    private String msg;

    /**
     * 消息类型
     */
    private Integer type;


    /**
     * Delegates with three nulls, so the message is invalid until role, msg and type are all set.
     */
    public NIMAIModelCallMessage() {
        this(null, null, null);
    }

    public String getMsg() {
        return msg;
    }

    public NIMAIModelRoleType getRole() {
        return role;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Checks in the order msg, type, role and stops at the first failure, logging it. For example,
     * role USER, msg "hi" and type null fails on type without reaching role; all three set returns
     * true.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(msg)) {
            Logger2.log(TAG, "msg is empty");
            return false;
        }
        if (type == null) {
            Logger2.log(TAG, "type is null");
            return false;
        }
        if (role == null) {
            Logger2.log(TAG, "role is null");
            return false;
        }
        return true;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRole(NIMAIModelRoleType role) {
        this.role = role;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "NIMAIModelCallMessage{" +
                "role=" + role +
                ", msg='" + msg + '\'' +
                ", type=" + type +
                '}';
    }


    /**
     * 云端AI智能体调用的消息
     *
     * @param role 对话角色， 有可能是系统、AI、用户等
     * @param msg  内容
     * @param type 消息类型
     */
    public NIMAIModelCallMessage(NIMAIModelRoleType role, String msg, Integer type) {
        this.role = role;
        this.msg = msg;
        this.type = type;
    }
}
