// Stand-in: Qiyu (NIM) SDK internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.qiyukf.nimlib.push.net.lbs;

public final class LinkAddress {
    private LinkAddress() {}
}
