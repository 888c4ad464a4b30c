// Stand-in: Qiyu (unicorn) SDK internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.qiyukf.unicorn.protocol.attach.notification;

public final class CardMessageAttachment {
    private CardMessageAttachment() {}

    public static final class CardBean {
        private CardBean() {}
    }

    public static final class CardDataBean {
        private CardDataBean() {}
    }
}
