/*
 * Holds the main input of a proxied AI call, a text and its message type. isValid() requires both
 * before the call parameters accept it.
 */
package com.qiyukf.nimlib.sdk.ai.params;

import android.text.TextUtils;

import com.qiyukf.Logger2;

import java.io.Serializable;

public class NIMAIModelCallContent implements Serializable {

    private static final String TAG = "NIMAIModelCallContent";

    private String msg;

    private Integer type;

    /**
     * Passes nulls, so a default instance fails isValid() until setMsg and setType are both
     * called.
     */
    public NIMAIModelCallContent() {
        this(null, null);
    }

    public String getMsg() {
        return msg;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Checks msg first, then type, logs the first problem and returns false. For example, msg ""
     * with type 0 fails on msg; msg "hi" with type null fails on type.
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
        return true;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Masks msg with asterisks so the content text never appears in logs.
     */
    @Override
    public String toString() {
        return "NIMAIModelCallContent{" +
                "msg='" + "******" + '\'' +
                ", type=" + type +
                '}';
    }


    /**
     * 构建云端AI模型调用内容
     *
     * @param msg  内容
     * @param type 消息类型
     */
    public NIMAIModelCallContent(String msg, Integer type) {
        this.msg = msg;
        this.type = type;
    }
}
