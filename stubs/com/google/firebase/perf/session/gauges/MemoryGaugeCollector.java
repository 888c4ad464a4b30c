// Stand-in: Firebase Performance internal class that R8 merged this case into; the served libraries have no such class and nothing in this build creates one.
package com.google.firebase.perf.session.gauges;

import com.google.firebase.perf.util.Timer;

public final class MemoryGaugeCollector {
    private MemoryGaugeCollector() {}

    public static void a(MemoryGaugeCollector collector, Timer timer) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
