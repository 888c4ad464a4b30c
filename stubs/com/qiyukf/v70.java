// Stand-in: Qiyu SDK internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.qiyukf;

public final class v70 {
    private v70() {}

    public static Object a(java.util.HashSet seen, java.util.ArrayList out, Object message) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
