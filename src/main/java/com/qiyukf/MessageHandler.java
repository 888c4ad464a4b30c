/*
 * A callback contract that receives an Android context together with an IM message to handle.
 */
package com.qiyukf;

import android.content.Context;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public interface MessageHandler {

    public void handleMessage(Context context, IMMessage message);

}
