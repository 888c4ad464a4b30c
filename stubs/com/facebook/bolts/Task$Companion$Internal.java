// Stand-in: Facebook SDK internal member (Task.Companion.f) that R8 merged this case into; the served library's Task.Companion has no such member and nothing in this build reaches this case.
package com.facebook.bolts;

public final class Task$Companion$Internal {
    private Task$Companion$Internal() {}

    public static void f(TaskCompletionSource source) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
