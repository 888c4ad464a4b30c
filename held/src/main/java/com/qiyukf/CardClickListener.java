/*
 * One click listener serves two cases: an item in a card content list dialog (kind 0), or a custom
 * label in a card message view holder (kind 1). Each constructor sets kind together with its
 * matching target and label types, and onClick uses kind to choose the static handler and the
 * casts.
 */
package com.qiyukf;

import android.view.View;

import com.qiyukf.unicorn.protocol.attach.notification.CardMessageAttachment;
import com.qiyukf.unicorn.ui.viewholder.MsgViewHolderCardMessage;

public final class CardClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * Holds a CardBean when kind is 0 and a CustomLabel when kind is 1; the casts in onClick
     * depend on this pairing.
     */
    public final Identifiable label;
    public final CardMessageAttachment.CardDataBean cardData;
    public final int kind;

    public CardClickListener(CardContentListDialog dialog, CardMessageAttachment.CardBean cardBean, CardMessageAttachment.CardDataBean cardDataBean) {
        kind = 0;
        this.target = dialog;
        this.label = cardBean;
        this.cardData = cardDataBean;
    }

    public CardClickListener(MsgViewHolderCardMessage msgViewHolderCardMessage, CardMessageAttachment.CardDataBean cardDataBean, CardMessageAttachment.CustomLabel customLabe) {
        kind = 1;
        this.target = msgViewHolderCardMessage;
        this.cardData = cardDataBean;
        this.label = customLabe;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CardContentListDialog.dispatchOrderItemClick(
                        (CardContentListDialog) target,
                        (CardMessageAttachment.CardBean) label,
                        cardData,
                        view
                );
                break;
            // Every kind other than 0 goes here, so only the second constructor's objects reach
            // these casts.
            default:
                MsgViewHolderCardMessage.handleCustomLabelClick(
                        (MsgViewHolderCardMessage) target,
                        cardData,
                        (CardMessageAttachment.CustomLabel) label,
                        view
                );
                break;
        }
    }
}
