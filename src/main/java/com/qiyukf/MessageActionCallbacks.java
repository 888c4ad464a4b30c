/*
 * Callbacks a message view uses to ask its host to quote a message, put it in the input panel,
 * send or save it, check whether sending is allowed, and collapse the input panel.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public interface MessageActionCallbacks {

    public void onMessageQuote(IMMessage message);

    public void sendMessageToInputPanel(IMMessage message);

    public boolean isAllowSendMessage(boolean prompt);

    boolean sendMessage(IMMessage message, boolean sendable);

    boolean isLongClickEnabled();

    void saveMessageToLocal(IMMessage message, boolean removeOriginal, boolean saved);

    void shouldCollapseInputPanel();
}
