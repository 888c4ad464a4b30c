// Stand-in: Facebook SDK internal members (InstrumentManager.a/c, its start() feature-check callbacks) that R8 merged these cases into; the served library's InstrumentManager has them only as private lambdas and nothing in this build reaches these cases.
package com.facebook.internal.instrument;

public final class InstrumentManager$Internal {
    private InstrumentManager$Internal() {}

    public static void a(boolean enabled) { throw new UnsupportedOperationException("library internal; not in this build"); }
    public static void c(boolean enabled) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
