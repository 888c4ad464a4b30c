// Stand-in: Qiyu (NIM) SDK internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.qiyukf;

import com.qiyukf.nimlib.push.net.lbs.LinkAddress;

public final class LinkAddressHandler {
    private LinkAddressHandler() {}

    public static void handleResult(LinkAddress address, boolean success) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
