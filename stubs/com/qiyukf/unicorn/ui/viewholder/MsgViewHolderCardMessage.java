// Stand-in: Qiyu (unicorn) SDK internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.qiyukf.unicorn.ui.viewholder;

import com.qiyukf.unicorn.protocol.attach.notification.CardMessageAttachment;

public final class MsgViewHolderCardMessage {
    private MsgViewHolderCardMessage() {}

    public static void c(MsgViewHolderCardMessage holder, CardMessageAttachment.CardBean bean,
            CardMessageAttachment.CardDataBean dataBean) { throw new UnsupportedOperationException("library internal; not in this build"); }

    public static void e(MsgViewHolderCardMessage holder, CardMessageAttachment.CardBean bean, android.view.View view) { throw new UnsupportedOperationException("library internal; not in this build"); }

    public static void i(MsgViewHolderCardMessage holder, CardMessageAttachment.CardBean bean, android.view.View view) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
