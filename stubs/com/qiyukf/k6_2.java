// Stand-in: Qiyu (NIM) SDK internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.qiyukf;

public final class k6_2 {
    private k6_2() {}

    /** The callback the SDK's own code hands its values to. */
    public interface a_2 {
        Object a_5(Object value);
    }
}
