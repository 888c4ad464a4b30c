// Stand-in: Qiyu (unicorn) SDK internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.qiyukf.unicorn.ui.viewholder;

import android.view.View;
import com.qiyukf.unicorn.protocol.attach.notification.CardMessageAttachment;

public final class MsgViewHolderCardFloatMessage {
    private MsgViewHolderCardFloatMessage() {}

    public static final class CardFloatProductItemView {
        private CardFloatProductItemView() {}

        public static void a(CardFloatProductItemView itemView, CardMessageAttachment.CardDataBean dataBean,
                View clicked) { throw new UnsupportedOperationException("library internal; not in this build"); }
    }
}
