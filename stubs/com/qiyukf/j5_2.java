// Stand-in: Qiyu (NIM) SDK internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.qiyukf;

import com.qiyukf.unicorn.protocol.attach.notification.CardMessageAttachment;

public final class j5_2 {
    private j5_2() {}

    public static void e(j5_2 holder, android.view.View view) { throw new UnsupportedOperationException("library internal; not in this build"); }

    /** The card click callback the SDK's card message view holder hands its card to. */
    public interface a_2 {
        void a(CardMessageAttachment.CardBean bean, CardMessageAttachment.CardDataBean dataBean);
    }
}
