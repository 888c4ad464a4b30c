// Stand-in: Qiyu (unicorn) SDK internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.qiyukf.unicorn.ui.viewholder;

import android.view.View;

public final class MsgViewHolderCardFloatSendMessage {
    private MsgViewHolderCardFloatSendMessage() {}

    public static final class CardFloatButtonSendItemView {
        private CardFloatButtonSendItemView() {}

        public static void a(CardFloatButtonSendItemView itemView, View view) { throw new UnsupportedOperationException("library internal; not in this build"); }
    }
}
