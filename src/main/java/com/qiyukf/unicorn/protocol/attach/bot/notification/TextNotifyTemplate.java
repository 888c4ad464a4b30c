/*
 * Holds the "error_msg" template: label text and a transferRgType int, and offers the label as the
 * text to copy.
 */
package com.qiyukf.unicorn.protocol.attach.bot.notification;

import android.content.Context;

import com.qiyukf.FieldAlias;
import com.qiyukf.FetchViewModel;
import com.qiyukf.unicorn.protocol.attach.CopyableAttachment;
import com.qiyukf.unicorn.protocol.attach.constant.TmpId;

@TmpId("error_msg")
public class TextNotifyTemplate extends FetchViewModel implements CopyableAttachment {

    @FieldAlias("label")
    private String label;

    @FieldAlias("transferRgType")
    private int transferRgType;

    @Override
    public String getCopyText(Context context) {
        // The context is not used; the copy text is the label as stored, null if none was parsed.
        return this.label;
    }

    public String getLabel() {
        return this.label;
    }

    public int getTransferRgType() {
        return this.transferRgType;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
