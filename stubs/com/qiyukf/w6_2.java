// Stand-in: Qiyu (NIM) SDK internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.qiyukf;

import java.util.List;

public final class w6_2 {
    private w6_2() {}

    /** The list callback the SDK's quick-entry helper is handed its entries through. */
    public interface c_2 {
        void a(List list);
    }
}
