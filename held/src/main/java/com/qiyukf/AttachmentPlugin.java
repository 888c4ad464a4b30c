/*
 * Contract for a plug-in that receives setup and teardown calls with a Context, parses an
 * attachment from a type code and JSON, and supplies class mappings and response handlers.
 */
package com.qiyukf;

import android.content.Context;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.Map;

import org.json.JSONObject;

public interface AttachmentPlugin {
    void setup(Context context);

    void teardown(Context context);

    Map<Class<?>, Class<? extends ThreadLocalHolder>> getAttachmentMapping();

    MsgAttachment parseAttachment(int i, JSONObject jsonObject);

    Map<Class<? extends Response2>, ResponseHandler> getResponseHandlers();
}
