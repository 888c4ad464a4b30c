/*
 * Read-only view of a message's error code and whether its read receipt was sent.
 */
package com.qiyukf.nimlib.sdk.msg.model;

public interface NIMMessageStatus {

    int getErrorCode();

    boolean getReadReceiptSent();

}
