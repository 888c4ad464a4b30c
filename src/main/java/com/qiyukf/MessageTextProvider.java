/*
 * Supplies the SDK string table and the display text for a given message.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.NimStrings;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public interface MessageTextProvider {
    NimStrings getStrings();
    String getMessageText(IMMessage message);
}
