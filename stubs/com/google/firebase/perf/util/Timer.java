// Stand-in: Firebase Performance internal class that R8 merged this case into; the served libraries have no such class and nothing in this build creates one.
package com.google.firebase.perf.util;

public final class Timer {
    private Timer() {}
}
